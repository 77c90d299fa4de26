/* Stand-in for XAOP's ThreadType (library not served here): the kind of worker thread an @IOThread method
 * runs on. Fixed = a shared fixed-size pool. */
package com.xuexiang.xaop.enums;

public enum ThreadType {
    Fixed
}
