/*
 * Shows a wish-list dialog for either the current user's own wishes or another user's, chosen by
 * the isSelfList argument, and loads the page from the server when created and again whenever an
 * item event arrives. Add, delete and load requests all reload the page when they finish, so
 * showWishList is the one place that rebuilds the recommended words, the wish rows and the gift
 * grid. For the own list, the dialog also runs a small stage machine made of currentStage and
 * updateStageView to add a wish. From the origin stage the user opens a gift grid or a count list,
 * confirms or cancels back to origin, then submits or cancels to the summary stage. An unrealized
 * own wish can be sent to remoteUid as an IM card, limited per day by a date-count string kept
 * through SpUtil.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cosmos.mdlog.MDLog
import com.cosmos.photon.im.PhotonIMMessage
import com.cosmos.photon.im.messagebody.PhotonIMTextBody
import com.google.android.flexbox.FlexboxLayout
import com.google.gson.Gson
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.WishListBean
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.activity.gift.AddWishListEvent
import com.pelrotia.matchmaker.hongniang.activity.gift.GiftWallSendGiftChatBean
import com.pelrotia.matchmaker.hongniang.activity.gift.WishCountBean
import com.pelrotia.matchmaker.hongniang.activity.gift.WishGiftAdapter
import com.pelrotia.matchmaker.hongniang.activity.gift.WishGiftCountAdapter
import com.pelrotia.matchmaker.hongniang.activity.gift.WishListItemBean
import com.pelrotia.matchmaker.hongniang.chat.database.ImMessageWrapper
import com.pelrotia.matchmaker.hongniang.callback.MessageDistributor
import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage
import com.pelrotia.matchmaker.hongniang.socket.room.ChatMessageBuilder
import com.pelrotia.matchmaker.hongniang.socket.room.HnSendMessageInstance
import com.pelrotia.matchmaker.hongniang.socket.room.ImEvent
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.BaseResponse
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.NumberUtil
import com.pelrotia.matchmaker.util.SpUtil
import com.pelrotia.matchmaker.util.StringUtils2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Random

/**
 * Click handlers and network callbacks are private companion functions that take the dialog as a
 * parameter and reach its private state through that reference.
 */
@Suppress("DEPRECATION")
class WishListDialog : BaseDialogFragment() {

    // region 相关属性
    private var wishBean: WishListBean? = null
    /**
     * This is the summary stage. Its value is 0, and currentStage also starts at 0, so the dialog
     * opens on the summary.
     */
    private var addWishListStageTotal = 0
    /**
     * These three vals are computed once at construction from the initial 0 of
     * addWishListStageTotal, which gives origin 1, gift panel 2 and count list 3. Assigning
     * addWishListStageTotal later would not move them.
     */
    private val addWishListStageOrigin = addWishListStageTotal + 1
    private val addWishListStageSelectGift = addWishListStageTotal + 2
    private val addWishListStageInputCount = addWishListStageTotal + 3
    /**
     * Holds the current step of the add-wish flow. Every change must be followed by
     * updateStageView, which is the only method that maps the stage to layout visibility.
     */
    private var currentStage: Int = 0
    /**
     * Filled from the fragment arguments in initView. It picks between the own-list branch and the
     * remote-list branch of showWishList.
     */
    private var isSelfList = false
    /**
     * Sent with every wish request and with the IM message. It also keys the daily ask counter in
     * parseTime and saveTime.
     */
    private var remoteUid = ""
    /**
     * Gates the analytics events and is forwarded, as "-1", "3" or empty, to
     * SendWishGiftEnsureDialog.
     */
    private var innerSource = ""
    // endregion

    // region 控件
    private var mContentView: View? = null
    /**
     * Back arrow. Its click runs the cancel branch of the current stage, and it is hidden on the
     * summary stage.
     */
    private var mBackView: View? = null
    /**
     * Confirm text. Its click runs the confirm branch of the current stage. Its color turns grey
     * on entering a picker and white once an adapter reports a selection.
     */
    private var mEnsureView: TextView? = null
    /**
     * Entry point for adding a wish. It is shown only while the own list holds fewer than three
     * wishes.
     */
    private var mAddWishListView: View? = null
    private var mFlexView: FlexboxLayout? = null
    /**
     * The three summary labels. updateStageView resets them to placeholder text, picker
     * confirmations overwrite the gift and count labels, and recommended words overwrite the
     * reward label.
     */
    private var mRewardResult: TextView? = null
    private var mSelectGiftResult: TextView? = null
    private var mInputCountResult: TextView? = null
    private var mScrollView: ScrollView? = null
    private var mWishContent: LinearLayout? = null
    private var mAddSelfWishListView: View? = null
    private var remoteWishListContent: View? = null
    private var remoteWishListEmptyView: View? = null

    /**
     * Created once in showWishList. Its data is replaced with giftList on every reload.
     */
    private var mWishSelectAdapter: WishGiftAdapter? = null
    /**
     * Created lazily on the first click of the count row, so it stays null until then.
     */
    private var mWishCountAdapter: WishGiftCountAdapter? = null

    // 添加心愿清单相关控件
    private var layoutWishResult: View? = null
    private var layoutWishAddDetail: View? = null
    private var layoutWishGiftPanel: View? = null
    private var layoutWishGiftCount: View? = null
    private var mAddItemCountInput: View? = null
    private var mAddItemSelectGift: View? = null
    private var mRVGiftCount: RecyclerView? = null
    private var mRVGiftNormal: RecyclerView? = null

    /**
     * Parallel to giftCountDescArray by index, so index 3 pairs "66" with "六六大顺".
     * onInputCountClick reads indices 0 to 5 of both.
     */
    private val giftCountArray = listOf("1", "5", "10", "66", "188", "520")
    private val giftCountDescArray = listOf("一心一意", "我的爱", "十全十美", "六六大顺", "要抱抱", "我爱你")

    // endregion

    override fun initData() {

    }

    /**
     * Attaches listeners to the view fields found in initView. If this ran before initView, every
     * ?. call would see null and attach nothing.
     */
    override fun initListener() {
        // Undoes the EventBus registration made in initView. The isRegistered check in
        // unregisterEventBus makes a repeated dismiss do nothing.
        setOnDismissCallBack { unregisterEventBus() }
        mContentView?.setOnClickListener { onBackClick(this) }
        // onStageConfirmClick passes isCancel = true to each stage method, so the back arrow
        // cancels. The ensure view's handler passes false and confirms or submits.
        mBackView?.setOnClickListener { onStageConfirmClick(this) }
        mEnsureView?.setOnClickListener { onStageCancelClick(this) }
        mAddWishListView?.setOnClickListener { onResetStageClick(this) }
        mAddItemCountInput?.setOnClickListener { onInputCountClick(this) }
        mAddItemSelectGift?.setOnClickListener { onSelectGiftClick(this) }
    }

    @SuppressLint("CheckResult")
    override fun initView(view: View) {
        // Registers before the first load starts so item events are not missed. It is balanced by
        // the dismiss callback set in initListener.
        EventBus.getDefault().register(this)
        // The keys match newInstance. Without a bundle the defaults stay in place: not the own
        // list, with empty uid and source.
        val bundle = arguments
        if (bundle != null) {
            isSelfList = bundle.getBoolean("isSelfList", false)
            remoteUid = bundle.getString("remoteUid", "")
            innerSource = bundle.getString("innerSource", "")
        }

        mContentView = view
        mBackView = view.findViewById(com.pelrotia.xinpei.R.id.iv_back)
        mEnsureView = view.findViewById(R.id.tv_sure)
        mScrollView = view.findViewById(com.pelrotia.xinpei.R.id.scroll_view)
        mWishContent = view.findViewById(R.id.layout_wish_list)
        mAddSelfWishListView = view.findViewById(R.id.layout_self_wish_list)
        remoteWishListContent = view.findViewById(R.id.layout_remote_wish_list)
        remoteWishListEmptyView = view.findViewById(R.id.remote_list_empty)
        mAddWishListView = view.findViewById(R.id.ll_add_wish_list)
        mFlexView = view.findViewById(R.id.flexbox_recommend_word)
        mRewardResult = view.findViewById(R.id.tv_select_reward)
        mSelectGiftResult = view.findViewById(R.id.tv_select_gift)
        mInputCountResult = view.findViewById(R.id.tv_gift_num)
        mAddItemCountInput = view.findViewById(R.id.rl_input_wish_count)
        mAddItemSelectGift = view.findViewById(R.id.rl_select_wish_gift)
        layoutWishResult = view.findViewById(R.id.ll_wish_list_result)
        layoutWishAddDetail = view.findViewById(R.id.layout_add_detail)
        layoutWishGiftPanel = view.findViewById(R.id.layout_gift_panel)
        layoutWishGiftCount = view.findViewById(R.id.layout_gift_count)
        mRVGiftNormal = view.findViewById(R.id.rv_gift_list)
        mRVGiftCount = view.findViewById(R.id.rv_gift_count)

        //心愿清单请求接口
        getIntimacyWishPage()

        // Sources "-1", "0" and "4" skip the show event. Any other value, including an empty one,
        // logs it together with remoteUid.
        if (!StringUtils2.isEqual("-1", innerSource) && !StringUtils2.isEqual("0", innerSource) && !StringUtils2.isEqual("4", innerSource)) {
            LogEventUtils.logEventWithReason(
                "wishes_setting_show",
                innerSource, "", "", "", remoteUid
            )
        }
    }

    override fun setContentView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.dialog_wish_list, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Stores the bean and shows the scroll view before checking the activity, so a detached dialog
     * still keeps the latest page in wishBean but builds no views.
     */
    private fun showWishList(dbean: WishListBean) {
        mScrollView?.visibility = View.VISIBLE
        wishBean = dbean
        val mActivity = activity ?: return
        if (mActivity.isDestroyed) {
            return
        }
        // The flex box is cleared first because every reload calls this method again, and old
        // words would otherwise pile up.
        if (ListUtil.isNotEmpty(dbean.interactTextList)) {
            mFlexView?.removeAllViews()
            // With five or fewer words, all of them are shown in list order.
            if (dbean.interactTextList.size <= 5) {
                for (tf in dbean.interactTextList) {
                    val itemView: View =
                        View.inflate(mActivity, R.layout.item_wish_list_recommend, null)
                    val feedNameView = itemView.findViewById<TextView>(R.id.tv_feedback_name)
                    itemView.tag = false
                    feedNameView.text = "$tf"
                    itemView.setOnClickListener { onRecommendWordClick(this, feedNameView, it) }
                    mFlexView?.addView(itemView)
                }
            } else {
                // With more than five words, exactly five distinct indices are drawn, and repeated
                // draws are skipped. With 8 words, the draws 2, 5, 2, 7, 0, 3 show words 2, 5, 7,
                // 0 and 3. The loop ends because the list holds more than five entries.
                val random = Random()
                val intList: MutableList<Int> = ArrayList()
                while (intList.size < 5) {
                    val num: Int = random.nextInt(dbean.interactTextList.size)
                    if (intList.contains(num)) {
                        continue
                    }
                    intList.add(num)
                    val itemView: View =
                        View.inflate(mActivity, R.layout.item_wish_list_recommend, null)
                    val feedNameView = itemView.findViewById<TextView>(R.id.tv_feedback_name)
                    feedNameView.text = "${dbean.interactTextList[num]}"
                    // Both word handlers copy the word into the reward label, and submitSelection
                    // later sends that label as the reward text.
                    itemView.setOnClickListener { onRandomWordClick(this, feedNameView, it) }
                    mFlexView?.addView(itemView)
                }
            }
        }
        if (isSelfList) {
            mAddSelfWishListView?.visibility = View.VISIBLE
            // Hides the add entry at three wishes: two wishes leave it visible, and three hide it.
            if (dbean.myWishList.size < 3) {
                mAddWishListView?.visibility = View.VISIBLE
            } else {
                mAddWishListView?.visibility = View.GONE
            }
            fillWishItems(dbean, true)
        } else {
            remoteWishListContent?.visibility = View.VISIBLE
            if (ListUtil.isEmpty(dbean.remoteWishList)) {
                remoteWishListEmptyView?.visibility = View.VISIBLE
            } else {
                remoteWishListEmptyView?.visibility = View.GONE
                fillWishItems(dbean, false)
            }
        }

        // The adapter is built once. Its listener turns the confirm text white as soon as a gift
        // is picked, undoing the grey set by updateStageView.
        if (mWishSelectAdapter == null) {
            mWishSelectAdapter = WishGiftAdapter(mActivity)
            mWishSelectAdapter?.setItemSelectListener(object : WishGiftAdapter.OnItemSelectListener {
                override fun onItemSelect(position: Int) {
                    getEnsureView(this@WishListDialog)?.setTextColor(Color.WHITE)
                }
            })
            mWishSelectAdapter?.setTextColor("#34384C")
            mRVGiftNormal?.adapter = mWishSelectAdapter
            mRVGiftNormal?.layoutManager = GridLayoutManager(mActivity, 4)
        }
        mWishSelectAdapter?.setNewData(wishBean?.giftList)
    }

    /**
     * Builds one inflated row per wish into mWishContent after removing the old rows. isSelf picks
     * both the list and how each row's user and button are filled.
     */
    private fun fillWishItems(dbean: WishListBean, isSelf: Boolean) {
        val wishItems: List<WishListItemBean> =
            if (isSelf) dbean.myWishList else dbean.remoteWishList
        mWishContent?.removeAllViews()
        for (wishListItem in wishItems) {
            val wishItemView: View =
                View.inflate(context, R.layout.item_wish_list, null)
            val progressView = wishItemView.findViewById<ProgressBar>(R.id.sb_wish_progress)
            val userNameView = wishItemView.findViewById<TextView>(com.pelrotia.xinpei.R.id.tv_user_name)
            val realizeView = wishItemView.findViewById<TextView>(R.id.tv_go_realize)
            val giftNameView = wishItemView.findViewById<TextView>(R.id.tv_gift_name)
            val wishProgressView = wishItemView.findViewById<TextView>(R.id.tv_wish_progress)
            val wishRewardView = wishItemView.findViewById<TextView>(R.id.tv_wish_reward)
            val userHeadView = wishItemView.findViewById<ImageView>(R.id.iv_user_head)
            val giftIconView = wishItemView.findViewById<ImageView>(R.id.iv_gift_icon)
            val deleteView = wishItemView.findViewById<ImageView>(R.id.iv_delete_wish)

            if (StringUtils2.isNotEmpty(wishListItem.name)) {
                giftNameView.text = wishListItem.name
            }
            // Gives an integer percentage, so curNum 3 of needNum 10 gives 30 and 7 of 9 gives 77.
            // needNum must be nonzero, because integer division by zero throws.
            progressView.progress = wishListItem.curNum * 100 / wishListItem.needNum
            wishProgressView.text =
                wishListItem.curNum.toString() + " / " + wishListItem.needNum.toString()
            wishRewardView.text = "升温互动：" + wishListItem.text
            ImageLoaderUtil.displayUrlFromContext(context, wishListItem.img, giftIconView)
            // The delete listener is set on every row, but the icon is visible only on own rows.
            deleteView.setOnClickListener { onWishDeleteClick(this, wishListItem, it) }

            // Own rows show the current user's name and avatar. Status 1 marks a realized wish,
            // whose button only shows a toast. Any other status lets the user ask the remote user
            // through onAskWishClick.
            if (isSelf) {
                deleteView.visibility = View.VISIBLE
                userNameView.text = HiGameKit.getInstance().currentUserName
                ImageLoaderUtil.displayAvatar(
                    context,
                    HiGameKit.getInstance().currentUserAvatar, userHeadView,
                    HiGameKit.getInstance().currentUserSex
                )
                if (1 == wishListItem.status) {
                    realizeView.text = "已实现"
                    realizeView.background = resources.getDrawable(R.drawable.bg_button_disable1, null)
                    realizeView.setOnClickListener { onWishRealizedClick(it) }
                } else {
                    realizeView.text = "求TA实现"
                    realizeView.background =
                        resources.getDrawable(R.drawable.bg_realize_wish_list, null)
                    realizeView.setOnClickListener { onAskWishClick(wishListItem, this, it) }
                }

            } else {
                // Remote rows show the remote name and avatar from the page. An unrealized wish
                // opens the send dialog through onHelpWishClick.
                deleteView.visibility = View.GONE
                if (StringUtils2.isNotEmpty(dbean.remoteUserName)) {
                    userNameView.text = dbean.remoteUserName
                }
                ImageLoaderUtil.displayUrlFromContext(context, dbean.remoteAvatar, userHeadView)

                if (1 == wishListItem.status) {
                    realizeView.text = "已实现"
                    realizeView.background = resources.getDrawable(R.drawable.bg_button_disable1, null)
                    realizeView.setOnClickListener { onRealizedHintClick(it) }
                } else {
                    realizeView.setOnClickListener { onHelpWishClick(wishListItem, this, dbean, it) }
                    realizeView.text = "帮TA实现"
                    realizeView.background =
                        resources.getDrawable(R.drawable.bg_realize_wish_list, null)
                }
            }
            mWishContent?.addView(wishItemView)
        }
    }

    /**
     * When isCancel is true, validation and the request are skipped. Both paths end on the summary
     * stage with both adapter selections cleared, but a failed validation returns early and stays
     * on the current stage.
     */
    private fun submitSelection(isCancel: Boolean) {
        if (!isCancel) {
            val wishGift = mWishSelectAdapter?.getSelectGift()
            if (wishGift == null) {
                ToastUtil.show("请选择礼物")
                return
            }
            val wishCount = mWishCountAdapter?.selectedBean
            if (wishCount == null) {
                ToastUtil.show("请填写个数")
                return
            }
            if (!StringUtils2.isEqual("-1", innerSource) && !StringUtils2.isEqual("0", innerSource) && !StringUtils2.isEqual("4", innerSource)) {
                LogEventUtils.logEventWithReason(
                    "wishes_setting_finish",
                    innerSource, wishGift.giftId + "&" + wishCount.count, "", "", remoteUid
                )
            }

            // The placeholder "选填", set by updateStageView, means no reward was picked, so an
            // empty reward text is sent in that case as well as when the label is empty.
            val s = mRewardResult?.text
            if (StringUtils2.isNotEmpty(s)) {
                val reward = mRewardResult?.text
                if (StringUtils2.isEqual(reward.toString(), "选填")) {
                    addIntimacyWish(wishGift.giftId, wishCount.count, "", remoteUid)
                } else {
                    addIntimacyWish(wishGift.giftId, wishCount.count, mRewardResult?.text.toString(), remoteUid)
                }
            } else {
                addIntimacyWish(wishGift.giftId, wishCount.count, "", remoteUid)
            }
        }

        currentStage = addWishListStageTotal
        updateStageView()
        mWishCountAdapter?.clearSelection()
        mWishSelectAdapter?.clearSelect()
    }

    /**
     * Cancel always returns to origin and clears any selected count. Confirm acts only when a
     * count is selected: it copies the count to the summary label, clears the flag and returns to
     * origin. With nothing selected it stays on the count list.
     */
    private fun selectCountStage(isCancel: Boolean) {
        if (isCancel) {
            currentStage = addWishListStageOrigin
            updateStageView()
            val wishSelectCount = mWishCountAdapter?.selectedBean
            if (wishSelectCount != null) {
                wishSelectCount.select = false
                mWishCountAdapter?.notifyDataSetChanged()
            }
        } else {
            val wishSelectCount = mWishCountAdapter?.selectedBean
            if (wishSelectCount != null) {
                currentStage = addWishListStageOrigin
                updateStageView()
                mInputCountResult?.text = wishSelectCount.count
                wishSelectCount.select = false
                mWishCountAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Same flow as selectCountStage, for the gift grid: a confirmed gift's name goes into the
     * summary label before its select flag is cleared.
     */
    private fun selectGiftStage(isCancel: Boolean) {
        if (isCancel) {
            currentStage = addWishListStageOrigin
            updateStageView()
            val selectGift = mWishSelectAdapter?.getSelectGift()
            if (selectGift != null) {
                selectGift.select = false
                mWishSelectAdapter?.notifyDataSetChanged()
            }
        } else {
            val selectGift = mWishSelectAdapter?.getSelectGift()
            if (selectGift != null) {
                currentStage = addWishListStageOrigin
                updateStageView()
                mSelectGiftResult?.text = selectGift.name
                selectGift.select = false
                mWishSelectAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Makes no request when the gift id or the count is empty. The response is parsed as a JSON
     * string: ec 0 shows success, and any other code shows the server's em. Either way it posts
     * AddWishListEvent and reloads the page.
     */
    private fun addIntimacyWish(giftId: String?, targetCount: String?, text: String?, remoteUid: String?) {
        if (StringUtils2.isEmpty(giftId) || StringUtils2.isEmpty(targetCount)) {
            return
        }
        val observable = ApiHelper.getApiService()
            .setIntimacyWish(giftId, targetCount, text, remoteUid)
            .compose(TheadHelper.applySchedulers())
        observable.subscribe({ baseResponse ->
            if (baseResponse != null) {
                val des = JSONObject(baseResponse)
                val ec = des.optInt("ec")
                val em = des.optString("em")
                if (0 == ec) {
                    ToastUtil.show("添加成功")
                } else {
                    ToastUtil.show(em)
                }
                EventBus.getDefault().post(AddWishListEvent())
                getIntimacyWishPage()
            }
        }) { throwable ->
            ToastUtil.show(throwable.message)
        }
    }

    /**
     * Only a successful delete posts AddWishListEvent, but the page is reloaded after any
     * response.
     */
    private fun deleteIntimacyWish(giftId: String?) {
        if (StringUtils2.isEmpty(giftId)) {
            return
        }
        val observable = ApiHelper.getApiService()
            .delIntimacyWish(giftId, remoteUid)
            .compose(TheadHelper.applySchedulers())
        observable.subscribe({ baseResponse ->
            if (baseResponse != null) {
                val des = JSONObject(baseResponse)
                val ec = des.optInt("ec")
                val em = des.optString("em")
                if (0 == ec) {
                    ToastUtil.show("删除成功")
                    EventBus.getDefault().post(AddWishListEvent())
                } else {
                    ToastUtil.show(em)
                }
                getIntimacyWishPage()
            }
        }, { throwable -> ToastUtil.show(throwable.message) })
    }

    /**
     * Routes the result to the companion handlers. A response carrying data reaches showWishList,
     * which redraws everything.
     */
    private fun getIntimacyWishPage() {
        val observable = ApiHelper.getApiService()
            .getIntimacyWishPage(remoteUid)
            .compose(TheadHelper.applySchedulers())
        observable.subscribe({ response -> onWishPageResponse(this, response) },
            { throwable -> onWishPageError(throwable) })
    }

    /**
     * Hides all four layouts first, then shows the one for the current stage. A value matching no
     * stage leaves all four hidden.
     */
    private fun updateStageView() {
        layoutWishResult?.visibility = View.GONE
        layoutWishAddDetail?.visibility = View.GONE
        layoutWishGiftCount?.visibility = View.GONE
        layoutWishGiftPanel?.visibility = View.GONE

        // The summary stage hides both the back arrow and the confirm text and resets the three
        // labels to their placeholders. onResetStageClick shows the two views again.
        if (currentStage == addWishListStageTotal) {
            layoutWishResult?.visibility = View.VISIBLE
            mEnsureView?.visibility = View.GONE
            mBackView?.visibility = View.GONE
            mInputCountResult?.text = "点击填写个数"
            mSelectGiftResult?.text = "点击选择礼物"
            mRewardResult?.text = "选填"
        } else if (currentStage == addWishListStageSelectGift) {
            layoutWishGiftPanel?.visibility = View.VISIBLE
            // Grey until an adapter listener reports a selection and turns the text white.
            mEnsureView?.setTextColor(Color.parseColor("#D4C8E0"))
        } else if (currentStage == addWishListStageInputCount) {
            layoutWishGiftCount?.visibility = View.VISIBLE
            mEnsureView?.setTextColor(Color.parseColor("#D4C8E0"))
        } else if (currentStage == addWishListStageOrigin) {
            layoutWishAddDetail?.visibility = View.VISIBLE
            mEnsureView?.setTextColor(Color.WHITE)
        }
    }

    /**
     * Reads the value "yyyy.MM.dd-count" stored per remoteUid. The count comes back only when the
     * date equals today's. An empty value, a value without a dash or an older date gives 0, which
     * resets the limit each day. A stored "<today>-4" gives 4.
     */
    fun parseTime(): Int {
        // 存储格式：日期-当日次数
        val time = SpUtil.getString(context, "request_wish_$remoteUid", "")
        if (StringUtils2.isNotEmpty(time)) {
            if (time.contains("-")) {
                val format = SimpleDateFormat("yyyy.MM.dd")
                var date = ""
                if (StringUtils2.isNotEmpty(time.split("-")[0])) {
                    date = time.split("-")[0]
                }
                // Formatted in the default time zone with the same pattern as saveTime, so the
                // string comparison matches within one day.
                val today = format.format(System.currentTimeMillis())
                return if (StringUtils2.isEqual(today, date)) {
                    NumberUtil.parseInt(time.split("-")[1])
                } else {
                    0
                }
            }
        }
        return 0
    }

    /**
     * Overwrites the stored value, so an older date's count is replaced by today's date and the
     * given count.
     */
    fun saveTime(clickTimes: Int) {
        val format = SimpleDateFormat("yyyy.MM.dd")
        var date = format.format(System.currentTimeMillis())
        SpUtil.putString3(
            context, "request_wish_$remoteUid",
            "$date-$clickTimes"
        )
    }

    private fun unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Any WishListItemBean posted on the default bus reloads the page after 1000 ms, posted
     * through the root view. If the root view is null, nothing happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WishListItemBean) {
        mContentView?.postDelayed({ reloadWishList(this@WishListDialog) }, 1000)
    }

    /**
     * Builds an IM text message whose body is the JSON of messageParams. newExtra carries the card
     * fields, and ext carries fallback text with a highlight color for clients without the card.
     * The message is handed to MessageDistributor before the network send, and the send callback
     * goes to onGiftSent.
     */
    fun sendMsg(wishGift: WishListItemBean) {
        val currentUserId = HiGameKit.getInstance().user.userAccount.uid
        val remoteUid = remoteUid
        val message = ChatMessageBuilder.createChatMessage(currentUserId, remoteUid)
        val messageBody = PhotonIMTextBody()
        val messageParams =
            ChatMessageBuilder.buildMessageParams(currentUserId, remoteUid, "", 1, "", "", "2", false, "", "") as HashMap<String, Any>
        val params = HashMap<String, Any>()
        params["title"] = "亲爱的：我有个想要的礼物，\n你能帮我实现心愿嘛~"
        val giftImg = wishGift.img
        if (giftImg != null) {
            params["giftImg"] = giftImg
        }
        val giftName = wishGift.name
        if (giftName != null) {
            params["giftName"] = giftName
        }
        val giftId: String? = wishGift.giftId
        if (giftId != null) {
            params["giftId"] = giftId
        }
        val price: String? = wishGift.price
        if (price != null) {
            params["giftPriceValue"] = price
            params["giftPrice"] = price + "爱心"

        }
        params["from"] = "1"
        val feedback = "升温互动:" + wishGift.text
        params["interactive"] = feedback
        val curNum = wishGift.curNum
        val needNum = wishGift.needNum
        params["numText"] = curNum.toString() + "/" + needNum.toString()
        params["curNum"] = curNum.toString()
        params["needNum"] = needNum.toString()

        // Multiplies the remaining count by the unit price: needNum 10, curNum 4 and price "20"
        // give "总计120爱心". A price that does not parse as an integer leaves the key out.
        val sum = wishGift.needNum - wishGift.curNum
        wishGift.price?.toIntOrNull()?.let { params["giftAllPrice"] = "总计" + sum * it + "爱心" }
        params["type"] = "10"
        params["cardType"] = "3"
        // The card's remoteAvatar and remoteUid carry the current user's own avatar and uid, the
        // values the receiving side gets.
        val remoteAvatar = HiGameKit.getInstance().currentUserAvatar
        params["remoteAvatar"] = remoteAvatar
        params["remoteUid"] = currentUserId

        val em = HashMap<String, Any>()
        em["highlightTextColor"] = "5374FF"
        em["text"] = "对方请求你为他实现心愿清单，请升级至新版本查看"
        em["highlightText"] = ""

        messageParams["_"] = "event"
        messageParams["BUSI_type"] = "2"
        messageParams["toId"] = remoteUid
        messageParams["fromId"] = currentUserId
        messageParams["eventid"] = ImEvent.TV_MSG_LEVEL.eventId
        messageParams["newExtra"] = params
        messageParams["ext"] = em

        message.from = HiGameKit.getInstance().currentUserHiID
        messageBody.content = Gson().toJson(messageParams)
        message.body = messageBody
        val msg = ImMessageWrapper.wrap(message, 0, 125, 0)
        val event = RoomMessageEvent()
        event.ext = messageBody.content
        msg.event = event
        MessageDistributor.getInstance().sendMessage(msg)
        HnSendMessageInstance.instance.sendMessage(message) { sendResult, desc, createTime ->
            this@WishListDialog.onGiftSent(
                message,
                msg,
                sendResult,
                desc,
                createTime
            )
        }
    }

    /**
     * Logs the result, dismisses the dialog and posts GiftWallSendGiftChatBean with both the raw
     * and the wrapped message, so subscribers get the send result.
     */
    private fun onGiftSent(
        message: PhotonIMMessage,
        msg: MomMessage,
        sendResult: Int,
        desc: String?,
        createTime: Long,
    ) {
        MDLog.i("---------->", desc + " $sendResult $createTime")
        dismiss()
        EventBus.getDefault().post(GiftWallSendGiftChatBean(sendResult, desc, createTime, message, msg))
    }

    companion object {
        /**
         * The keys are read back in initView. Bundle.getString with a default returns "" for a
         * null string stored here.
         */
        fun newInstance(
            isSelfList: Boolean,
            remoteUid: String?,
            innerSource: String?,
        ): WishListDialog {
            val bundle: Bundle = Bundle()
            bundle.putBoolean("isSelfList", isSelfList)
            bundle.putString("remoteUid", remoteUid)
            bundle.putString("innerSource", innerSource)
            val wishListDialog = WishListDialog()
            wishListDialog.setArguments(bundle)
            return wishListDialog
        }

        private fun onBackClick(dialog: WishListDialog) {
            dialog.dismiss()
        }

        /**
         * Passes true, so each stage takes its cancel branch. On the origin stage this means
         * submitSelection(true), which returns to the summary without a request.
         */
        private fun onStageConfirmClick(dialog: WishListDialog) {
            if (dialog.currentStage == dialog.addWishListStageSelectGift) {
                dialog.selectGiftStage(true)
            } else if (dialog.currentStage == dialog.addWishListStageInputCount) {
                dialog.selectCountStage(true)
            } else if (dialog.currentStage == dialog.addWishListStageOrigin) {
                dialog.submitSelection(true)
            }
        }

        /**
         * Passes false, so a picker stage confirms its selection and the origin stage validates
         * and submits.
         */
        private fun onStageCancelClick(dialog: WishListDialog) {
            if (dialog.currentStage == dialog.addWishListStageSelectGift) {
                dialog.selectGiftStage(false)
            } else if (dialog.currentStage == dialog.addWishListStageInputCount) {
                dialog.selectCountStage(false)
            } else if (dialog.currentStage == dialog.addWishListStageOrigin) {
                dialog.submitSelection(false)
            }
        }

        /**
         * Moves from the summary to the origin stage and shows the back and confirm views that the
         * summary stage hid.
         */
        private fun onResetStageClick(dialog: WishListDialog) {
            dialog.currentStage = dialog.addWishListStageOrigin
            dialog.updateStageView()
            dialog.mEnsureView?.visibility = View.VISIBLE
            dialog.mBackView?.visibility = View.VISIBLE
        }

        /**
         * Opens the count stage. On the first call it builds seven entries: six from the two
         * parallel arrays, plus a seventh made of empty strings.
         */
        private fun onInputCountClick(dialog: WishListDialog) {
            dialog.currentStage = dialog.addWishListStageInputCount
            dialog.updateStageView()
            if (dialog.mWishCountAdapter == null) {
                val wishList = ArrayList<WishCountBean>()
                for (i in 0..6) {
                    val wishCount: WishCountBean
                    if (i == 6) {
                        wishCount = WishCountBean("", "", "", false)
                    } else {
                        wishCount = WishCountBean(
                            dialog.giftCountArray[i],
                            dialog.giftCountDescArray[i],
                            "",
                            false
                        )
                    }
                    wishList.add(wishCount)
                }
                dialog.mWishCountAdapter = WishGiftCountAdapter(dialog.activity, wishList)
                dialog.mWishCountAdapter?.setOnItemSelectListener(object : WishGiftAdapter.OnItemSelectListener {
                    override fun onItemSelect(position: Int) {
                        getEnsureView(dialog)?.setTextColor(Color.WHITE)
                    }
                })
                dialog.mRVGiftCount?.adapter = dialog.mWishCountAdapter
                dialog.mRVGiftCount?.layoutManager = LinearLayoutManager(
                    dialog.activity,
                    LinearLayoutManager.VERTICAL, false
                )
            }
        }

        private fun onSelectGiftClick(dialog: WishListDialog) {
            dialog.currentStage = dialog.addWishListStageSelectGift
            dialog.updateStageView()
        }

        private fun onRecommendWordClick(dialog: WishListDialog, clickView: TextView, view: View) {
            dialog.mRewardResult?.text = clickView.text.toString()
        }

        private fun onRandomWordClick(dialog: WishListDialog, clickView: TextView, backView: View) {
            dialog.mRewardResult?.text = clickView.text.toString()
        }

        /**
         * Asks for confirmation first. The listener's negativeClick runs the delete, and
         * positiveClick does nothing. The giftId parameter is the whole wish item.
         */
        private fun onWishDeleteClick(dialog: WishListDialog, giftId: WishListItemBean, v: View) {
            AlertUtil.showInfoDialog(dialog.activity,
                "确定要删除该心愿吗？删除后进度重置，心愿失效",
                "取消", "确认", object : AlertUtil.DialogListener {
                    override fun positiveClick() {}
                    override fun negativeClick() {
                        onDeleteConfirmed(dialog, giftId)
                    }
                })
        }

        private fun onDeleteConfirmed(dialog: WishListDialog, giftId: WishListItemBean) {
            dialog.deleteIntimacyWish(giftId.giftId)
        }

        private fun onWishRealizedClick(v: View) {
            ToastUtil.show("你的心愿清单已实现，快去分享其他心愿～")
        }

        private fun onRealizedHintClick(v: View) {
            ToastUtil.show("该心愿清单已实现，还有其他心愿清单等你实现～")
        }

        /**
         * Logs the remaining count as "giftId&sum", so needNum 10 and curNum 4 log "id&6".
         * innerSource "-1" or "3" is forwarded to the send dialog, and any other value becomes "".
         */
        private fun onHelpWishClick(giftId: WishListItemBean, dialog: WishListDialog, wish: WishListBean, v: View) {
            val sum = giftId.needNum - giftId.curNum
            LogEventUtils.logEventWithReason(
                "wishes_help_click",
                "1", giftId.giftId + "&" + sum, "", "", dialog.remoteUid
            )
            if (StringUtils2.isEqual(dialog.innerSource, "-1")) {

                SendWishGiftEnsureDialog.newInstance(
                    giftId, dialog.remoteUid,
                    wish.remoteAvatar, "-1"
                ).show(dialog.childFragmentManager)
            } else if (StringUtils2.isEqual(dialog.innerSource, "3")) {
                SendWishGiftEnsureDialog.newInstance(
                    giftId, dialog.remoteUid, wish.remoteAvatar,
                    "3"
                ).show(dialog.childFragmentManager)
            } else {
                SendWishGiftEnsureDialog.newInstance(giftId, dialog.remoteUid, wish.remoteAvatar, "")
                    .show(dialog.childFragmentManager)
            }

        }

        /**
         * The check is times > 10, so stored counts 0 to 10 still send: 11 asks per remoteUid per
         * day. The count is saved as soon as the send starts, without waiting for its result.
         */
        private fun onAskWishClick(feedNameView: WishListItemBean, dialog: WishListDialog, realizeView: View) {
            var sum = feedNameView.needNum - feedNameView.curNum
            LogEventUtils.logEventWithReason(
                "wishes_ask_click",
                "1", feedNameView.giftId + "&" + sum, "", "", dialog.remoteUid
            )
            val times = dialog.parseTime()
            if (times > 10) {
                ToastUtil.show("已达到今日发起上限")
            } else {
                dialog.sendMsg(feedNameView)
                dialog.saveTime(times + 1)
            }
        }

        private fun reloadWishList(dialog: WishListDialog) {
            dialog.getIntimacyWishPage()
        }

        /**
         * A response with data goes to showWishList, null data shows the server message, and a
         * null response is ignored.
         */
        private fun onWishPageResponse(dialog: WishListDialog, response: BaseResponse<WishListBean>?) {
            if (response != null) {
                if (response.data != null) {
                    val bean: WishListBean? = response.data
                    dialog.showWishList(bean!!)
                } else {
                    ToastUtil.show(response.msg)
                }
            }
        }

        private fun onWishPageError(throwable: Throwable) {
            ToastUtil.show(throwable.message)
        }

        /**
         * Gives the adapter selection listeners access to the confirm text.
         */
        private fun getEnsureView(dialog: WishListDialog): TextView? {
            return dialog.mEnsureView
        }
    }
}
