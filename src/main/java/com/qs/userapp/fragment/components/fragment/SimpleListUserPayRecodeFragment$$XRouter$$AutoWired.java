/*
 * Injects the fragment's isSpecial field from its argument Bundle, reading the boolean stored
 * under key_is_special. That key is the one newInstance writes, so the fragment must have
 * arguments set before inject runs.
 */
package com.qs.userapp.fragment.components.fragment;

import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.facade.template.ISyringe;
import com.xuexiang.xrouter.launcher.XRouter;

public class SimpleListUserPayRecodeFragment$$XRouter$$AutoWired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = XRouter.getInstance().navigation(SerializationService.class);
    SimpleListUserPayRecodeFragment substitute = (SimpleListUserPayRecodeFragment)target;
    substitute.isSpecial = substitute.getArguments().getBoolean("key_is_special");
  }
}
