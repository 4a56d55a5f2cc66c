/*
 * Fills the dependency fields of a MomoExtraBridge through ARouter. inject first resolves the
 * SerializationService into its own field. It then looks up the UtilProvider service and assigns
 * it to the target's invokeUtil field.
 */
package com.pelrotia.matchmaker.mk.bridge;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrotia.matchmaker.provider.UtilProvider;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class MomoExtraBridge$$ARouter$$Autowired implements ISyringe {
    private static transient boolean[] $jacocoData;

    private SerializationService serializationService;

    public MomoExtraBridge$$ARouter$$Autowired() {
        boolean[] probes = $jacocoInit();
        probes[0] = true;
    }

    @Override
    public void inject(Object target) {
        boolean[] zArr = $jacocoInit();
        this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The target must be a MomoExtraBridge; any other object makes this cast throw
        // ClassCastException.
        MomoExtraBridge momoExtraBridge = (MomoExtraBridge) target;
        zArr[1] = true;
        momoExtraBridge.invokeUtil = ARouter.getInstance().navigation(UtilProvider.class);
        zArr[2] = true;
    }

    /**
     * Fetches the 3 coverage probe flags once and keeps them in the static field.
     */
    private static boolean[] $jacocoInit() {
        boolean[] zArr = $jacocoData;
        if (zArr == null) {
            zArr = Offline.getProbes(-8938139262372870044L,
                    "com/pelrotia/matchmaker/mk/bridge/MomoExtraBridge$$ARouter$$Autowired", 3);
            $jacocoData = zArr;
        }
        return zArr;
    }
}
