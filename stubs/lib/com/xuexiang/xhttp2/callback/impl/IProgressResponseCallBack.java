/* Stand-in for XHttp2's IProgressResponseCallBack (library not served here): the type of a file parameter's
 * upload-progress callback (HttpParams.put); the app passes none (null), so it has no members here. */
package com.xuexiang.xhttp2.callback.impl;

public interface IProgressResponseCallBack {
}
