/* Stand-in for XRouter's SerializationService (library not served here): only the type the injector asks
 * XRouter.navigation for. */
package com.xuexiang.xrouter.facade.service;

public interface SerializationService {
}
