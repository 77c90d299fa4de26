/* Stand-in for XRouter's ISyringe (library not served here): an injector that fills a target's fields. */
package com.xuexiang.xrouter.facade.template;

public interface ISyringe {

    void inject(Object target);
}
