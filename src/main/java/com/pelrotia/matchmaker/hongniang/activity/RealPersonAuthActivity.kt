package com.pelrotia.matchmaker.hongniang.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import com.pelrotia.matchmaker.bean.RenzhengBean
import com.pelrotia.matchmaker.framework.baseview.HnBaseActivity
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.StringUtils2

/**
 * Real-person check against the avatar. A finished check goes straight to the result page; a user
 * without an avatar gets the result page that asks for one; anyone else records the check video
 * in RealPersonActivity. The result page's OK (request 10022) is passed back to the caller.
 */
class RealPersonAuthActivity : HnBaseActivity() {

    companion object {
        private const val REQUEST_RESULT = 10022
        private const val REQUEST_RECORD = 10011

        val launcher get() = this

        @JvmStatic
        fun start(activity: Activity, innerSource: String?, type: Int) {
            val intent = Intent(activity, RealPersonAuthActivity::class.java)
            intent.putExtra("innerSource", innerSource)
            intent.putExtra("type", type)
            activity.startActivity(intent)
        }
    }

    private var innerSource: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this))
        innerSource = intent.getStringExtra("innerSource")
        reloadData()
    }

    @SuppressLint("CheckResult")
    override fun reloadData() {
        showDialog2()
        ApiHelper.getApiService().getUserApprove("getUserApprove")
            .compose(ResponseTransformer.handleResult())
            .compose(TheadHelper.applySchedulers())
            .subscribe({ bean: RenzhengBean? ->
                dismissDialog()
                onApprove(bean)
            }) {
                dismissDialog()
                showRetryView(window.decorView.findViewById(android.R.id.content))
            }
    }

    private fun onApprove(bean: RenzhengBean?) {
        val avatar = HiGameKit.getInstance().currentUserAvatar
        when {
            bean != null && bean.realPersonStatus == 1 ->
                ResultRealPersonAuthActivity.start(this, avatar, null, null, innerSource, true)
            StringUtils2.isEmpty(avatar) ->
                ResultRealPersonAuthActivity.start(this, null, null, "noAvatar", innerSource, true)
            else -> startActivityForResult(Intent(this, RealPersonActivity::class.java), REQUEST_RECORD)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_RESULT -> {
                if (resultCode == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK)
                }
                finish()
            }
            REQUEST_RECORD -> if (resultCode == Activity.RESULT_OK) reloadData() else finish()
        }
    }
}
