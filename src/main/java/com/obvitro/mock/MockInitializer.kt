package com.obvitro.mock

import android.app.Application
import com.obvitro.mock.store.MockRecordStore

/**
 * Holds the application and the record store for MockInterceptor; both stay null until init runs,
 * and a null store means nothing is mocked or recorded.
 */
object MockInitializer {
    var application: Application? = null
    var cache: MockRecordStore? = null

    fun init(application: Application) {
        MockInitializer.application = application
        cache = MockRecordStore(application)
        MockServer.init(application)
        // Address of the mock page to open in a browser; built but not shown anywhere
        val hint = "浏览器输入 ${NetworkAddress.getIpAddress(application)}:5566 进行mock数据"
    }
}
