/*
 * Fills the dialog's invokeUtil field when MBottomAlertListDialog.init calls
 * ARouter.getInstance().inject(this). inject looks up the UtilProvider through ARouter and assigns
 * it to the cast target. It also looks up a SerializationService into its own field.
 */
package com.pelrotia.matchmaker.hongniang.view.dialog;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrotia.matchmaker.provider.UtilProvider;

public class MBottomAlertListDialog$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MBottomAlertListDialog substitute = (MBottomAlertListDialog)target;
    substitute.invokeUtil = ARouter.getInstance().navigation(UtilProvider.class);
  }
}
