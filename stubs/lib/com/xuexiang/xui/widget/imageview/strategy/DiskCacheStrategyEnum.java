/* Stand-in for XUI's DiskCacheStrategyEnum (library not served here): the cache choices a load may name (the
   stand-in loader keeps no cache). */
package com.xuexiang.xui.widget.imageview.strategy;

public enum DiskCacheStrategyEnum {
    ALL, AUTOMATIC
}
