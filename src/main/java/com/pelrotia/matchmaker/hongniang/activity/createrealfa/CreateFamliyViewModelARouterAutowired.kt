/*
 * Sets CreateFamliyViewModel's @Autowired field. inject casts the target and assigns invokeUtil
 * the UtilProvider that ARouter resolves by type.
 */
package com.pelrotia.matchmaker.hongniang.activity.createrealfa

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelrotia.matchmaker.provider.UtilProvider

class `CreateFamliyViewModel$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException for any other target type.
        val substitute = target as CreateFamliyViewModel
        substitute.invokeUtil = ARouter.getInstance().navigation(UtilProvider::class.java)
    }
}
