/*
 * Binds user records to a single-type list item showing avatar, name, age, style tags, badges and
 * two action buttons. setPriceInfo stores the viewer's state: new-user flag, free chat, video
 * price, free video and the uids already in chat. convert reads that state each time a row is
 * bound, so rows bound before setPriceInfo keep the old look until they are bound again. Tapping
 * the row logs a stats event and opens the profile screen. The video and say-hello buttons hand
 * the record to the listener given to setGoVideoClick.
 */
package com.pelrotia.matchmaker.hongniang.adapter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.HomeUserResponse
import com.pelrotia.matchmaker.hongniang.activity.PersonProfilerActivity
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.util.DensityUtil
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.util.StatsReporter
import com.pelrotia.matchmaker.util.StringUtils2

/**
 * The list goes to the base adapter, and the context is stored into the inherited mContext in
 * init, because the binding code reads it from there.
 */
class BeautyGirlSquareAdapter(
    context: Context?,
    list: List<HomeUserResponse.UserResponse?>?
) : BaseMultiItemQuickAdapter<HomeUserResponse.UserResponse?, BaseViewHolder?>(list) {

    /**
     * Gets both video and say-hello clicks; while null, those clicks do nothing.
     */
    private var goVideoListener: BeautySquareVideoCallListener? = null
    /**
     * These four fields are written only by setPriceInfo and read at bind time.
     */
    private var videoPrice = 0
    private var isVideoFree = false
    private var isNewUser = false
    private var hasFreeChat = false
    /**
     * Uids shown as already chatting; setPriceInfo replaces its whole contents.
     */
    var chatList: MutableList<String> = ArrayList()

    init {
        // Only type 0 is registered, so every item must report type 0 to get this layout.
        this.addItemType(0, R.layout.beauty_girl_square_list_item)
        this.mContext = context
    }

    /**
     * Adds one style tag to the flex container: 16dp high, 4dp end margin, with dp converted to
     * pixels through DensityUtil, while the horizontal padding of 20 is raw pixels.
     */
    private fun addStyleView(llStyle: ViewGroup, style: String?) {
        val textView = TextView(mContext)
        textView.setBackground(mContext.getDrawable(R.drawable.bg_user_new_style))
        textView.setText(style)
        textView.setGravity(Gravity.CENTER)
        textView.setTextColor(Color.WHITE)
        textView.setTextSize(10.0f)
        textView.setPadding(20, 0, 20, 0)
        val layoutParams: ViewGroup.MarginLayoutParams =
            FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dpToPx(16.0f))
        layoutParams.setMarginEnd(DensityUtil.dpToPx(4.0f))
        llStyle.addView(textView, layoutParams)
    }

    /**
     * Sets every view on each bind, because holders are recycled and a view left unset would keep
     * the previous row's content.
     */
    private fun setBeautyGirlSquareItemData(
        helper: BaseViewHolder?,
        userResponse: HomeUserResponse.UserResponse?
    ) {
        ImageLoaderUtil.displayUrlFromContextWithPlaceholder(
            mContext,
            userResponse?.iconUrl,
            helper?.getView<ImageView>(com.pelrotia.xinpei.R.id.iv_user_avatar),
            R.drawable.room_avatar_deflaut_nv
        )
        // For a new viewer the video button is hidden, and the say-hello button shows one of three
        // labels. Chatting is checked before free chat, so a uid in chatList gets the chatting
        // label even when chat is free.
        if (isNewUser) {
            helper?.getView<View>(R.id.ll_go_video)?.setVisibility(View.GONE)
            val isChating = isChating(userResponse?.uid)
            if (isChating) {
                helper?.setText(R.id.tv_zan, "热聊中")
                // Clears the icon so the chatting state shows text only.
                helper?.getView<ImageView>(R.id.iv_zan_icon)?.setImageDrawable(null)
                helper?.setTextColor(
                    R.id.tv_zan,
                    mContext.getResources().getColor(R.color.white)
                )
                helper?.getView<View>(R.id.ll_say_hello)?.setBackground(
                    mContext.getDrawable(R.drawable.bg_next_circle_red)
                )
            } else if (hasFreeChat) {
                helper?.setText(R.id.tv_zan, "打招呼(免费)")
                helper?.getView<ImageView>(R.id.iv_zan_icon)
                    ?.setImageResource(R.drawable.icon_beauty_zan_white)
                helper?.setTextColor(
                    R.id.tv_zan,
                    mContext.getResources().getColor(R.color.white)
                )
                helper?.getView<View>(R.id.ll_say_hello)?.setBackground(
                    mContext.getDrawable(R.drawable.bg_next_circle_red)
                )
            } else {
                helper?.setText(R.id.tv_zan, "打招呼")
                helper?.getView<ImageView>(R.id.iv_zan_icon)
                    ?.setImageResource(R.drawable.icon_beauty_zan_white)
                helper?.setTextColor(
                    R.id.tv_zan,
                    mContext.getResources().getColor(R.color.white)
                )
                helper?.getView<View>(R.id.ll_say_hello)?.setBackground(
                    mContext.getDrawable(R.drawable.bg_next_circle_red)
                )
            }
        } else {
            // For other viewers the button gets a different icon, text colour and background, and
            // the video button is shown.
            helper?.getView<ImageView>(R.id.iv_zan_icon)?.setImageResource(R.drawable.icon_beauty_zan)
            helper?.setTextColor(
                R.id.tv_zan,
                mContext.getResources().getColor(R.color.hn_new_home_table_selected_1)
            )
            helper?.getView<View>(R.id.ll_say_hello)?.setBackground(
                mContext.getDrawable(R.drawable.bg_ele_for)
            )
            helper?.getView<View>(R.id.ll_go_video)?.setVisibility(View.VISIBLE)
            helper?.setText(R.id.tv_zan, "打招呼")
            val ivVideoIcon = helper?.getView<ImageView>(R.id.iv_video_icon)
            ImageLoaderUtil.displayUrlFromContext(
                mContext,
                "https://cdn.example/s1/u/iieabcaec/icon_video_call.gif",
                ivVideoIcon
            )
            // With a price of 5 the text is "(5爱心/分钟)", or "(免费)" when video is free. With a price
            // of 0 or less the text is empty, whatever the free flag says.
            if (videoPrice > 0) {
                if (isVideoFree) {
                    helper?.setText(R.id.tv_videocall_price, "(免费)")
                } else {
                    helper?.setText(R.id.tv_videocall_price, "(" + videoPrice + "爱心/分钟)")
                }
            } else {
                helper?.setText(R.id.tv_videocall_price, "")
            }
        }
        val ivRealPerson = helper?.getView<ImageView?>(R.id.iv_real_person)
        if (ivRealPerson != null) {
            // 0 and 8 are View.VISIBLE and View.GONE; the badge shows only when the status equals
            // 1.
            ivRealPerson.setVisibility(if (userResponse?.realPersonStatus == 1) 0 else 8)
        }
        val ivNewUser = helper?.getView<ImageView?>(R.id.iv_new_user)
        if (ivNewUser != null) {
            ivNewUser.setVisibility(if (userResponse?.isNewUser == 1) 0 else 8)
        }
        val userName = userResponse?.userName
        // A null name clears the text so a recycled row does not show the old name.
        if (userName == null) {
            helper?.getView<TextView?>(com.pelrotia.xinpei.R.id.tv_user_name)?.setText("")
        }
        if (userName != null) {
            // Names longer than four UTF-16 chars are cut; "abcdef" becomes "abcd...".
            if (userName.length > 4) {
                helper?.getView<TextView?>(com.pelrotia.xinpei.R.id.tv_user_name)
                    ?.setText(userName.subSequence(0, 4).toString() + "...")
            } else {
                helper?.getView<TextView?>(com.pelrotia.xinpei.R.id.tv_user_name)
                    ?.setText(userName)
            }
        }
        val llStyle = helper?.getView<FlexboxLayout?>(R.id.ll_woman_style)
        if (llStyle != null) {
            // Clears the tags of the previous row before adding this user's tags.
            llStyle.removeAllViews()
            val styles = userResponse?.styleNew
            if (ListUtil.isNotEmpty(styles)) {
                for (style in styles!!) {
                    addStyleView(llStyle, style)
                }
            }
        }
        // A null age gives empty text, and 23 gives "23岁".
        helper?.getView<TextView?>(R.id.tv_user_age)?.setText(userResponse?.age?.let { it + "岁" } ?: "")
        // Listeners are set again on each bind, so they act on the record bound at that moment.
        helper?.itemView?.setOnClickListener { view ->
            openFaceScore(this, userResponse, view)
        }
        helper?.getView<View>(R.id.ll_go_video)?.setOnClickListener { view ->
            onGoVideoClick(this, userResponse, view)
        }
        helper?.getView<View>(R.id.ll_say_hello)?.setOnClickListener { view ->
            onSayHelloClick(this, userResponse, helper, view)
        }
    }

    override fun convert(holder: BaseViewHolder?, info: HomeUserResponse.UserResponse?) {
        setBeautyGirlSquareItemData(holder, info)
    }

    /**
     * Returns false for an empty uid. Otherwise it returns true only when chatList contains the
     * uid.
     */
    fun isChating(uid: String?): Boolean {
        return if (StringUtils2.isEmpty(uid)) {
            false
        } else if (chatList.size > 0 && chatList.contains(uid)) {
            true
        } else {
            false
        }
    }

    fun setGoVideoClick(listener: BeautySquareVideoCallListener?) {
        this.goVideoListener = listener
    }

    /**
     * Sets all viewer state at once. chatArray's elements are copied into chatList, so later
     * changes to the caller's list do not reach the adapter.
     */
    fun setPriceInfo(
        isVFree: Boolean,
        price: Int,
        isNewMale: Boolean,
        isCFree: Boolean,
        chatArray: List<String>
    ) {
        this.isVideoFree = isVFree
        this.videoPrice = price
        this.isNewUser = isNewMale
        this.hasFreeChat = isCFree
        chatList.clear()
        chatList.addAll(chatArray)
    }

    companion object {
        /**
         * Logs the click before opening the profile. The flags are "1" for a new user and "2"
         * otherwise, and the last value is the first style or "". A null faceLv is sent as the
         * string "null", because toString on a null value gives that text.
         */
        private fun openFaceScore(
            adapter: BeautyGirlSquareAdapter,
            userResponse: HomeUserResponse.UserResponse?,
            view: View?
        ) {
            val newUserFlag = if (adapter.isNewUser) "1" else "2"
            StatsReporter.logEventWithReason(
                "msg_page_looks_banner_click",
                newUserFlag,
                if (userResponse?.isNewUser == 1) "1" else "2",
                userResponse?.faceLv.toString(),
                if (ListUtil.isEmpty(userResponse?.styleNew)) "" else userResponse?.styleNew?.get(
                    0
                ),
                userResponse?.uid
            )
            PersonProfilerActivity.startWithDiscover(
                adapter.mContext, userResponse?.uid, "FACESCORE", "from_looks"
            )
        }

        private fun onGoVideoClick(
            adapter: BeautyGirlSquareAdapter,
            userResponse: HomeUserResponse.UserResponse?,
            view: View?
        ) {
            if (adapter.goVideoListener != null) {
                adapter.goVideoListener?.onGoVideo(userResponse)
            }
        }

        private fun onSayHelloClick(
            adapter: BeautyGirlSquareAdapter,
            userResponse: HomeUserResponse.UserResponse?,
            helper: BaseViewHolder,
            view: View?
        ) {
            if (adapter.goVideoListener != null) {
                // The position is read at click time, so it reflects the row's current place in
                // the adapter.
                adapter.goVideoListener?.onSayHello(userResponse, helper.getAdapterPosition())
            }
        }
    }
}
