/*
 * Shows a dialog with two pages of angel-list fragments, told apart by the source values "0" and
 * "1", and lets a host publish the angels on the page in view. initData reads the arguments stored
 * by newInstance, builds both child fragments with this dialog as their listener, and attaches
 * them to the ViewPager. The fragments report back through onResult; each result is cached per
 * page in mResultMap and drives the state of the publish button. Tab clicks and swipes restyle the
 * tabs and re-apply that page's cached result. Tapping publish sends a becomeAngel request for the
 * current page and closes the dialog at once.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.hongniang.AppConstants
import com.pelrotia.matchmaker.hongniang.adapter.PublishAngelListAdapter
import com.pelrotia.matchmaker.hongniang.dialogfragment.callback.ResultCallback
import com.pelrotia.matchmaker.hongniang.fragment.AngelListItemFragment
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.StatsReporter
import com.pelrotia.matchmaker.util.StringUtils2
import io.reactivex.functions.Consumer

/**
 * Acts as the ResultCallback for both child pages, so page results come back to onResult with the
 * page index.
 */
class PublishAngelDialogFragment : BaseDialogFragment(), View.OnClickListener, ResultCallback {

    // 房间id
    private var mRoomId: String? = null

    // 房间类型
    private var roomMode: String? = null

    /**
     * Sent as "uid" both to the child fragments and in the becomeAngel request.
     */
    private var mUserId: String? = null

    private lateinit var mViewPager: ViewPager
    private lateinit var mTvOnlineUser: TextView
    private lateinit var mTvOfflineUser: TextView
    private lateinit var mView: View
    private lateinit var mTvName: TextView
    private lateinit var rlParent: View
    private lateinit var explain: ImageView
    private lateinit var publishAngel: TextView
    private lateinit var tvHosterPublicNotice: TextView

    /**
     * The same flag is passed as "hasPeople" to both pages, not only to the online one.
     */
    private var mOnlineIsHasPeople = false

    /**
     * Hosts get the publish button. Everyone else gets the "天使列表" title and the notice text
     * instead.
     */
    private var isHoster = false

    companion object {
        /**
         * The bundle keys must match the ones initData reads. isHoster falls back to false there
         * if it is absent.
         */
        fun newInstance(
            isHoster: Boolean,
            roomMode: String?,
            roomId: String?,
            uid: String?,
            onlineIsHasPeople: Boolean
        ): PublishAngelDialogFragment? = PublishAngelDialogFragment().apply {
            val bundle = Bundle()
            bundle.putString("roomId", roomId)
            bundle.putString("roomMode", roomMode)
            bundle.putString("uid", uid)
            bundle.putBoolean("onlineIsHasPeople", onlineIsHasPeople)
            bundle.putBoolean("isHoster", isHoster)
            arguments = bundle
        }
    }

    /**
     * List order is page order: index 0 carries source "0" and index 1 carries source "1".
     */
    private val mFragments = ArrayList<AngelListItemFragment>()

    /**
     * Only an ApiException shows a toast. Any other error reaches this method and nothing is
     * shown.
     */
    private fun showApiError(e: Throwable) {
        if (e is ApiException) {
            ToastUtil.show(e.displayMessage)
        }
    }

    /**
     * Maps a page index to the last non-null result that page reported. It is read back whenever
     * that page becomes visible.
     */
    private val mResultMap = HashMap<Int, String>()

    override fun setContentView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.dialog_angel_member_list, null)
    }

    /**
     * 更改公布按钮的显示状态  "0"=当前无天使可公布
     */
    private fun updatePublishButton(number: String?) {
        // A result equal to "0" disables the button and changes its text. Anything routed to the
        // else branch re-enables it.
        if (StringUtils2.isEqual("0", number)) {
            publishAngel.isEnabled = false
            publishAngel.isClickable = false
            publishAngel.background = resources.getDrawable(R.drawable.bg_29dp_publish_angel_disable, null)
            publishAngel.text = "当前无天使可公布"
        } else {
            publishAngel.isEnabled = true
            publishAngel.isClickable = true
            publishAngel.background = resources.getDrawable(R.drawable.bg_29dp_publish_angel_enable, null)
            publishAngel.text = "公布天使"
        }
    }


    /**
     * A result from either page is cached, and updates the button immediately only when that page
     * is the visible one; page switches re-apply the cached value.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onResult(result: String?, currentItem: Int) {
        // A null result is not cached, but it still reaches updatePublishButton below if its page
        // is visible.
        result?.let {
            mResultMap[currentItem] = it
        }
        // Example: page 1 reports "0" while page 0 is showing. The value is only cached, and the
        // button turns disabled once the user moves to page 1.
        if (currentItem == mViewPager.currentItem) {
            updatePublishButton(result)
        }
    }

    //上报公布天使的按钮点击
    private fun requestBecomeAngel() {
        val map = HashMap<String, String?>()
        map["action"] = "becomeAngel"
        map["uid"] = mUserId
        map["roomId"] = mRoomId
        // The source follows the visible page: page 0 sends "0" and any other page sends "1",
        // matching the source given to each fragment.
        if (mViewPager.currentItem == 0) {
            map["source"] = "0"
        } else {
            map["source"] = "1"
        }
        // The response arrives after onClick has already dismissed the dialog. On success it only
        // records a stats event, and on error it may show a toast.
        ApiHelper.getApiService().becomeAngel(map)
            .compose(ResponseTransformer.handleResult())
            .compose(TheadHelper.applySchedulers())
            .subscribe(Consumer { trackPublish(it) },
                Consumer { showApiError(it) }
            )
    }

    /**
     * The response value is not used. Only the event name is logged.
     */
    private fun trackPublish(result: Any) {
        StatsReporter.logEventSimple("c_publish")
    }

    override fun initView(view: View) {
        // The title and back views are looked up with ids from the com.pelrotia.xinpei R class,
        // not this module's R.
        mTvName = view.findViewById<View>(com.pelrotia.xinpei.R.id.tv_title) as TextView
        mTvName.text = "公布天使"
        mView = view.findViewById<View>(com.pelrotia.xinpei.R.id.iv_back) as ImageView
        rlParent = view.findViewById(R.id.rl_mic_parent)
        explain = view.findViewById(R.id.iv_explain)
        explain.visibility = View.VISIBLE
        publishAngel = view.findViewById(R.id.tv_publish_angel)
        mViewPager = view.findViewById<View>(R.id.vp_user_num) as ViewPager
        mTvOnlineUser = view.findViewById<View>(R.id.tv_number_online) as TextView
        mTvOfflineUser = view.findViewById<View>(R.id.tv_number_offline) as TextView
        tvHosterPublicNotice = view.findViewById<View>(R.id.tv_hoster_public_notice) as TextView
        explain.setOnClickListener(this)
        mTvOnlineUser.setOnClickListener(this)
        mTvOfflineUser.setOnClickListener(this)
        mView.setOnClickListener(this)
        rlParent.setOnClickListener(this)
        publishAngel.setOnClickListener(this)

        // ViewPager calls onPageSelected for swipes and also when setCurrentItem changes the page,
        // so tab restyling happens here in both cases.
        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                //改变选中标签的样式
                if (position == 0) {
                    changeStyle(mTvOnlineUser, mTvOfflineUser)
                } else {
                    changeStyle(mTvOfflineUser, mTvOnlineUser)
                }
                //根据两个Fragment返回的结果设置公布按钮的显示状态
                mResultMap[position]?.let {
                    updatePublishButton(it)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * The first view gets the selected style (15sp, bold, background). The second gets the
     * unselected one (13sp, normal, no background).
     */
    fun changeStyle(tv: TextView, tv1: TextView) {
        tv.textSize = 15f
        tv.setTextColor(resources.getColor(R.color.hn_color_dusk))
        tv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        tv.setBackgroundResource(R.drawable.bg_apply_select)

        tv1.textSize = 13f
        tv1.setTextColor(resources.getColor(R.color.hn_color_cloudyBlue))
        tv1.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        tv1.background = null
    }

    override fun initData() {
        mRoomId = arguments?.getString("roomId")
        roomMode = arguments?.getString("roomMode")
        mUserId = arguments?.getString("uid")
        // This uses views assigned in initView, so it needs initView to run first. arguments!!
        // throws if the dialog was created without a bundle.
        mOnlineIsHasPeople = arguments!!.getBoolean("onlineIsHasPeople")
        isHoster = arguments!!.getBoolean("isHoster", false)

        // Both pages get identical arguments except source, which tells them which list to show.
        val wheatListFragment = AngelListItemFragment()
        val bundle = Bundle()
        bundle.putBoolean("hasPeople", mOnlineIsHasPeople)
        bundle.putString("roomMode", roomMode)
        bundle.putString("roomId", mRoomId)
        bundle.putString("uid", mUserId)
        bundle.putString("source", "0")
        wheatListFragment.arguments = bundle
        wheatListFragment.listener = this

        val sendFaceTicketListFragment = AngelListItemFragment()
        val bundleSendFace = Bundle()
        bundleSendFace.putBoolean("hasPeople", mOnlineIsHasPeople)
        bundleSendFace.putString("roomMode", roomMode)
        bundleSendFace.putString("roomId", mRoomId)
        bundleSendFace.putString("uid", mUserId)
        bundleSendFace.putString("source", "1")
        sendFaceTicketListFragment.arguments = bundleSendFace
        sendFaceTicketListFragment.listener = this
        mFragments.add(wheatListFragment)
        mFragments.add(sendFaceTicketListFragment)

        // The adapter is created only after both fragments are in mFragments, so it starts with
        // two pages.
        mViewPager.adapter = PublishAngelListAdapter(childFragmentManager, mFragments)

        // Hosts see the publish button and the notice is hidden. Non-hosts see the reverse and the
        // "天使列表" title.
        if (isHoster) {
            mTvName.text = "公布天使"
            publishAngel.visibility = View.VISIBLE
            tvHosterPublicNotice.visibility = View.GONE

        } else {
            mTvName.text = "天使列表"
            publishAngel.visibility = View.GONE
            tvHosterPublicNotice.visibility = View.VISIBLE
        }
    }

    override fun initListener() {
    }

    override fun onClick(v: View?) {
        if (mView === v) {
            dismiss()
        } else if (rlParent === v) {
            //弹窗外点击关闭弹窗
            dismiss()
        } else if (publishAngel == v) {
            // The request is fired and the dialog closes immediately, without waiting for the
            // response.
            requestBecomeAngel()
            dismiss()
        } else if (v === mTvOfflineUser) {
            // Switches without animation. The cached result is then re-applied in case this page
            // reported earlier.
            mViewPager.setCurrentItem(1, false)
            mResultMap[1]?.let {
                updatePublishButton(it)
            }
        } else if (v === mTvOnlineUser) {
            mViewPager.setCurrentItem(0, false)
            mResultMap[0]?.let {
                updatePublishButton(it)
            }
        } else if (explain == v) {
            // Opens the explanation page through the ARouter web route, passing
            // AppConstants.ANGEL_EXPLAIN_URL as the start URL.
            ARouter.getInstance().build("/MKWeb/activity")
                .withString("param_start_url", AppConstants.ANGEL_EXPLAIN_URL)
                .navigation()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
