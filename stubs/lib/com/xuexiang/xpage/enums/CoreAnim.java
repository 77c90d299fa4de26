/* Stand-in for XPage's CoreAnim (library not served here): the page transition kinds. */
package com.xuexiang.xpage.enums;

public enum CoreAnim {
    none, present, slide, fade, zoom
}
