/*
 * Injects the @Autowired field of FamilyNumberChoiceActivity by looking up the UtilProvider
 * service through ARouter and assigning it to invokeUtil.
 */
package com.pelrotia.matchmaker.hongniang.activity.familynumberchoice

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelrotia.matchmaker.provider.UtilProvider

class `FamilyNumberChoiceActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if the object is null or not a FamilyNumberChoiceActivity.
        val target = `object` as FamilyNumberChoiceActivity
        target.invokeUtil = ARouter.getInstance().navigation(UtilProvider::class.java)
    }
}
