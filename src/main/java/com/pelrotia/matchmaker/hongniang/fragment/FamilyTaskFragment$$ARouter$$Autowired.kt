/*
 * Fills FamilyTaskFragment's injected fields when ARouter.getInstance().inject is called on it. It
 * looks up the UtilProvider service through ARouter navigation and assigns it to invokeUtil, and
 * it also fetches a SerializationService into its own field.
 */
package com.pelrotia.matchmaker.hongniang.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelrotia.matchmaker.provider.UtilProvider

class `FamilyTaskFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if inject is called with anything other than a
        // FamilyTaskFragment.
        val substitute = target as FamilyTaskFragment
        substitute.invokeUtil = ARouter.getInstance().navigation(UtilProvider::class.java)
    }
}
