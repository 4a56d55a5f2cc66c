/*
 * Process-wide download state behind one lazily created instance: the registered library items,
 * kept in insertion order, and the alias of the main library, which starts as "main". Registering
 * any item switches dynamic loading on for SoLoadChecker.
 */
package com.talvetra.sodownload

import com.talvetra.sodownload.model.SoItem

class SoDownloadContext private constructor() {

    @Volatile
    var currentName: String = ""

    private var mainSoAlias = MAIN_SO_ALIAS

    private val items = LinkedHashMap<String, SoItem>()

    fun getMainSoAlias(): String = mainSoAlias

    fun setMainSoAlias(alias: String) {
        mainSoAlias = alias
    }

    @Synchronized
    fun isDynamicLoadEnabled(): Boolean = items.isNotEmpty()

    @Synchronized
    fun register(item: SoItem) {
        // Items are keyed by name, so registering the same name again replaces the earlier item.
        items[item.name] = item
    }

    @Synchronized
    fun getItem(alias: String): SoItem? = items[alias]

    companion object {
        const val MAIN_SO_ALIAS = "main"

        private val INSTANCE by lazy { SoDownloadContext() }

        @JvmStatic
        fun getInstance(): SoDownloadContext = INSTANCE
    }
}
