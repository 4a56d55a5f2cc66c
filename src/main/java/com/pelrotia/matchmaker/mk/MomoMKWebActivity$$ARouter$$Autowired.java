/*
 * Does the field injection that ARouter.inject(this) runs in the activity's onCreate: it looks up
 * the UtilProvider service through the router and assigns it to utilProvider.
 */
package com.pelrotia.matchmaker.mk;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrotia.matchmaker.provider.UtilProvider;

public class MomoMKWebActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The target is cast directly, so this syringe must only be applied to MomoMKWebActivity
        // instances.
        MomoMKWebActivity substitute = (MomoMKWebActivity)target;
        substitute.utilProvider = ARouter.getInstance().navigation(UtilProvider.class);

    }
}
