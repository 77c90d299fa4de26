/* Stand-in for XRouter's launcher (library not served here): inject() runs the injector written beside a
 * class (<class name>$$XRouter$$AutoWired, an ISyringe) and swallows whatever it throws, so a page opened
 * without arguments keeps its field defaults; navigation() finds no service, as the app registers none. */
package com.xuexiang.xrouter.launcher;

import com.xuexiang.xrouter.facade.template.ISyringe;

public final class XRouter {

    private static final XRouter INSTANCE = new XRouter();

    private XRouter() {
    }

    public static XRouter getInstance() {
        return INSTANCE;
    }

    public void inject(Object target) {
        try {
            Class<?> injector = Class.forName(target.getClass().getName() + "$$XRouter$$AutoWired");
            ((ISyringe) injector.getDeclaredConstructor().newInstance()).inject(target);
        } catch (Throwable ignored) {
            // no injector, or it failed (e.g. no arguments): the fields keep their defaults
        }
    }

    /** The registered service of that type; the app registers none, so null. */
    public <T> T navigation(Class<? extends T> service) {
        return null;
    }
}
