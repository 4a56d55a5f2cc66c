/*
 * Fills HomeTopGuideView's invokeUtil by asking the ARouter instance for the UtilProvider service;
 * it runs when HomeTopGuideView calls ARouter.getInstance().inject on itself.
 */
package com.pelrotia.matchmaker.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelrotia.matchmaker.provider.UtilProvider

/**
 * Router autowired injector for HomeTopGuideView.
 */
class `HomeTopGuideView$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance()
            .navigation(SerializationService::class.java)
        // A target of any other type makes this cast throw ClassCastException.
        val substitute = target as HomeTopGuideView
        substitute.invokeUtil = ARouter.getInstance()
            .navigation(UtilProvider::class.java)
    }
}
