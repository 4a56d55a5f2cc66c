/*
 * Keeps one process-wide copy of the panel model, seeded with four beauty sliders, along with the
 * last saved beauty and filter strings and the most recently bound engine. updateEffect parses the
 * saved strings into the model and resetToDefault restores the defaults. Both rebuild the filter
 * choices from the resource folder and then push the whole model to the bound engine, if one is
 * bound. Binding a live engine through applyToEngine or setRoomManager replaces the stored engine
 * and pushes the model at once.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment.di.beauty

import android.content.Context
import android.text.TextUtils
import com.talvetra.baseroom.RoomManager
import com.talvetra.baseroom.utils.ByteBeautyResourceDownloader
import com.talvetra.momomediaext.MMLiveEngine
import com.pelrotia.matchmaker.hongniang.dialogfragment.beautypanel.bean.ByteDanceEntity
import com.pelrotia.matchmaker.hongniang.dialogfragment.di.BeautyEngine
import com.pelrotia.matchmaker.hongniang.dialogfragment.di.MMLiveBeautyEngine
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/**
 * The beauty settings of the local camera: the panel's entity with its current values, the chosen
 * makeup style, and the saved beauty/filter strings that are put on a live engine.
 */
object BeautyEffectStore {

    /**
     * Seed values: whiten 0.3, smooth 0.5, big eye 0.2 and thin face 0.2, each with max 1.
     */
    var entity: ByteDanceEntity = ByteDanceEntity().also {
        it.beauty = arrayListOf(
            beauty("1", "whiten", "美白", 0.3f),
            beauty("2", "smooth", "磨皮", 0.5f),
            beauty("3", "bigEye", "大眼", 0.2f),
            beauty("4", "thinFace", "瘦脸", 0.2f))
    }

    var makeupStyleId: String = ""

    private var beautyString: String? = null
    private var filterString: String? = null
    private var roomManager: RoomManager? = null
    /**
     * Holds only the wrapper from the latest applyToEngine call; earlier engines receive no
     * further updates.
     */
    private var engine: BeautyEngine? = null
    /**
     * Maps a filter key to its folder path. Entries are added here but never removed, so the map
     * can hold folders that are no longer listed.
     */
    private val filterPathMap = HashMap<String, String>()

    private fun beauty(id: String, key: String, name: String, defaultValue: Float) = ByteDanceEntity.Beauty().also {
        it.id = id
        it.key = key
        it.name = name
        it.defaultValue = defaultValue
        it.value = defaultValue
        it.max = 1f
    }

    private fun filter(key: String, defaultValue: Float) = ByteDanceEntity.Filter.FilterEntity().also {
        it.id = key
        it.key = key
        it.name = key
        it.defaultValue = defaultValue
        it.value = defaultValue
        it.max = 1f
    }

    /**
     * Keeps the current selection and replaces only its choices. Example: folders Filter_b,
     * Filter_a and Other give [原画, Filter_a, Filter_b]. If no folder listing is returned, only the
     * first entry remains.
     */
    private fun listFilters() {
        val filterModel = entity.filter ?: ByteDanceEntity.Filter().also { entity.filter = it }
        val filterList = arrayListOf(filter("原画", 0f))
        ByteBeautyResourceDownloader.getBdResourceDir().listFiles { file -> file.isDirectory && file.name.startsWith("Filter_") }
            ?.sorted()?.forEach {
                filterList.add(filter(it.name, 0.5f))
                filterPathMap[it.name] = it.absolutePath
            }
        filterModel.list = filterList
    }

    /**
     * Yields the JSON object's key, or an empty result for null, malformed or keyless input, so
     * callers need to test only one value.
     */
    private fun filterKey(filter: String?): String = try {
        JSONObject(filter ?: "").optString("key")
    } catch (e: Exception) {
        ""
    }

    fun isMakeupStyleApplied(): Boolean = !TextUtils.isEmpty(makeupStyleId)

    @JvmStatic
    fun setRoomManager(manager: RoomManager?) {
        roomManager = manager
        // Applies at once when the manager already has an engine; a null manager or null engine
        // leaves the bound engine as it was.
        manager?.engine?.let { applyToEngine(it) }
    }

    @JvmStatic
    fun loadDefault(context: Context?) {
        resetToDefault(context)
    }

    @JvmStatic
    fun resetToDefault(context: Context?) {
        entity.beauty?.forEach { it.value = it.defaultValue }
        entity.makeup?.forEach { makeup ->
            makeup.value = makeup.defaultValue
            makeup.list?.forEach { it.value = it.defaultValue }
        }
        // Dropping the selection lets listFilters create a fresh Filter with no key; because
        // filterString is also cleared, the next push sets no filter.
        entity.filter = null
        listFilters()
        makeupStyleId = ""
        beautyString = null
        filterString = null
        engine?.let { applyToBeautyEngine(it) }
    }

    @JvmStatic
    fun saveEffect(beauty: String?, filter: String?) {
        updateEffect(beauty, filter)
    }

    @JvmStatic
    fun updateEffect(beauty: String?, filter: String?) {
        beautyString = beauty
        filterString = filter
        listFilters()
        if (!TextUtils.isEmpty(beauty)) {
            try {
                val array = JSONArray(beauty)
                for (i in 0 until array.length()) {
                    val item = array.optJSONObject(i) ?: continue
                    val key = item.optString("key")
                    val value = item.optDouble("value", 0.0).toFloat()
                    val beautyList = entity.beauty ?: ArrayList<ByteDanceEntity.Beauty>().also { entity.beauty = it }
                    // An unknown key appends a new item carrying only id, key and value, so its
                    // max and default stay at 0.
                    val beautyItem = beautyList.firstOrNull { TextUtils.equals(it.key, key) }
                        ?: ByteDanceEntity.Beauty().also {
                            it.id = item.optString("id")
                            it.key = key
                            beautyList.add(it)
                        }
                    beautyItem.value = value
                }
            } catch (ignored: Exception) {
            }
        }
        // Example: {"key":"Filter_a","value":0.8} sets that choice to 0.8, selects it, and maps
        // Filter_a to that name inside the resource folder.
        if (!TextUtils.isEmpty(filterKey(filter))) {
            try {
                val item = JSONObject(filter)
                val key = item.optString("key")
                val value = item.optDouble("value", 0.0).toFloat()
                val filterModel = entity.filter ?: ByteDanceEntity.Filter().also { entity.filter = it }
                val filterList = filterModel.list ?: ArrayList<ByteDanceEntity.Filter.FilterEntity>().also { filterModel.list = it }
                val filterItem = filterList.firstOrNull { TextUtils.equals(it.key, key) }
                    ?: ByteDanceEntity.Filter.FilterEntity().also {
                        it.id = item.optString("id")
                        it.key = key
                        filterList.add(it)
                    }
                filterItem.value = value
                filterModel.changeData(filterItem)
                filterPathMap[key] = File(ByteBeautyResourceDownloader.getBdResourceDir(), key).absolutePath
            } catch (ignored: Exception) {
            }
        }
        engine?.let { applyToBeautyEngine(it) }
    }

    @JvmStatic
    fun applyTo(liveEngine: MMLiveEngine?) {
        applyToEngine(liveEngine)
    }

    @JvmStatic
    fun applyToEngine(liveEngine: MMLiveEngine?) {
        if (liveEngine == null) return
        val beautyEngine = MMLiveBeautyEngine(liveEngine)
        engine = beautyEngine
        applyToBeautyEngine(beautyEngine)
    }

    /**
     * Pushes in a fixed order: enable beauty, every beauty item by id and key, every makeup child
     * under its group key, then the filter, then the style check.
     */
    private fun applyToBeautyEngine(target: BeautyEngine) {
        target.setBeautyEnabled(true)
        entity.beauty?.forEach { target.updateValue(it.id, it.key, it.value) }
        entity.makeup?.forEach { makeup ->
            makeup.list?.forEach { target.updateMakeupValue(makeup.key, it.key, it.value) }
        }
        val filter = entity.filter
        // A filter selected in the model wins; the saved filter string is used only when the model
        // has no filter key.
        if (filter != null && !TextUtils.isEmpty(filter.key)) {
            target.setFilter(filter.key)
            target.setIntensity(filter.value)
        } else if (!TextUtils.isEmpty(filterKey(filterString))) {
            try {
                val item = JSONObject(filterString)
                target.setFilter(item.optString("key"))
                target.setIntensity(item.optDouble("value", 0.0).toFloat())
            } catch (ignored: Exception) {
            }
        }
        // When no style id is set, the engine is told to remove the style under MAKEUP_STYLE_NONE.
        if (!isMakeupStyleApplied()) {
            target.removeMakeupStyle(BeautyConstants.MAKEUP_STYLE_NONE, makeupStyleId)
        }
    }

    object EffectManagerHolder {

        /**
         * Returns the store's own map typed as read-only, so it reflects later additions.
         */
        @JvmStatic
        fun getFilterPathMap(): Map<String, String> = filterPathMap

        @JvmStatic
        fun applyDefaultEffect(context: Context?) = resetToDefault(context)

        @JvmStatic
        fun resetEffect(context: Context?) = resetToDefault(context)

        @JvmStatic
        fun applyEffect(beauty: String?, filter: String?) = updateEffect(beauty, filter)

        @JvmStatic
        fun updateEffect(beauty: String?, filter: String?) = BeautyEffectStore.updateEffect(beauty, filter)

        @JvmStatic
        fun applyToEngine(liveEngine: MMLiveEngine?) = BeautyEffectStore.applyToEngine(liveEngine)

        @JvmStatic
        fun bindEngine(liveEngine: MMLiveEngine?) = BeautyEffectStore.applyToEngine(liveEngine)

        @JvmStatic
        fun attachRoomManager(manager: RoomManager?) = setRoomManager(manager)

        /**
         * setRoomManager already pushes when the manager has an engine; the second push covers a
         * manager without one, so the previously bound engine still gets the current model.
         */
        @JvmStatic
        fun applyEffects(manager: RoomManager?) {
            setRoomManager(manager)
            engine?.let { applyToBeautyEngine(it) }
        }
    }
}
