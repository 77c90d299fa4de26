/* Stand-in for XPage's CoreAnim (library not served here): the page transition kinds the app names (none) and
   the default (slide). */
package com.xuexiang.xpage.enums;

public enum CoreAnim {
    none, slide
}
