/* Stand-in for XUI's DiskCacheStrategyEnum (library not served here): the cache choices a load may name. */
package com.xuexiang.xui.widget.imageview.strategy;

public enum DiskCacheStrategyEnum {
    ALL, NONE, RESOURCE, DATA, AUTOMATIC
}
