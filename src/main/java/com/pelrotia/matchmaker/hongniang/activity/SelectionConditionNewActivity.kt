/*
 * Lets the user choose a match age range and a real-person-only filter, and reports the choice to
 * the caller on leaving. onCreate fills the age row from the launch extras and restores the switch
 * from preferences, and onResume asks the server whether the profile needs completing, which shows
 * or hides the prompt row. The age row's text and tag are the shared state: the picker writes
 * both, and onBackPressed parses the text, stores min and max in preferences, and, when the age
 * text or the switch differs from its starting value, sets RESULT_OK and sends the range to the
 * server.
 */
package com.pelrotia.matchmaker.hongniang.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import com.talvetra.momo.android.view.MomoSwitchButton
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.CoditionBean
import com.pelrotia.matchmaker.framework.baseview.GameBaseActivity
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.dialogfragment.UpAvatarDialog
import com.pelrotia.matchmaker.hongniang.utils.UserUtils
import com.pelrotia.matchmaker.hongniang.view.CustomSettingItemView
import com.pelrotia.matchmaker.hongniang.view.ToolBarView
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil
import com.pelrotia.matchmaker.hongniang.view.dialog.CustomerRangePickerDialog
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.SpUtil
import com.pelrotia.matchmaker.util.StringUtils2
import java.util.HashMap

/**
 * 说明：筛选条件设置页
 */
class SelectionConditionNewActivity : GameBaseActivity(), View.OnClickListener {
    /**
     * Age text shown when the screen opened, either a single age or "min~max"; it is set in
     * onCreate and compared with the row's text in onBackPressed to detect an age change.
     */
    lateinit var agesp: String
    /**
     * Value of "perfectProGoto" from the profile check: "1" opens profile editing, "2" opens a
     * goto uri, and null or anything else hides the prompt row.
     */
    private var perfectGoto: String? = null
    /**
     * requestProfile runs on every onResume, so this limits the exposure event to the first
     * successful response.
     */
    private var isFirst = true
    private var isOnlineChanged = false
    /**
     * Switch state restored from preferences in onCreate; it is the baseline for
     * isRealPersonChanged.
     */
    private var isRealMan = false
    private var isOnline = false
    private var isRealPersonChanged = false

    private fun onToolbarBack() {
        onBackPressed()
    }

    private fun onPerfectClick(view: View) {
        LogEventUtils.logEventSimple("qws001")
        when (perfectGoto) {
            "1" -> startActivity(Intent(this, PersonalProfileEditActivity::class.java))
            "2" -> GotoUtils.openUri(this, "goto://Blind_Date_Condition_Page_Protocol")
            else -> return
        }
    }

    private fun onRealPersonChecked(button: CompoundButton, isChecked: Boolean) {
        LogEventUtils.logEventWithInner("realperson", if (isChecked) "open" else "close")
        // Compared with the baseline rather than toggled, so switching on and back off leaves this
        // false.
        isRealPersonChanged = (isRealMan!=isChecked)
        val isRealPersonWhichBecameOpen =
            HiGameKit.getInstance().user?.userApproveInfo?.realPersonStatus == 1
        // Only users whose realPersonStatus is 1 get the choice saved; onBackPressed reads this
        // same key for the intent_real_person extra.
        if (isRealPersonWhichBecameOpen) {
            SpUtil.putBoolean3(
                this,
                "key_select_age_only_real" + HiGameKit.getInstance().currentUserHiID,
                isChecked
            )
            return
        }
        // 实名认证未通过
        if (!isChecked) return
        // Turning it on without verification is undone here and nothing is saved; the dialog
        // offers RealPersonAuthActivity instead.
        findViewById<MomoSwitchButton>(R.id.sb_only_only_real_person).setChecked(false)
        AlertUtil.showCommonDialog(thisActivity(),
            "真人认证筛选", "为了保证交友公正和真实性，你需要完成真人认证才能查看真人用户", "去认证", "取消",
            object : AlertUtil.DialogListener {
                override fun positiveClick() {
                    startActivity(Intent(thisActivity(), RealPersonAuthActivity::class.java))
                }

                override fun negativeClick() {}
            })
    }

    @SuppressLint("CheckResult")
    private fun requestProfile() {
        // Failures go to the empty error handler, so the prompt row keeps its previous visibility.
        ApiHelper.getApiService().judgePerfectProfile("judgePerfectProfile")
            .compose(TheadHelper.applySchedulers())
            .compose(ResponseTransformer.handleNoToast<HashMap<String, Any>>())
            .subscribe(
                { onPerfectProfileLoaded(it) },
                { onPerfectProfileError(it) }
            )
    }

    private fun onPerfectProfileLoaded(it: HashMap<String, Any>) {
        // A missing key gives null, which falls into the else branch and hides the row.
        perfectGoto = it["perfectProGoto"] as String?
        val key = when (perfectGoto) {
            "1" -> {
                findViewById<LinearLayout>(R.id.go_to_perfact).visibility = View.VISIBLE
                "sxwws001"
            }

            "2" -> {
                findViewById<LinearLayout>(R.id.go_to_perfact).visibility = View.VISIBLE
                "sxwws001"
            }

            else -> {
                findViewById<LinearLayout>(R.id.go_to_perfact).visibility = View.GONE
                "sxws001"
            }
        }
        if (isFirst) {
            LogEventUtils.logEventSimple(key)
            isFirst = false
        }
    }

    private fun onPerfectProfileError(it: Throwable) {}

    @SuppressLint("CheckResult")
    private fun saveNetSelect(parseInt: Int, parseInt1: Int) {
        val hashMap = HashMap<String, String>()
        hashMap["action"] = "updateMatchQualification"
        // For example 20 and 30 become "20~30", the same format the picker produces.
        hashMap["age"] = "$parseInt" + "~" + "$parseInt1"
        // Both callbacks are empty, so the caller is never told whether the save succeeded.
        ApiHelper.getApiService().updateMatchQualification(hashMap)
            .compose(ResponseTransformer.handleResult())
            .compose(TheadHelper.applySchedulers())
            .subscribe(
                { onNetSelectSaved(it) },
                { onNetSelectError(it) }
            )
    }

    private fun onNetSelectSaved(it: CoditionBean) {}

    private fun onNetSelectError(it: Throwable) {}

    companion object {
        /**
         * The result carries intent_min_age, intent_max_age, intent_on_line (always false) and
         * intent_real_person, set in onBackPressed.
         */
        fun launchForResult(activity: Activity, code: Int, minAge: Int, maxAge: Int) {
            val intent = Intent(activity, SelectionConditionNewActivity::class.java)
            intent.putExtra("minAge", minAge)
            intent.putExtra("maxAge", maxAge)
            activity.startActivityForResult(intent, code)
        }
    }

    private fun showRangePicker() {
        LogEventUtils.logEventSimple("ageqr001")
        // Preselection for the picker: the row's tag as text, or "" when the tag is unset or
        // empty; the tag keeps "min~max" even when the row shows a single age.
        val aa = if (findViewById<CustomSettingItemView>(R.id.item_select_age).tag == null) {
            ""
        } else {
            if (!StringUtils2.isEmpty(
                    findViewById<CustomSettingItemView>(R.id.item_select_age).tag.toString()
                )
            ) {
                findViewById<CustomSettingItemView>(R.id.item_select_age).tag.toString()
            } else {
                ""
            }
        }
        val bottomDialog = CustomerRangePickerDialog(
            this,
            "请选择年龄区间",
            2,
            aa,
            false
        )
        bottomDialog.setListener { onAgeRangeSelected(it) }

        bottomDialog.display()
    }

    private  fun onAgeRangeSelected(s:String){
        var aa = s
        // Unset ends arrive as -1; for example "-1~-1" becomes "18~18" and "-1~25" becomes
        // "18~25".
        if (aa == "-1~-1") {
            aa = "18~18"
        } else if (aa.contains("-1~")) {
            aa = aa.replace("-1~", "18~")
        }
        val textAge = UserUtils.formatRangeLabel(aa)
        val ages = textAge.split("~")
        // Equal ends are shown as one number, so "18~18" shows "18".
        if (ages[0] == ages[1]) {
            findViewById<CustomSettingItemView>(R.id.item_select_age).setRightText(
                ages[1]
            )
        } else {
            findViewById<CustomSettingItemView>(R.id.item_select_age).setRightText(
                textAge
            )
        }
        // The tag keeps the unformatted range so the picker can preselect it when reopened.
        findViewById<CustomSettingItemView>(R.id.item_select_age).tag = aa
        LogEventUtils.logEventSimple("ageqr002")
    }

    override fun onBackPressed() {
        // Stores the displayed text as is, which may be a single age rather than a range.
        SpUtil.putString3(
            this,
            "key_select_age" + HiGameKit.getInstance().currentUserHiID,
            findViewById<CustomSettingItemView>(R.id.item_select_age).rightText
        )
        // "20~30" parses to min 20 and max 30; a single "25" fails on index 1, so the catch sets
        // both to 25; non-numeric text fails at once and leaves both at 18.
        var parseInt = 18
        var parseInt1 = parseInt
        try {
            parseInt =
                findViewById<CustomSettingItemView>(
                    R.id.item_select_age
                ).rightText.split("~")[0].toInt()
            parseInt1 = findViewById<CustomSettingItemView>(R.id.item_select_age).rightText.split("~")[1].toInt()
        } catch (e: Exception) {
            parseInt1 = parseInt
        }
        SpUtil.putInt3(this,"key_select_age_max"+HiGameKit.getInstance().currentUserHiID,parseInt1)
        SpUtil.putInt3(this,"key_select_age_min"+HiGameKit.getInstance().currentUserHiID,parseInt)

        // A result is set only when the age text differs from the opening value or the switch
        // differs from its restored state; otherwise the caller gets no RESULT_OK from here.
        if (agesp != findViewById<CustomSettingItemView>(R.id.item_select_age).rightText || isOnline || isRealPersonChanged) {
            // Read back from preferences, so it reflects only what was saved for verified users.
            val isRealPersonMode = SpUtil.getBoolean(this,"key_select_age_only_real"+HiGameKit.getInstance().currentUserHiID,false)
            setResult(
                RESULT_OK,
                Intent().putExtra(
                    "intent_max_age", parseInt1
                )
                    .putExtra("intent_min_age", parseInt)
                    .putExtra("intent_on_line", false)
                    .putExtra("intent_real_person", isRealPersonMode)
            )
            // The request is fired without waiting; the activity finishes straight after.
            saveNetSelect(parseInt, parseInt1)
        }

        LogEventUtils.logEventSimple("baocun001")
        super.onBackPressed()
    }

    override fun onClick(v: View?) {
        if (v == findViewById<CustomSettingItemView>(R.id.item_select_age)) {
            showRangePicker()
        }
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_selection_condition_new)

        var minAge = intent.getIntExtra("minAge", 18)
        val maxAge = intent.getIntExtra("maxAge", 70)

        // A 0 extra is treated like a missing one, falling back to 18 here and 70 for the maximum.
        minAge = if (minAge == 0) 18 else minAge

        var maxAge1 = if (maxAge == 0) 70 else maxAge
        findViewById<CustomSettingItemView>(R.id.item_select_age).setOnClickListener(this)
        // With equal ends the row shows the single age while the tag keeps "min~max" for the
        // picker, and agesp matches the shown text so onBackPressed sees no change.
        if (minAge == maxAge1) {
            findViewById<CustomSettingItemView>(R.id.item_select_age).rightText = maxAge1.toString()
            findViewById<CustomSettingItemView>(R.id.item_select_age).tag =
                "$minAge~$maxAge1"
            agesp = minAge.toString()
        } else {
            agesp = "$minAge~$maxAge1"
            findViewById<CustomSettingItemView>(R.id.item_select_age).rightText = agesp
            findViewById<CustomSettingItemView>(R.id.item_select_age).tag = agesp
        }
        // Writes the same text already set by either branch above.
        findViewById<CustomSettingItemView>(R.id.item_select_age).rightText = agesp

        findViewById<ToolBarView>(R.id.toolbar_select).setOnBackClickListener { onToolbarBack() }
        findViewById<TextView>(R.id.tv_onley_person).text = getString(R.string.only_person)

        findViewById<LinearLayout>(R.id.go_to_perfact).setOnClickListener { onPerfectClick(it) }
        // The switch is restored before its listener is attached, so the initial state neither
        // logs an event nor marks a change.
        isRealMan = SpUtil.getBoolean(
            this,
            "key_select_age_only_real" + HiGameKit.getInstance().currentUserHiID,
            false
        )
        findViewById<MomoSwitchButton>(R.id.sb_only_only_real_person).isChecked = isRealMan
        findViewById<MomoSwitchButton>(R.id.sb_only_only_real_person).setOnCheckedChangeListener { buttonView, isChecked ->
            onRealPersonChecked(
                buttonView,
                isChecked
            )
        }

        UpAvatarDialog.showIfNeeded(this, UpAvatarDialog.defaultScene(), null)

    }

    override fun onResume() {
        super.onResume()
        // Repeated on every resume so the prompt row reflects edits made on the profile or goto
        // pages.
        requestProfile()
    }
}
