/* Stand-in for XPage's page registry (library not served here): the app's @Page classes, found by name. */
package com.xuexiang.xpage;

import com.xuexiang.xpage.annotation.Page;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PageConfig {
    private static final Map<String, Class<?>> PAGES = new LinkedHashMap<>();

    private PageConfig() {
    }

    /** Registers pages under their @Page name (a page without a name is reached by its class only). */
    public static void register(Class<?>... pages) {
        for (Class<?> page : pages) {
            Page annotation = page.getAnnotation(Page.class);
            if (annotation != null && !annotation.name().isEmpty()) {
                PAGES.put(annotation.name(), page);
            }
        }
    }

    /** @return the page class registered under the name, or null */
    public static Class<?> getPage(String name) {
        return PAGES.get(name);
    }

    /** @return the page's name, or its class name when it has none */
    public static String getName(Class<?> page) {
        Page annotation = page.getAnnotation(Page.class);
        return annotation == null || annotation.name().isEmpty() ? page.getSimpleName() : annotation.name();
    }
}
