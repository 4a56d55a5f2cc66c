/*
 * Supplies the @Autowired field of HeadLineHorizontalItemView: inject casts the given object to
 * that view, so any other type throws ClassCastException, and it sets invokeUtil from ARouter's
 * UtilProvider navigation lookup.
 */
package com.pelrotia.matchmaker.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelrotia.matchmaker.provider.UtilProvider

class `HeadLineHorizontalItemView$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as HeadLineHorizontalItemView
        target.invokeUtil =
                ARouter.getInstance().navigation(UtilProvider::class.java)
    }
}
