/*
 * Fills FamilyDetailNewActivity's invokeUtil field when the activity calls ARouter's inject, by
 * looking up the UtilProvider service through ARouter.
 */
package com.pelrotia.matchmaker.hongniang.familydetial

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelrotia.matchmaker.provider.UtilProvider

class `FamilyDetailNewActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast fails for any target that is not a FamilyDetailNewActivity.
        val substitute = target as FamilyDetailNewActivity
        substitute.invokeUtil = ARouter.getInstance().navigation(UtilProvider::class.java)
    }
}
