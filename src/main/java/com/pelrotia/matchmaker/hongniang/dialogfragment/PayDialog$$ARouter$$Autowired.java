/*
 * Injects fields into a PayDialog through ARouter's ISyringe hook: inject looks up the
 * SerializationService and a UtilProvider by type, and stores the UtilProvider in the dialog's
 * invokeUtil field. The target must be a PayDialog, or the cast throws ClassCastException.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrotia.matchmaker.provider.UtilProvider;

public class PayDialog$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        PayDialog substitute = (PayDialog)target;
        substitute.invokeUtil = ARouter.getInstance().navigation(UtilProvider.class);
    }
}
