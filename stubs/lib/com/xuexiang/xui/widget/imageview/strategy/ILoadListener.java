/* Stand-in for XUI's ILoadListener (library not served here): told on the main thread how an image load ended. */
package com.xuexiang.xui.widget.imageview.strategy;

public interface ILoadListener {

    void onLoadSuccess();

    void onLoadFailed(Throwable error);
}
