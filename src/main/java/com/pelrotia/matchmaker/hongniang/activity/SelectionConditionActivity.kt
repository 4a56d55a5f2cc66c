/*
 * Lets the user pick a preferred partner region and age range, saves the choice per user and, when
 * it changed, returns it to the caller and uploads it. The caller opens this screen through the
 * companion start, which passes the current values as extras, and gets back new ages and city id
 * as a result. onCreate fills both rows from those extras and loads the region list, from a file
 * or a built-in default, into two parallel lists. The pickers change the rows, and the toolbar's
 * save button compares them with the starting values. Each onResume asks the server whether the
 * profile is complete, which decides whether go_to_perfact is shown and where it leads.
 */
package com.pelrotia.matchmaker.hongniang.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.CityAddress
import com.pelrotia.matchmaker.bean.CoditionBean
import com.pelrotia.matchmaker.framework.baseview.GameBaseActivity
import com.pelrotia.matchmaker.hongniang.AppConstants
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.utils.UserUtils
import com.pelrotia.matchmaker.hongniang.view.dialog.CustomerPickerDialog
import com.pelrotia.matchmaker.hongniang.view.dialog.CustomerRangePickerDialog
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils
import com.pelrotia.matchmaker.apng.cache.AssistUtil
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.SpUtil
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.StreamUtils
import com.pelrotia.matchmaker.util.StringUtils2

import java.io.FileInputStream

import kotlinx.android.synthetic.main.activity_selection_condition.*

import org.json.JSONException
import org.json.JSONObject

class SelectionConditionActivity : GameBaseActivity(), View.OnClickListener {

    /**
     * Server flag read in requestProfile: "1" sends go_to_perfact to profile editing, "2" to a
     * goto URI, anything else or null hides the button.
     */
    private var perfect: String? = null

    /**
     * Stays -1 when the caller passes no addressId; updated by the region picker.
     */
    private var addressId: Int= -1
    private var address: String = ""
    /**
     * addressList and addressString are filled together in parseAddressJson, so one index picks
     * both a region's id and its label.
     */
    private val addressList = ArrayList<CityAddress>()
    private val addressString = ArrayList<String>()

    /**
     * Starting age label, kept so the save handler can tell whether the age was changed.
     */
    lateinit var agesp: String

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_selection_condition)

        if (intent.getStringExtra("address") != null) {
            address = intent.getStringExtra("address")!!
        }
        addressId = intent.getIntExtra("addressId", -1)
        val minAge = intent.getIntExtra("minAge", 18)
        val maxAge = intent.getIntExtra("maxAge", 70)
        item_select_address.rightText = address
        item_select_address.setOnClickListener(this)
        item_select_age.setOnClickListener(this)
        // When both ages are equal the label shows one number, e.g. "25", but the tag keeps
        // "25~25" so the range picker still gets a full range.
        if (minAge == maxAge) {
            item_select_age.rightText = "$maxAge"
            item_select_age.tag = "$minAge~$maxAge"
            agesp = "$minAge"
        } else {
            agesp = "$minAge~$maxAge"
            item_select_age.rightText = agesp
            item_select_age.tag = agesp
        }
        item_select_age.rightText = agesp
        UserUtils.formatRangeLabel(agesp)

        loadShortCutFile()

        toolbar_select.setOnBackClickListener {
            finish()
        }

        //保存资料
        toolbar_select.setOnRightTitleClickListener {
            // These locals shadow the address field, so the later comparison uses this.address to
            // reach the starting value.
            var address = item_select_address.rightText
            var age = item_select_age.rightText

            // Every key gets the current user's id appended, so each account keeps its own saved
            // filter.
            SpUtil.putString3(this@SelectionConditionActivity, "key_select_address" + HiGameKit.getInstance().getCurrentUserHiID(), address)
            SpUtil.putString3(this@SelectionConditionActivity, "key_select_age" + HiGameKit.getInstance().getCurrentUserHiID(), age)

            SpUtil.putInt3(this@SelectionConditionActivity, "key_select_address_id" + HiGameKit.getInstance().getCurrentUserHiID(), addressId)


            var h = 18
            var a = 18
            // a single age (no "~") uses the minimum as the maximum too
            try {
                // "20~30" gives h=20 and a=30. A single "25" has no second part, so [1] throws and
                // the catch sets a=h=25. A label that is not a number leaves h=18, and then a=18.
                h = item_select_age.rightText.split("~")[0].toInt()
                a = item_select_age.rightText.split("~")[1].toInt()
            } catch (e: Exception) {
                a = h
            }

            SpUtil.putInt3(this@SelectionConditionActivity, "key_select_age_max" + HiGameKit.getInstance().getCurrentUserHiID(), a)
            SpUtil.putInt3(this@SelectionConditionActivity, "key_select_age_min" + HiGameKit.getInstance().getCurrentUserHiID(), h)
            // A result and an upload happen only if either label differs from its starting value.
            // Otherwise no result is set, so the caller sees Activity.RESULT_CANCELED, and the
            // screen still closes.
            if (this.address != item_select_address.rightText || agesp != item_select_age.rightText){
                val intent = Intent()
                intent.putExtra("intent_max_age", a)
                intent.putExtra("intent_min_age", h)
                intent.putExtra("intent_city_id", addressId)
                setResult(Activity.RESULT_OK, intent)

                //上传数据
                saveMatchQualification(h, a, addressId)
            }


            LogEventUtils.logEventSimple("baocun001")
            finish()
        }

        go_to_perfact.setOnClickListener {
            LogEventUtils.logEventSimple("qws001")
            if (perfect == "1") {
                val intent = Intent(this@SelectionConditionActivity, PersonalProfileEditActivity::class.java)
                startActivity(intent)
            } else if (perfect == "2") {
                GotoUtils.openUri(this@SelectionConditionActivity, "goto://Blind_Date_Condition_Page_Protocol")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from profile editing refreshes the go_to_perfact
        // button.
        requestProfile()
    }

    //进行判断(资料是否完善）
    @SuppressLint("CheckResult")
    private fun requestProfile() {
        ApiHelper
            .getApiService()
            .judgePerfectProfile("judgePerfectProfile")
            .compose(TheadHelper.applySchedulers())
            .compose(ResponseTransformer.handleNoToast())
            .subscribe({ data ->
                perfect = data["perfectProGoto"] as String?

                var from = ""
                // "1" and "2" log the same event and show the button; any other value, including
                // null, hides it.
                when (perfect) {
                    "1" -> {
                        from = "sxwws001"
                        go_to_perfact.visibility = View.VISIBLE
                    }
                    "2" -> {
                        from = "sxwws001"
                        go_to_perfact.visibility = View.VISIBLE
                    }
                    else -> {
                        from = "sxws001"
                        go_to_perfact.visibility = View.GONE
                    }
                }
                // isFirst limits this event to the first successful response per activity
                // instance, even though every resume repeats the request.
                if (isFirst) {
                    LogEventUtils.logEventSimple(from)
                    isFirst = false
                }
            }, { throwable ->

            })
    }
    @SuppressLint("CheckResult")
    private fun saveMatchQualification(h: Int, a: Int, addressId: Int) {
        // The request sends the region label shown on screen as workPlace and the ages as
        // "min~max", e.g. "20~30". The response and any error are ignored.
        val map = HashMap<String, String>()
        map["action"] = "updateMatchQualification"
        map["workPlace"] = item_select_address.rightText
        map["age"] = "$h~$a"

        ApiHelper
            .getApiService()
            .updateMatchQualification(map)
            .compose(ResponseTransformer.handleResult())
            .compose(TheadHelper.applySchedulers())
            .subscribe({ data: CoditionBean? ->

            }, { throwable ->

            })
    }



    /**
     * Cleared by requestProfile after its first event log.
     */
    private var isFirst = true

    private fun showRangePicker() {
        LogEventUtils.logEventSimple("ageqr001")
        val itemInfo = item_select_age
        // The current tag, or "" if it is missing or blank, is passed to the dialog as the
        // preselected range.
        val selectedRang = if (itemInfo.tag == null) {
            ""
        } else if (StringUtils2.isNotBlank(itemInfo.tag.toString())) {
            itemInfo.tag.toString()
        } else {
            ""
        }
        val rangePickerDialog = CustomerRangePickerDialog(this, "请选择年龄区间", 2, selectedRang, false)
        rangePickerDialog.setListener { value ->
            var selectedRange = value
            // An unset value of -1 becomes 18: "-1~-1" becomes "18~18", and "-1~30" becomes
            // "18~30".
            if ("-1~-1" == selectedRange) {
                selectedRange = "18~18"
            } else if (selectedRange.startsWith("-1~")) {
                selectedRange = selectedRange.replace("-1~", "18~")
            }
            val age = UserUtils.formatRangeLabel(selectedRange)
            // The formatted label must contain "~", since the code reads index 1 without a check.
            val subString = age.split("~")
            val min = subString[0]
            val max = subString[1]
            if (min == max) {
                item_select_age.rightText = max
            } else {
                item_select_age.rightText = age
            }
            // The tag keeps the adjusted raw range, while the row shows the formatted label,
            // collapsed to one number when both ends match.
            item_select_age.tag = selectedRange
            LogEventUtils.logEventSimple("ageqr002")
        }
        rangePickerDialog.display()
    }

    private fun showWorkAddPicker() {
        LogEventUtils.logEventSimple("location002")
        val dialog = CustomerPickerDialog(this, addressString, item_select_address.rightText, "请选择你的择偶地区")
        dialog.setOnIndexSelectedListener { index ->
            item_select_address.rightText = addressString[index]
            // The dialog's index is used in both parallel lists, so the label and the id stay in
            // step.
            addressId = addressList[index].id
            LogEventUtils.logEventSimple("location003")
        }
        dialog.display()
    }

    private fun parseAddressJson(json: String) {
        try {
            val jsonObject = JSONObject(json)
            val home_area_map = jsonObject.optJSONArray("home_area_map")

            var index = 0
            // length() is read before the loop; the do-while stops once index reaches it.
            val length = home_area_map.length()
            if (length < 0) {
                return
            }

            // The do-while runs once before its test, so an empty array makes getJSONObject(0)
            // throw. The catch absorbs that and leaves both lists empty.
            do {
                val cityObject = home_area_map.getJSONObject(index++)
                val name = cityObject.optString("name")
                val id = cityObject.optInt("id")
                val address = CityAddress()
                address.id = id
                address.name = name
                // Entries are only appended, never cleared; this runs once per onCreate through
                // loadShortCutFile.
                addressList.add(address)
                addressString.add(name)
            } while (index != length)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onClick(v: View?) {
        if (v == item_select_address) {
            showWorkAddPicker()
        } else if (v == item_select_age) {
            showRangePicker()
        }
    }

    private fun loadShortCutFile() {
        // A readable, non-empty file is used in place of the built-in default. A missing file,
        // empty content or a read error falls back to AppConstants.SHORT_CUT_DEFAULT.
        val propositionFile = AssistUtil.getPropositionFile()
        if (propositionFile != null && propositionFile.exists()) {
            try {
                val buffer = FileInputStream(propositionFile)
                val buf = StreamUtils.stream2byteArr(buffer)
                val s = String(buf)
                if (StringUtils2.isNotEmpty(s)) {
                    // parseAddressJson catches its own JSONException, so a file that reads but
                    // does not parse still returns here and skips the default.
                    parseAddressJson(s)
                    return
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        parseAddressJson(AppConstants.SHORT_CUT_DEFAULT)
    }

    companion object {
        /**
         * The extra names must match those read in onCreate. The result comes back through
         * onActivityResult with requestCode, carrying intent_min_age, intent_max_age and
         * intent_city_id.
         */
        fun start(activity: Activity, requestCode: Int, address: String, addressId: Int, minAge: Int, maxAge: Int) {
            val intent = Intent(activity, SelectionConditionActivity::class.java)
            intent.putExtra("address", address)
            intent.putExtra("addressId", addressId)
            intent.putExtra("minAge", minAge)
            intent.putExtra("maxAge", maxAge)

            activity.startActivityForResult(intent, requestCode)
        }
    }
}
