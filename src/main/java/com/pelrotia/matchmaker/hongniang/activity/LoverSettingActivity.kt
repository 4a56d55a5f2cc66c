/*
 * Screen with one switch that sets whether the lover is shown. It reads the starting status from
 * the launching intent, sends each user toggle to the server, and returns the latest status to the
 * caller when it finishes. When a request fails, the switch is flipped back, and isError makes the
 * listener ignore that flip instead of sending another request.
 */
package com.pelrotia.matchmaker.hongniang.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.talvetra.mmutil.toast.ToastUtil
import com.talvetra.momo.android.view.MomoSwitchButton
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.framework.baseview.HnBaseActivity
import com.pelrotia.matchmaker.hongniang.view.ToolBarView
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.view.ProgressUtils
import io.reactivex.functions.Consumer
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.android.synthetic.main.activity_lover_setting.*
import org.json.JSONObject

/**
 * 恋人展示状态设置页面
 */
class LoverSettingActivity : HnBaseActivity() {

    /**
     * Starts as the intent extra and is replaced only by the server's "flag" on success, so it may
     * stay null.
     */
    private var loverShowStatus: String? = null

    // 为 1 时表示开关状态是请求失败后回滚的，不再发起请求
    private var isError = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_lover_setting)

        toolbar_view.setTitle("设置")
        toolbar_view.setOnBackClickListener {
            onBackPressed()
        }

        loverShowStatus = intent.getStringExtra("loverShowStatus")

        // Only "1" turns the switch on; null or any other value shows it off. It is set before the
        // listener is attached, so no request is sent here.
        voice_button.isChecked = StringUtils2.isEqual("1", loverShowStatus)
        voice_button.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isError == 1) {
                isError = 0
                return@setOnCheckedChangeListener
            }

            ProgressUtils.show(this)
            // The switch already holds the new state, so flag is the value the user just chose.
            val flag = if (voice_button.isChecked) "1" else "0"
            ApiHelper.getApiService()
                .updateLoverShowStatus("updateLoverShowStatus", flag)
                .compose(TheadHelper.applySchedulers())
                .subscribe(Consumer<String> {
                    ProgressUtils.dismiss()
                    val jsonObject = JSONObject(it)
                    val ec = jsonObject.getInt("ec")
                    val em = jsonObject.getString("em")

                    val data = jsonObject.optJSONObject("data")

                    if (ec == 0) {
                        ToastUtil.show("设置完成")
                        if (data == null) {
                            return@Consumer
                        }

                        loverShowStatus = data.getString("flag")
                    } else {
                        // Set before reverting, because changing isChecked calls the listener
                        // again; for example, a failed "1" sets the switch back to off and that
                        // callback returns early.
                        isError = 1
                        voice_button.isChecked = !StringUtils2.isEqual(flag, "1")
                        ToastUtil.show(em)
                    }
                }, Consumer<Throwable> {
                    ProgressUtils.dismiss()
                    isError = 1
                    voice_button.isChecked = !StringUtils2.isEqual(flag, "1")

                    // Errors of any other type revert the switch without a toast.
                    if (it is UnknownHostException) {
                        ToastUtil.show("当前无网络，请检查网络连接")
                    } else if (it is SocketTimeoutException) {
                        ToastUtil.show("当前无网络，请检查网络连接")
                    } else if (it is ApiException) {
                        ToastUtil.show(it.getDisplayMessage())
                    }
                })
        }
    }

    override fun reloadData() {
    }

    /**
     * Both the toolbar back and the system back end here, so the caller always gets RESULT_OK with
     * the current status.
     */
    override fun finish() {
        val intent = Intent()
        intent.putExtra("loverShowStatus", loverShowStatus)
        setResult(Activity.RESULT_OK, intent)
        super.finish()
    }
}
