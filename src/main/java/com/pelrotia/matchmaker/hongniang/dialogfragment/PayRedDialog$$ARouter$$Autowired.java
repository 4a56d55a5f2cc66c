/*
 * Fills PayRedDialog's @Autowired field when ARouter injects the dialog. It looks up the
 * UtilProvider service and assigns it to invokeUtil.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrotia.matchmaker.provider.UtilProvider;

public class PayRedDialog$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if target is not a PayRedDialog.
    PayRedDialog substitute = (PayRedDialog)target;
    substitute.invokeUtil = ARouter.getInstance().navigation(UtilProvider.class);
  }
}
