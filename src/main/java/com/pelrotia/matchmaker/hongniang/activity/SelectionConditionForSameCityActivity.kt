/*
 * Lets the user pick an age range for same-city matching and returns it to the caller. The
 * starting bounds come from the launching Intent and are shown on item_select_age, whose tag keeps
 * the full "min~max" string that is fed back into the range picker dialog. When the right title is
 * tapped, the shown text and its parsed bounds are saved to SpUtil under keys suffixed with the
 * current user's ID. Only if the text differs from the starting label does it set RESULT_OK with
 * the bounds and send them to the server. On creation it also parses a JSON area list, from a
 * cached file or a default, into addressList and addressString.
 */
package com.pelrotia.matchmaker.hongniang.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.CityAddress
import com.pelrotia.matchmaker.framework.baseview.GameBaseActivity
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.utils.UserUtils
import com.pelrotia.matchmaker.hongniang.view.dialog.CustomerRangePickerDialog
import com.pelrotia.matchmaker.hongniang.AppConstants
import com.pelrotia.matchmaker.apng.cache.AssistUtil
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.SpUtil
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.StreamUtils
import com.pelrotia.matchmaker.util.StringUtils2
import io.reactivex.functions.Consumer
import java.io.FileInputStream
import kotlinx.android.synthetic.main.activity_selection_condition_same_city.*
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class SelectionConditionForSameCityActivity : GameBaseActivity(), View.OnClickListener {

    /**
     * Filled side by side by showShortCut, one CityAddress and one name per JSON item, so equal
     * indexes refer to the same area.
     */
    private var addressList = ArrayList<CityAddress>()
    private var addressString = ArrayList<String>()
    /**
     * Starting label, either "N" when both bounds are equal or "min~max"; the right-title handler
     * compares it with the current text to detect a change.
     */
    lateinit var agesp: String
    private var perfect :String?= null
    private var isFirst = true
    companion object {
        /**
         * The caller gets the result back in onActivityResult under the extras intent_min_age and
         * intent_max_age.
         */
        fun start(activity: Activity, requestCode: Int, minAge: Int, maxAge: Int) {
            val intent = Intent(activity, SelectionConditionForSameCityActivity::class.java)
            intent.putExtra("minAge", minAge)
            intent.putExtra("maxAge", maxAge)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_selection_condition_same_city)
        // Missing extras default to the range 18 to 70.
        val minAge = intent.getIntExtra("minAge", 18)
        val maxAge = intent.getIntExtra("maxAge", 70)
        item_select_age.setOnClickListener(this)
        // Equal bounds show a single number, e.g. 25 and 25 show "25", while the tag still keeps
        // "25~25" so the picker opens on a full range.
        if (minAge == maxAge) {
            item_select_age.rightText = maxAge.toString()
            item_select_age.tag = "${minAge}~$maxAge"
            agesp = "$minAge"
        } else {
            agesp = "$minAge~$maxAge"
            item_select_age.rightText = agesp
            item_select_age.tag = agesp
        }
        item_select_age.rightText = agesp
        UserUtils.formatRangeLabel(agesp)
        getShortCutFile()
        toolbar_select.setOnBackClickListener {
            finish()
        }
        toolbar_select.setOnRightTitleClickListener {
            SpUtil.putString3(this, "key_select_age" + HiGameKit.getInstance().currentUserHiID, item_select_age.rightText)
            var max = 18
            var min = 18
            try {
                val age = item_select_age.rightText
                // For "20~30" this gives min 20 and max 30; a single "25" sets min to 25 and then
                // fails on index 1, so max also becomes 25; a non-numeric first part leaves both
                // at 18.
                min = age.split("~")[0].toInt()
                max = age.split("~")[1].toInt()
            } catch (e: Exception) {
                // an unreadable maximum falls back to the minimum
                max = min
            }
            SpUtil.putInt3(this, "key_select_age_max" + HiGameKit.getInstance().currentUserHiID, max)
            SpUtil.putInt3(this, "key_select_age_min" + HiGameKit.getInstance().currentUserHiID, min)

            // When nothing changed no result is set, so the caller receives RESULT_CANCELED, but
            // the preferences above are still written.
            if (agesp == item_select_age.rightText) {

            } else {
                val data = Intent()
                data.putExtra("intent_max_age", max)
                data.putExtra("intent_min_age", min)
                setResult(Activity.RESULT_OK, data)
                // The request is not awaited; finish runs right after it is sent.
                saveNetSelect(min, max)

            }
            finish()
        }
    }


    /**
     * Reads the whole file as one string in the platform default charset; empty content, a read
     * error or a missing file all fall back to AppConstants.SHORT_CUT_DEFAULT.
     */
    private fun getShortCutFile() {
        val propositionFile = AssistUtil.getPropositionFile()
        if (propositionFile != null && propositionFile.exists()) {

            try {
                val fileInputStream = FileInputStream(propositionFile)
                val bytes = StreamUtils.stream2byteArr(fileInputStream)
                val json = String(bytes)
                if (StringUtils2.isNotEmpty(json)) {
                    showShortCut(json)
                } else {
                    showShortCut(AppConstants.SHORT_CUT_DEFAULT)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showShortCut(AppConstants.SHORT_CUT_DEFAULT)
            }
        } else {
            showShortCut(AppConstants.SHORT_CUT_DEFAULT)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    @SuppressLint("CheckResult")
    private fun requestProfile() {
        ApiHelper.getApiService().judgePerfectProfile("judgePerfectProfile")
            .compose(TheadHelper.applySchedulers())
            .compose(ResponseTransformer.handleNoToast())
            .subscribe(Consumer {
                // A perfectProGoto of "1" or "2" shows go_to_perfact and picks event sxwws001; any
                // other value, including null, hides it and picks sxws001.
                perfect = it["perfectProGoto"] as String?
                val mode = perfect
                var selectionCode = ""
                when (mode) {
                    "1" -> {
                        go_to_perfact.visibility = View.VISIBLE
                        selectionCode = "sxwws001"
                    }
                    "2" -> {
                        go_to_perfact.visibility = View.VISIBLE
                        selectionCode = "sxwws001"
                    }
                    else -> {
                        go_to_perfact.visibility = View.GONE
                        selectionCode = "sxws001"
                    }
                }
                // isFirst limits the event to the first response for this activity instance.
                if (isFirst){
                    LogEventUtils.logEventSimple(selectionCode)
                    isFirst = false
                }
            }, Consumer {

            })
    }

    @SuppressLint("CheckResult")
    private fun saveNetSelect(minAge: Int, maxAge: Int) {
        val params = hashMapOf<String, String>()
        params["action"] = "updateMatchQualification"
        val age = "$minAge~$maxAge"
        // Sent as "min~max" even when both bounds are equal, e.g. "25~25".
        params["age"] = age
        // Failures go to the empty error consumer, so the server copy can silently differ from the
        // locally saved one.
        ApiHelper.getApiService().updateMatchQualification(params)
            .compose(ResponseTransformer.handleResult())
            .compose(TheadHelper.applySchedulers())
            .subscribe(Consumer {

            }, Consumer {

            })
    }

    override fun onClick(v: View?) {
        when (v) {
            item_select_age -> {
                showRangePicker()
            }

        }
    }

    private fun showRangePicker() {
        LogEventUtils.logEventSimple("ageqr001")
        // A null tag gives an empty default, so the picker opens with no preset range.
        val cacheInfo = item_select_age.tag?.toString() ?: ""
        var defaultArr = ""
        if (!StringUtils2.isEmpty(cacheInfo)) {
            defaultArr = cacheInfo
        }
        val dialog = CustomerRangePickerDialog(this, "请选择年龄区间", 2, defaultArr, false)
        dialog.setListener {
            // A lower bound of -1 is replaced by 18, e.g. "-1~-1" becomes "18~18" and "-1~30"
            // becomes "18~30".
            val age = if (it == "-1~-1") {
                "18~18"
            } else {
                val last = it.replace("-1~", "18~")
                last
            }
            val printAge: String = UserUtils.formatRangeLabel(age)
            // Expects the formatted label to contain "~", since index 1 is read next.
            val splitAge = printAge.split("~")
            val min = splitAge[0]
            val max = splitAge[1]
            if (min == max) {
                item_select_age.rightText = max
            } else {
                item_select_age.rightText = printAge
            }
            // The tag stores the unformatted range so the next picker opens on it, while the
            // visible text may be the formatted or single-number form.
            item_select_age.tag = age
            LogEventUtils.logEventSimple("ageqr002")
        }
        dialog.display()
    }

    /**
     * Appends to the lists without clearing them, so each call adds its areas again; it is called
     * once, from onCreate via getShortCutFile.
     */
    private fun showShortCut(string: String) {
        try {
            val jsonObject = JSONObject(string)
            val list: JSONArray = jsonObject.optJSONArray("home_area_map")
            // size is the last index, so the loop visits 0 through length minus 1; an empty array
            // adds nothing.
            val size: Int = list.length() - 1
            var index = 0
            while (index <= size) {
                val item = list.getJSONObject(index)
                val name = item.optString("name")
                // A missing id gives 0 and a missing name gives an empty string, so incomplete
                // items are still added.
                val id = item.optInt("id")
                val address = CityAddress()
                address.id = id
                address.name = name
                addressList.add(address)
                addressString.add(name)
                index++
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


}
