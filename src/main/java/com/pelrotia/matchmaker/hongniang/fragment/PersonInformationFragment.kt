/*
 * Shows the introduction tab of a user profile: the ID, verification badges, a two-column
 * base-info grid, the family card, groups, top guard avatars, a gift-wall preview and tag chips.
 * initViews binds the views, builds the adapters and wires the shared click listener, then pulls
 * the profile from a hosting PersonProfilerActivity if there is one. setData pushes a User into
 * the views and can be called again later. It stores userId, userProfile and familyItem, which the
 * click handlers later read. onClick tells the tapped view apart by identity, while the family
 * card and the gift wall have their own handlers.
 */
package com.pelrotia.matchmaker.hongniang.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.flexbox.FlexboxLayout
import com.talvetra.framework.base.BaseActivity
import com.talvetra.framework.base.BaseTabOptionFragment
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.MomoKit
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.android.view.CircleImageView
import com.pelrotia.matchmaker.bean.FamilyItem
import com.pelrotia.matchmaker.bean.GroupReponse
import com.pelrotia.matchmaker.bean.User
import com.pelrotia.matchmaker.bean.UserBaseInfo
import com.pelrotia.matchmaker.bean.UserProfile
import com.pelrotia.matchmaker.hongniang.AppConstants
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.activity.ApproveManageActivity
import com.pelrotia.matchmaker.hongniang.activity.BlindDateConditionActivity
import com.pelrotia.matchmaker.hongniang.activity.PersonProfilerActivity
import com.pelrotia.matchmaker.hongniang.activity.PersonalProfileEditActivity
import com.pelrotia.matchmaker.hongniang.activity.gift.GiftWallActivity
import com.pelrotia.matchmaker.hongniang.activity.selfhoob.SelfSettingActivity
import com.pelrotia.matchmaker.hongniang.adapter.GroupAdapter
import com.pelrotia.matchmaker.hongniang.adapter.PersonInfoAdapter
import com.pelrotia.matchmaker.hongniang.familydetial.FamilyDetailNewActivity
import com.pelrotia.matchmaker.hongniang.im.MessageUtils
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil
import com.pelrotia.matchmaker.hongniang.view.roundedimageview.RoundedImageView
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.util.DensityUtil
import com.pelrotia.matchmaker.util.FlavorNameUtil
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.ScaleGrayUtil
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.util.SwitchEnum

/**
 * 资料页-简介页
 * 资料 + 信息 + 家族 + 我的礼物墙 + 我的守护 + tags
 */
class PersonInformationFragment : BaseTabOptionFragment(),
    View.OnClickListener {
    private var baseInfoList: RecyclerView? = null
    /**
     * Stays empty until setData runs. The clipboard copy, the guard-list URL, the family-card
     * message and the gift wall all use it.
     */
    private var userId: String = ""
    private var matchCondition: TextView?=null


    /**
     * The same list instance is handed to GroupAdapter in initData. setData refills it in place so
     * the adapter keeps seeing the current groups.
     */
    private val groupInfos = ArrayList<GroupReponse>()
    private var groupAdapter: GroupAdapter? = null
    private var baseInfoAdapter: PersonInfoAdapter? = null
    private var groupTitle: TextView? = null
    private var editBaseProfileIcon: ImageView? = null
    private var editZeouIcon: ImageView? = null
    private var editTagIcon: ImageView? = null
    private var selfSettingView: View? = null
    private var familyInvite: TextView? = null
    private var matchConditionParent: View? = null
    private var guardParent: View? = null
    private var heGuardText: TextView? = null
    private var guardParentView: View? = null
    private var guardTitle: View? = null
    private var guardOneIcon: ImageView? = null
    private var guardTwoIcon: ImageView? = null
    private var guardThreeIcon: ImageView? = null
    private var copyView: View? = null
    private var giftParent: View? = null
    private var profileId: TextView? = null
    private var giftTitle: TextView? = null
    private var giftLightNum: TextView? = null
    private var giftLightTotal: TextView? = null
    private var giftTopLayout: LinearLayout? = null

    private var emptyContent: TextView? = null
    private var parentTagTitle: View? = null

    private var realNameView: CircleImageView? = null
    private var videoView: CircleImageView? = null
    private var phoneView: CircleImageView? = null
    private var wechatView: CircleImageView? = null
    private var userProfile: UserProfile?=null
    //家族名片
    private var rootFamilyItem: View? = null

    //无家族状态
    private var layoutEmptyFamily: View? = null

    //家族描述
    private var familyDec: TextView? = null
    //家族名称
    private var familyName: TextView? = null
    //家族头像
    private var familyAvatar: RoundedImageView? = null

    /**
     * Set by setData and read by onFamilyCardClick. It is null until the first setData call.
     */
    private var familyItem: FamilyItem? = null
    private var flexboxLayout: FlexboxLayout? = null
    override fun getLayout(): Int {
        return R.layout.fragment_person_information
    }

    /**
     * Every binding has to happen here before initListener and setData run, because both
     * dereference these fields with !!.
     */
    override fun initViews(contentView: View?) {
        if (contentView != null) {
            realNameView = contentView.findViewById<View>(R.id.ll_renzheng_real_name) as CircleImageView
            videoView = contentView.findViewById<View>(R.id.ll_renzheng_video) as CircleImageView
            phoneView = contentView.findViewById<View>(R.id.ll_renzheng_phone) as CircleImageView
            wechatView = contentView.findViewById<View>(R.id.ll_renzheng_wxchat) as CircleImageView
            baseInfoList = contentView.findViewById<View>(R.id.rv_base_info) as RecyclerView
            matchCondition = contentView.findViewById<View>(R.id.tv_match_condition) as TextView

            groupTitle = contentView.findViewById<View>(R.id.tv_group_title) as TextView


            editZeouIcon = contentView.findViewById<View>(R.id.iv_edit_base_zeou) as ImageView
            editBaseProfileIcon = contentView.findViewById<View>(R.id.iv_edit_base_profile) as ImageView
            matchConditionParent = contentView.findViewById(R.id.rl_match_condition_parent)

            guardParent = contentView.findViewById(R.id.guard_parent)
            heGuardText = contentView.findViewById<View>(R.id.tv_he_guard_text) as TextView

            guardOneIcon = contentView.findViewById<View>(R.id.iv_guard_one) as ImageView
            guardTwoIcon = contentView.findViewById<View>(R.id.iv_guard_two) as ImageView
            guardThreeIcon = contentView.findViewById<View>(R.id.iv_guard_three) as ImageView
            flexboxLayout = contentView.findViewById<View>(R.id.flexbox_profile_tag) as FlexboxLayout
            editTagIcon = contentView.findViewById<View>(R.id.iv_edit_base_tag) as ImageView
            selfSettingView = contentView.findViewById(R.id.tv_selfhood_setting)
            guardParentView = contentView.findViewById(R.id.tv_guard_parent)
            giftParent = contentView.findViewById(R.id.gift_parent)
            giftTitle = contentView.findViewById(R.id.tv_gift_title)
            giftLightNum = contentView.findViewById(R.id.tv_gift_light_num)
            giftLightTotal = contentView.findViewById(R.id.tv_gift_total_num)
            giftTopLayout = contentView.findViewById(R.id.ll_gift_top)
            guardTitle = contentView.findViewById(R.id.tv_guard_title)

            parentTagTitle = contentView.findViewById(R.id.tag_title)
            emptyContent = contentView.findViewById<View>(com.pelrotia.xinpei.R.id.tv_empty_content) as TextView

            rootFamilyItem = contentView.findViewById(R.id.root_family_item)
            layoutEmptyFamily = contentView.findViewById(R.id.root_no_family)
            familyDec = contentView.findViewById<View>(R.id.tv_family_dec) as TextView
            familyName = contentView.findViewById<View>(R.id.tv_family_name) as TextView
            familyAvatar = contentView.findViewById<View>(R.id.iv_family_avatar) as RoundedImageView
            profileId = contentView.findViewById<View>(R.id.tv_profile_id) as TextView
            familyInvite = contentView.findViewById<View>(R.id.tv_family_invite) as TextView
            copyView = contentView.findViewById<View>(R.id.tv_copy) as View
        }
        // The adapters must exist before setData fills them, and the listeners need the views
        // bound just above.
        initData()
        initListener()
        (activity as? PersonProfilerActivity)?.profileUser?.let { setData(it) }
    }

    /**
     * GroupAdapter keeps a reference to groupInfos. The base-info adapter starts empty and
     * receives its rows through replaceData in setData.
     */
    private fun initData() {
        groupAdapter = GroupAdapter(groupInfos)
        baseInfoAdapter = PersonInfoAdapter(ArrayList())
    }

    private fun initListener() {
        editZeouIcon!!.setOnClickListener(this)
        editBaseProfileIcon!!.setOnClickListener(this)
        realNameView!!.setOnClickListener(this)
        videoView!!.setOnClickListener(this)
        phoneView!!.setOnClickListener(this)
        wechatView!!.setOnClickListener(this)
        guardParent!!.setOnClickListener(this)
        editTagIcon!!.setOnClickListener(this)
        selfSettingView!!.setOnClickListener(this)
        copyView!!.setOnClickListener(this)
        familyInvite!!.setOnClickListener(this)
    }

    private var follow: Int = 0
    /**
     * A user given before initViews has bound the views is bound from initViews instead, with the
     * profile the activity holds. Every view below is dereferenced with !!.
     */
    fun setData(user: User) {
        // profileId is bound near the end of initViews, so a null value means the views are not
        // ready yet and nothing can be drawn.
        if (profileId == null) {
            return
        }
        this.userProfile = user.userProfile
        this.userId = user.userAccount.uid
        profileId!!.text = "ID: $userId"
        val userMatchQualification = user.userMatchQualification
        // Builds a sentence describing who the user is looking for: an optional place, then an
        // optional age range, then a gender word.
        val sb = StringBuilder("我正在找")
        var isTagStart = false
        // A workPlace of "全国" is treated like an empty one and left out. isTagStart records that a
        // place was written, so the age part gets a leading full-width comma.
        if (StringUtils2.isNotEmpty(userMatchQualification.workPlace) && "全国" != userMatchQualification.workPlace) {
            isTagStart = true
            sb.append(userMatchQualification.workPlace)
            sb.append("的")
        }
        if (StringUtils2.isNotEmpty(userMatchQualification.age)) {
            // The age field is read as "start~end", where -1 means no bound. For example "-1~30"
            // gives "30岁以下的", "25~-1" gives "25岁以上的", and "25~30" appends the raw text as
            // "25~30岁的". Both parts being -1, or any value that does not split into exactly two
            // parts, adds nothing.
            val splitText = userMatchQualification.age.split("~")
            if (splitText.size == 2) {
                val startAge = splitText[0]
                val endAge = splitText[1]
                if (startAge == "-1" && endAge != "-1") {
                    if (isTagStart) sb.append("，")
                    sb.append(endAge)
                    sb.append("岁以下的")
                } else if (startAge != "-1" && endAge == "-1") {
                    if (isTagStart) sb.append("，")
                    sb.append(startAge)
                    sb.append("岁以上的")
                } else if (startAge != "-1" && endAge != "-1") {
                    if (isTagStart) sb.append("，")
                    sb.append(userMatchQualification.age)
                    sb.append("岁的")
                }
            }

        }
        // Sex "2", the value that elsewhere picks 她, yields 男生. Any other value, including an
        // empty one, yields 女生.
        val tag = if ("2" != user.userProfile.sex)  "女生" else "男生"
        sb.append(tag)
        //set 认证
        val userApproveInfo = user.userApproveInfo
        // Real-name, phone and WeChat badges stay tappable only at status 0, but the video badge
        // is tappable for any status except 1. A status of 2 therefore disables the real-name
        // badge yet leaves the video badge enabled. Status 1 swaps each badge to its verified
        // icon.
        realNameView!!.isEnabled = userApproveInfo.realStatus == 0
        if (userApproveInfo.realStatus == 1) {
            realNameView!!.setImageResource(R.drawable.ic_renzheng_shiming)
        }
        videoView!!.isEnabled = userApproveInfo.realPersonStatus != 1
        if (userApproveInfo.realPersonStatus == 1) {
            videoView!!.setImageResource(R.drawable.ic_renzheng_shiping)
        }
        phoneView!!.isEnabled = userApproveInfo.mobileStatus == 0
        if (userApproveInfo.mobileStatus == 1) {
            phoneView!!.setImageResource(R.drawable.ic_renzheng_mobile)
        }
        wechatView!!.isEnabled = userApproveInfo.wxStatus == 0
        if (userApproveInfo.wxStatus == 1) {
            wechatView!!.setImageResource(R.drawable.renzheng_wechat)
        }
        //基础信息
        if (user.userBaseInfo != null && ListUtil.isNotEmpty(user.baseInfoItemList)) {
            baseInfoAdapter!!.replaceData(user.baseInfoItemList)
        }
        // The two-column layout manager and the adapter are reassigned on every call, not once
        // during setup.
        baseInfoList!!.layoutManager = GridLayoutManager(context, 2)
        baseInfoList!!.adapter = baseInfoAdapter
        //家族
        val userBaseInfo = user.userBaseInfo
        // Kept in familyItem so that a later tap on the family card can open this family.
        familyItem = userBaseInfo.familyInfo
        setFamilyData(familyItem!!)
        //家族结束
        follow = userBaseInfo.follow


        // A non-empty list replaces the adapter's backing list in place and notifies it. An empty
        // list only installs the empty_profile_group layout as the adapter's empty view.
        val groupInfosData = userBaseInfo.groupInfos
        if (ListUtil.isNotEmpty(groupInfosData)) {
            groupInfos.clear()
            groupInfos.addAll(groupInfosData)
            groupAdapter!!.notifyDataSetChanged()
        } else {
            val emptyLayout = View.inflate(activity, R.layout.empty_profile_group, null)
            groupAdapter!!.setEmptyView(emptyLayout)
        }

        // The viewed user is compared with the logged-in account's uid. Only on your own profile
        // do the edit icons appear and the tags become editable. Otherwise the group title follows
        // the sex rule, where "2" gives 她 and anything else gives 他.
        if (userId == HiGameKit.getInstance().user?.userAccount?.uid) {
            setTag(true, user)

            editZeouIcon!!.visibility = View.VISIBLE
            editBaseProfileIcon!!.visibility = View.VISIBLE
            groupTitle!!.text = "我的家族："
        } else {
            setTag(false, user)

            if ("2" == user.userProfile.sex) {
                groupTitle!!.text = "她的家族："
            } else {
                groupTitle!!.text = "他的家族："
            }
        }
        //守护 start ***
        if (ScaleGrayUtil.checkSwitch(SwitchEnum.ExpGuardShowAB) && userBaseInfo.guarder != null
            && ListUtil.isNotEmpty(userBaseInfo.topGuarders)
        ) {
            guardParent!!.visibility = View.VISIBLE
            if ("1" == user.userProfile.sex) {
                heGuardText!!.text = "他的守护"
            } else {
                heGuardText!!.text = "她的守护"
            }
            if (HiGameKit.isMyself(userId)) {
                heGuardText!!.text = "我的守护"
            }
            val topGuarders = userBaseInfo.topGuarders
            setGuarders(topGuarders)
        } else {
            guardParent!!.visibility = View.GONE
        }

        // guardStatus 1 hides the guard title and its parent view. Nothing in this class shows
        // them again.
        if (user.guardStatus == 1) {
            guardTitle!!.visibility = View.GONE
            guardParentView!!.visibility = View.GONE
        }
        //守护 end ***

        //更新我的礼物墙
        if (user.lightGiftNums > 0 && ListUtil.isNotEmpty(user.lightGiftInfos)) {
            if (StringUtils2.isEqual(userId,HiGameKit.getInstance().getCurrentUserHiID())) {
                LogEventUtils.logEventWithReason("personal_giftwall_show", "", "","", "1", userId)
            } else {
                LogEventUtils.logEventWithReason("personal_giftwall_show", "", "","", "2", userId)
            }
            giftParent!!.visibility = View.VISIBLE
            giftParent!!.setOnClickListener(this::onGiftWallClick)
            giftTitle!!.text =
                if (StringUtils2.isEqual(HiGameKit.getInstance().currentUserHiID,userId)) "我的礼物墙" else if ("2" == user.userProfile.sex) "她的礼物墙" else "他的礼物墙"
            giftLightNum!!.text = "已点亮" + user.lightGiftNums
            giftLightTotal!!.text = "/" + user.allGiftNums
            // The old thumbnails are cleared first so that repeated setData calls do not stack
            // images.
            giftTopLayout!!.removeAllViews()
            // At most three thumbnails are shown. Five lit gifts give 3 images and two give 2.
            // Each is a 52dp square with a 12dp right margin.
            val coun = 3.coerceAtMost(user.lightGiftInfos.size)
            for (i in 0 until coun) {
                val imageView = ImageView(context)
                val param = LinearLayout.LayoutParams(
                    DensityUtil.dpToPx(52F),
                    DensityUtil.dpToPx(52F)
                )
                param.rightMargin = DensityUtil.dpToPx(12F)
                giftTopLayout!!.addView(imageView, param)
                ImageLoaderUtil.displayUrlFromContext(context, user.lightGiftInfos[i].image, imageView)
            }
        } else {
            giftParent!!.visibility = View.GONE
        }

    }

    /**
     * Returns without touching any view when neither the viewed user nor the logged-in user has a
     * familyId. If only the logged-in user has one, the empty-family layout is shown instead of
     * the card. The role maps 0 to 成员, 1 and 3 to 族长 and 2 to 副族长, and any other value leaves it
     * blank. For example, memberNum 12 with type 2 reads "12人 | 副族长".
     */
    private fun setFamilyData(familyInfo: FamilyItem){
        if (familyInfo.familyId.isNullOrEmpty() && HiGameKit.getInstance().user?.userBaseInfo?.familyInfo?.familyId.isNullOrEmpty()){
            return
        }
        groupTitle!!.visibility = View.VISIBLE
        if (familyInfo.familyId.isNullOrEmpty()){
            rootFamilyItem!!.visibility = View.GONE
            layoutEmptyFamily!!.visibility = View.VISIBLE
        }else{
            LogEventUtils.logEventSimple("p_family_card")
            rootFamilyItem!!.visibility = View.VISIBLE
            layoutEmptyFamily!!.visibility = View.GONE
            val familyRole = when(familyInfo.familyLeaderType){
                0 -> "成员"
                1 -> "族长"
                2 -> "副族长"
                3 -> "族长"
                else -> ""
            }
            familyDec!!.text = "${familyInfo.memberNum}人 | $familyRole"
            familyName!!.text = familyInfo.name
            ImageLoaderUtil.displayUrlWithPlaceholder(
                activity,
                familyInfo.avatar,
                familyAvatar,
                R.drawable.avatar_famliy_defalut
            )
        }
    }

    /**
     * Each of the three slots is handled by its own when block. Slot one loads the first avatar
     * and never changes its own visibility. With a list of two, icons one and two load and icon
     * three is hidden. The placeholder is the female default for sex "2" and the male default
     * otherwise.
     */
    private fun setGuarders(guarders: ArrayList<UserBaseInfo.TopGuarders>) {
        when {
            guarders.size >= 1 -> {
                val topGuarders = guarders[0]
                ImageLoaderUtil.displayUrlFromFragmentWithPlaceholder(
                    this,
                    topGuarders.avatar,
                    guardOneIcon
                    ,if ("2" != topGuarders.sex) R.drawable.avatar_default_all_nan else R.drawable.avatar_default_all_nv
                )
            }
            else -> {
                // With an empty list, slots two and three are hidden here and then hidden again by
                // the blocks below. setData only calls this method with a non-empty list.
                guardTwoIcon!!.visibility = View.GONE
                guardThreeIcon!!.visibility = View.GONE
            }
        }


        when {
            guarders.size >= 2 -> {
                guardTwoIcon!!.visibility = View.VISIBLE
                val topGuarders1 = guarders[1]
                ImageLoaderUtil.displayUrlFromFragmentWithPlaceholder(
                    this,
                    topGuarders1.avatar,
                    guardTwoIcon,
                    if ("2" != topGuarders1.sex) R.drawable.avatar_default_all_nan else R.drawable.avatar_default_all_nv
                )
            }
            else -> {
                guardTwoIcon!!.visibility = View.GONE
            }
        }

        when {
            // The third icon is shown for three or more guarders.
            guarders.size >= 3 -> {
                guardThreeIcon!!.visibility = View.VISIBLE
                val topGuarders2 = guarders[2]
                ImageLoaderUtil.displayUrlFromFragmentWithPlaceholder(
                    this,
                    topGuarders2.avatar,
                    guardThreeIcon,
                    if ("2" != topGuarders2.sex) R.drawable.avatar_default_all_nan else R.drawable.avatar_default_all_nv
                )
            }
            else -> {
                guardThreeIcon!!.visibility = View.GONE
            }
        }
    }

    /**
     * Nothing changes when the user has no tags object. Statuses 1 and 2 on your own profile swap
     * the chip area for the self-setting entry and the empty message, and status 2 also replaces
     * that message's text.
     */
    private fun setTag(clickable: Boolean, user: User) {
        user.tags ?: return
        when {
            clickable && user.tags.status == 1  -> {
                editTagIcon!!.visibility = View.GONE
                //自助配置tag
                selfSettingView!!.visibility = View.VISIBLE
                emptyContent!!.visibility = View.VISIBLE
                flexboxLayout!!.visibility = View.GONE
            }
            clickable && user.tags.status == 2  -> {
                editTagIcon!!.visibility = View.GONE
                emptyContent!!.text ="标签库已更新，快去看看吧!"
                //自助配置tag
                selfSettingView!!.visibility = View.VISIBLE
                emptyContent!!.visibility = View.VISIBLE
                flexboxLayout!!.visibility = View.GONE
            }
            else -> {
                // The edit icon is only turned on for the owner. A visitor's edit icon keeps
                // whatever visibility the layout gave it.
                if (clickable)  editTagIcon!!.visibility = View.VISIBLE
                selfSettingView!!.visibility = View.GONE
                emptyContent!!.visibility = View.GONE
                flexboxLayout!!.visibility = View.VISIBLE
            }
        }

        // Chips are built only for status 0 with a non-empty list. In every other case the chip
        // area is hidden, and for visitors the whole tag title goes too. So an owner at status 0
        // with no tags sees the edit icon but no chips.
        if (ListUtil.isNotEmpty(user.tags.list) && user.tags.status == 0 ){
            // The old chips are cleared first so that repeated setData calls do not duplicate
            // them.
            flexboxLayout!!.removeAllViews()
            for (index in user.tags.list.indices){
                val view =View.inflate(requireContext(), R.layout.item_person_solide,null)
                val textName = view.findViewById<TextView>(R.id.tv_profile_name)
                textName.text=user.tags.list[index].tag_content
                flexboxLayout!!.addView(view)
            }
        }else{
            flexboxLayout!!.visibility = View.GONE
            if(!clickable) parentTagTitle!!.visibility = View.GONE
        }
    }

    /**
     * The family card listener is attached here rather than in initListener. It dereferences
     * rootFamilyItem, so initViews must already have bound it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        rootFamilyItem!!.setOnClickListener(this::onFamilyCardClick)
    }

    /**
     * Nothing is loaded here; content arrives only through setData.
     */
    override fun onLoad() {
    }


    private fun gotoEditProfile() {
        val intent = Intent(activity, PersonalProfileEditActivity::class.java)
        startActivity(intent)
    }
    /**
     * Views are told apart by reference, and the order of checks matters. The verification branch
     * requires your own profile, so on someone else's profile a tap on a badge matches no branch
     * and does nothing.
     */
    override fun onClick(v: View?) {
        if (v === editZeouIcon) {
            BlindDateConditionActivity.start(activity)
        } else if (v === selfSettingView) {
            LogEventUtils.logEventSimple("click_set_label_profile")
            val lifeActivity = requireActivity()
            SelfSettingActivity.start(lifeActivity)
        } else if (v == editTagIcon) {
            LogEventUtils.logEventSimple("click_set_label_profile")
             val lifeActivity = requireActivity()
            SelfSettingActivity.start(lifeActivity)
        } else if (v === editBaseProfileIcon) {
            gotoEditProfile()
        } else if (v == guardParent) {
            // The click is logged under a different event for your own profile than for someone
            // else's.
            if (HiGameKit.isMyself(userId)) {
                LogEventUtils.logEventSimple("click_profile_guardlist")
            } else {
                LogEventUtils.logEventSimple("click_visit_guardlist")
            }

            val activity = activity
            if (activity is PersonProfilerActivity) {
                activity.markCalled()
            }
            // The guard-list URL is built by replacing the "remoteUidsss" placeholder in
            // AppConstants.USER_GUARDER with the viewed userId. The result opens in the web
            // activity route.
            ARouter.getInstance().build("/MKWeb/activity").withString("param_start_url", AppConstants.USER_GUARDER.replace("remoteUidsss", userId, false)).navigation()

        } else if (userId == HiGameKit.getInstance().user.userAccount.uid && (v === realNameView || v === videoView || v === phoneView || v === wechatView)) {
            ApproveManageActivity.start(activity)
        } else if (v === copyView) {
            //复制ID
            MomoKit.copyToClipboard(userId)
            // The toast text starts with the flavor's display name.
            ToastUtil.show(FlavorNameUtil.getDisplayName()+"ID复制成功")
        } else if (v === familyInvite) {
            LogEventUtils.logEventSimple("tv_family_invite")
            LogEventUtils.logEventSimple("family_card_invite")
            // The dialog names the viewed user through userProfile, which stays null until setData
            // has run.
            AlertUtil.showCommonDialog(
                activity,
                "提示",
                "是否发送家族名片，${userProfile?.userName}可以通过名片申请加入家族",
                "确认",
                "取消",
                object : AlertUtil.DialogListener {
                    override fun positiveClick() {
                        // The card is built from the logged-in user's family, not the viewed
                        // user's. It is sent as a message to the viewed userId.
                        val familyInfo = HiGameKit.getInstance().user.userBaseInfo.familyInfo
                        val data: MutableMap<String, String?> = HashMap()
                        data["cardTitle"] = "邀请你加入家族"
                        data["cardIcon"] = familyInfo.avatar
                        data["cardDes"] = familyInfo.declaration
                        data["familyId"] = familyInfo.familyId
                        data["cardButtonDes"] = "进入家族资料页"
                        // Besides the card fields, the plain text of the message carries an
                        // upgrade notice that includes the flavor name.
                        MessageUtils.sendGroupCardMessage(userId, "快来家族一起抢红包吧(你的${FlavorNameUtil.getDisplayName()}版本过低，升级后才能加入家族哦~)", data)
                        ToastUtil.show("发送成功")
                    }

                    override fun negativeClick() {}
                })
        }
    }

    //点击family card
    private fun onFamilyCardClick(v: View?) {
        // The click is logged before the checks, so it is recorded even when no family can be
        // opened.
        LogEventUtils.logEventSimple("c_family_card")
        if (familyItem == null)
            return
        if (familyItem!!.familyId == null)
            return
        FamilyDetailNewActivity.start(requireActivity(),familyItem!!.familyId)
    }

    //点击礼物墙
    private fun onGiftWallClick(v: View) {
        val activity = activity
        // Returns silently unless the host is a BaseActivity, which GiftWallActivity.start
        // receives.
        if (activity !is BaseActivity) {
            return
        }
        // Reason "1" marks your own profile and "2" someone else's, matching the show event logged
        // in setData.
        if (StringUtils2.isEqual(userId,HiGameKit.getInstance().currentUserHiID)) {
            LogEventUtils.logEventWithReason("personal_giftwall_click", "", "","", "1", userId)
        } else {
            LogEventUtils.logEventWithReason("personal_giftwall_click", "", "","", "2", userId)
        }
        GiftWallActivity.start(activity,userId, "0" ,"","")
    }

}
