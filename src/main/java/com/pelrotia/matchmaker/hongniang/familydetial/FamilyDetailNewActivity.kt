/*
 * Shows one family's profile page: the activity reads a family id from its launch intent, asks
 * FamilyDetailNewViewModel to load it, and renders each FamilyProfileBean the view model publishes
 * through setViewData. The viewer's identity in that bean decides between a guest layout (identity
 * "4") and a member layout, which processGuest applies. Tasks and members sit in a
 * FamilyTaskMemberTabFragment that is created on the first load and fed by EventBus on later
 * loads. EventBus events and an activity result with request code 100 reload the same family id,
 * while quit and create-family events close the page.
 */
package com.pelrotia.matchmaker.hongniang.familydetial

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.appbar.AppBarLayout
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.bean.FamilyProfileBean
import com.pelrotia.matchmaker.bean.TaskListInfo
import com.pelrotia.matchmaker.bean.eventbean.CreateFamilyEvent
import com.pelrotia.matchmaker.bean.eventbean.RefreshDataEvent
import com.pelrotia.matchmaker.bean.eventbean.RefreshLikeMeItemEvent
import com.pelrotia.matchmaker.bind.base.BaseMVVMActivity
import com.pelrotia.matchmaker.family.R
import com.pelrotia.matchmaker.family.databinding.ActivityFamilyDetailNewBinding
import com.pelrotia.matchmaker.hongniang.AppConstants
import com.pelrotia.matchmaker.hongniang.dialogfragment.BaseDialogFragment
import com.pelrotia.matchmaker.hongniang.dialogfragment.FamilyActiveUpdateFragment
import com.pelrotia.matchmaker.hongniang.fragment.FamilyTaskMemberTabFragment
import com.pelrotia.matchmaker.hongniang.socket.room.ImEvent
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.provider.UtilProvider
import com.pelrotia.matchmaker.util.HiGameKitInvoker
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.util.UriUtil
import com.pelrotia.matchmaker.view.ProgressUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FamilyDetailNewActivity : BaseMVVMActivity<ActivityFamilyDetailNewBinding, FamilyDetailNewViewModel>() {

  /**
   * Latest bean from the view model; null until the first load, so logButtonClick and processGuest
   * must tolerate null.
   */
  private var mFamilyResponse: FamilyProfileBean? = null
  private var mFamilyId: String? = null
  private var memberAdapter: FamilyDetailAdapter? = null
  private var mSquareFragment: FamilyTaskMemberTabFragment? = null
  /**
   * Route taken from the bean's setGoto and opened by the settings button; null before the first
   * load.
   */
  private var mSettGoto: String? = null
  /**
   * True only when the loaded identity is "4"; stays false until the first load, so early clicks
   * follow member behaviour.
   */
  private var mGuest: Boolean = false

  companion object {
    /**
     * The only entry point shown here, and it puts the "familyId" extra that initData requires.
     */
    fun start(activity: Activity, familyId: String) {
      val intent = Intent(activity, FamilyDetailNewActivity::class.java)
      intent.putExtra("familyId", familyId)
      activity.startActivity(intent)
    }
  }

  override fun initLayoutId(): Int {
    return R.layout.activity_family_detail_new
  }

  @Autowired
  lateinit var invokeUtil: UtilProvider

  /**
   * The order matters: inject fills invokeUtil before any listener can use it, observers are
   * attached before initData requests data, and initClick must run after initData because it sets
   * the callback on memberAdapter, which initData creates.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // On API 21 and above the layout extends under a transparent status bar; older versions use
    // the translucent-status window flag.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      val decorView = window.decorView
      val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
      decorView.systemUiVisibility = option
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
      window.statusBarColor = Color.TRANSPARENT
    } else {
      val winParams = window.attributes
      val bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
      winParams.flags = winParams.flags or bits
      window.attributes = winParams
    }
    EventBus.getDefault().register(this)
    ARouter.getInstance().inject(this)
    observeData()
    initData()
    initClick()
  }

  private fun initClick() {
    // The report dialog is only shown if the route resolves to a BaseDialogFragment; it receives
    // this family's id as groupId with an empty remote_uid.
    binding.reportFamilyText.setOnClickListener {
      val fragment = ARouter.getInstance().build("/dialogFragment/report").navigation()
      val bundle = Bundle()
      bundle.putInt("type", 7)
      bundle.putString("remote_uid", "")
      bundle.putString("groupId", mFamilyId)
      bundle.putInt("show_scene", 2)
      if (fragment is BaseDialogFragment) {
        fragment.arguments = bundle
        fragment.show(supportFragmentManager)
      }
    }

    binding.backButton.setOnClickListener {
      finish()
    }
    // For members this switches the tab fragment to tab index 1; guests get no action.
    binding.familyMembersLayout.setOnClickListener {
      if (!mGuest) {
        mSquareFragment?.setCurrentTab(1)
      }
    }

    binding.activeRankRelative.setOnClickListener {
      // The family id goes into the rank page URL only for guests; members get "&familyId=" with
      // an empty value.
      val familyId = if (mGuest) mFamilyId else ""
      invokeUtil.gotoPage(
        thisActivity(), "goto://WebView_Page_Protocol?sourceURL=" + UriUtil.encodeUrl(
          AppConstants.FAMILY_RANK_URL + "&familyId=" + familyId + "#/"
        )
      )
    }
    binding.weekActiveRankRelative.setOnClickListener {
      val familyId = if (mGuest) mFamilyId else ""
      invokeUtil.gotoPage(
        thisActivity(),
        "goto://WebView_Page_Protocol?sourceURL=" + UriUtil.encodeUrl(AppConstants.FAMILY_RANK_URL + "&familyId=" + familyId + "&rankNavType=2#/")
      )
    }

    // Works only because initData has already created memberAdapter; if it were null the safe call
    // would skip the callback without any error.
    memberAdapter?.setItemCallBack { info: FamilyProfileBean.MemberItemInfo ->
      LogEventUtils.logEventSimple("familydata_numphoto")
      ARouter.getInstance().build("/profile/person")
        .withString("userId", info.userId)
        .withInt("type", 100)
        .withString("innerSource", "from_familyinfo")
        .navigation()
    }

    binding.cyImage.setOnClickListener {
      logButtonClick("visitor_member_join")
      // Joining is skipped while mFamilyId is empty, for example before the first load finishes.
      if (StringUtils2.isNotEmpty(mFamilyId)) {
        viewModel.addFamily(mFamilyId!!)
      }
    }
    binding.settingButton.setOnClickListener {
      LogEventUtils.logEventSimple("familydata_setup")
      invokeUtil.gotoPage(this, UriUtil.encodeGotoUrl(mSettGoto))
    }
  }

  private fun initData() {
    val params = binding.barLayout.layoutParams
    if (params is RelativeLayout.LayoutParams) {
      // Pushes the bar down by a top margin equal to the bar's own height.
      params.topMargin = params.height
    }
    val familyId = intent.getStringExtra("familyId")
    binding.cyRecycler.layoutManager = LinearLayoutManager(thisActivity(), LinearLayoutManager.HORIZONTAL, false)
    memberAdapter = FamilyDetailAdapter(thisActivity())
    binding.cyRecycler.adapter = memberAdapter
    // Throws if the "familyId" extra is missing; start() always supplies it.
    viewModel.getData(familyId!!)
  }

  /**
   * Builds the click event's parameters from the current bean. Family and owner ids are added only
   * when they are non-empty, and identity maps "1" to owner, "2" to vice owner, "4" to visitor and
   * "0" to member; any other value leaves family_user_type out.
   */
  private fun logButtonClick(buttonId: String?) {
    if (StringUtils2.isEmpty(buttonId)) {
      return
    }
    val params = HashMap<String, Any>()
    params["button_name"] = buttonId!!
    val familyId = mFamilyResponse?.familyId
    if (StringUtils2.isNotEmpty(familyId)) {
      params["family_id"] = familyId!!
    }
    val ownerId = mFamilyResponse?.ownerId
    if (StringUtils2.isNotEmpty(ownerId)) {
      params["family_owner_id"] = ownerId!!
    }
    val identity = mFamilyResponse?.identity
    if (StringUtils2.isEqual(identity, "1")) {
      params["family_user_type"] = "family_owner"
    } else if (StringUtils2.isEqual(identity, "2")) {
      params["family_user_type"] = "vice_family_owner"
    } else if (StringUtils2.isEqual(identity, "4")) {
      params["family_user_type"] = "visitor"
    } else if (StringUtils2.isEqual(identity, "0")) {
      params["family_user_type"] = "member"
    }
    LogEventUtils.logEventWithExtra("family_intrduction_click", params)

  }

  private fun observeData() {
    viewModel.familyResponse.observe(this, androidx.lifecycle.Observer { familyResponse ->
      setViewData(familyResponse)
    })

    viewModel.showLoading.observe(this, androidx.lifecycle.Observer {
      if (it) {
        ProgressUtils.show(this)
      } else {
        ProgressUtils.dismiss()
      }
    })

    // true shows the success dialog; false shows the failure dialog, whose text says a person can
    // only be in one family.
    viewModel.addFamily.observe(this, androidx.lifecycle.Observer {
      if (it) {
        AlertUtil.showCommonDialog(thisActivity(), "申请成功", "申请成功，请等待审核", "我知道了", "", null)
      } else {
        AlertUtil.showCommonDialog(
          thisActivity(),
          "申请失败",
          "每人只可加入一个家族\n请退出当前家族后重试",
          "我知道了",
          "",
          null
        )
      }
    })

    // Opens the family chat with the loaded family's id and name and then closes this page;
    // nothing happens if no bean has loaded yet.
    viewModel.autoAddFamily.observe(this, androidx.lifecycle.Observer {
      if (it) {
        val profileBean = viewModel.familyResponse.value
        if (profileBean != null) {
          ARouter.getInstance().build("/family/chat")
            .withString("userProfileId", profileBean.familyId)
            .withString("userProfileName",profileBean.name)
            .navigation()
          finish()
        }

      }
    })

    viewModel.finish.observe(this, androidx.lifecycle.Observer {
      finish()
    })
  }

  /**
   * Must run after mGuest and mFamilyResponse are set, because it reads both. The guest branch
   * turns off collapsing scroll and shows a strip of at most four members, so six members become
   * subList(0, 4). The member branch shows the level and activity progress.
   */
  private fun processGuest() {
    if (mGuest) {
      val params = binding.collapseLayout.layoutParams
      if (params is AppBarLayout.LayoutParams) {
        params.scrollFlags = 0
      }
      binding.settingButton.visibility = View.GONE
      binding.guestFamilyMemberText.visibility = View.VISIBLE
      binding.cyRootLayout.visibility = View.VISIBLE
      binding.guestNaviLayout.visibility = View.VISIBLE
      binding.memberNaviLayout.visibility = View.GONE
      binding.familyActiveProgressLayout.visibility = View.GONE

      val members = mFamilyResponse?.memberList
      if (ListUtil.isNotEmpty(members)) {
        if (members!!.size > 4) {
          memberAdapter?.updateMembers(members.subList(0, 4), mGuest)
        } else {
          memberAdapter?.updateMembers(members, mGuest)
        }
      }
      val myFamilyId = mFamilyResponse?.myFamilyId
      if (StringUtils2.isNotEmpty(myFamilyId)) {
        binding.hasFamilyText.visibility = View.VISIBLE
      } else {
        binding.hasFamilyText.visibility = View.GONE
      }
    } else {
      binding.settingButton.visibility = View.VISIBLE
      binding.guestFamilyMemberText.visibility = View.GONE
      binding.cyRootLayout.visibility = View.GONE
      binding.guestNaviLayout.visibility = View.GONE
      binding.memberNaviLayout.visibility = View.VISIBLE
      binding.familyActiveProgressLayout.visibility = View.VISIBLE
      if (mFamilyResponse != null) {
        val familyLevelUpPop = mFamilyResponse!!.familyLevelUpPop
        if (familyLevelUpPop != null && StringUtils2.isNotEmpty(familyLevelUpPop.levelName)) {
          // When no further upgrade is offered, the level name gets the highest-level suffix.
          if (mFamilyResponse!!.showUpdate) {
            binding.activeLevelText.setText(familyLevelUpPop.levelName)
          } else {
            binding.activeLevelText.setText(familyLevelUpPop.levelName + "(最高等级)")
          }
        }
      }
      val familyActiveVal = mFamilyResponse?.familyActiveVal
      val canUpActiveVal = mFamilyResponse?.canUpActiveVal
      if (StringUtils2.isNotEmpty(familyActiveVal) && StringUtils2.isNotEmpty(canUpActiveVal)) {
        // Percentage of the upgrade target already reached, for example "30" and "120" give 30 *
        // 100 / 120 = 25.
        binding.activeProgressBar.progress = ((familyActiveVal!!.toFloat() * 100) / canUpActiveVal!!.toFloat()).toInt()
        binding.activeUpdateValueText.text ="$canUpActiveVal" + "活跃度"
        binding.activeValueText.text ="$familyActiveVal" + "/"
      }
    }
  }

  /**
   * Runs on every load. It logs a show event, stores the bean state the other methods read, and
   * then rebinds every view, so each listener set here captures the latest familyResponse.
   */
  private fun setViewData(familyResponse: FamilyProfileBean) {
    val params = HashMap<String, Any>()
    params["family_id"] = familyResponse.familyId
    params["family_owner_id"] = familyResponse.ownerId
    if (StringUtils2.isEqual(familyResponse.identity, "1")) {
      params["family_user_type"] = "family_owner"
    } else if (StringUtils2.isEqual(familyResponse.identity, "2")) {
      params["family_user_type"] = "vice_family_owner"
    } else if (StringUtils2.isEqual(familyResponse.identity, "4")) {
      params["family_user_type"] = "visitor"
    } else if (StringUtils2.isEqual(familyResponse.identity, "0")) {
      params["family_user_type"] = "member"
    }
    LogEventUtils.logEventWithExtra("family_intrduction_show", params)

    mSettGoto = familyResponse.setGoto
    mGuest = StringUtils2.isEqual(familyResponse.identity, "4")
    mFamilyResponse = familyResponse
    mFamilyId = familyResponse.familyId

    if (StringUtils2.isNotEmpty(familyResponse.name)) {
      // Names longer than seven characters are cut to their first seven plus "...", so a
      // ten-character name shows seven characters and the dots.
      if (familyResponse.name!!.length > 7) {//大于7显示..
        binding.nameText.text = familyResponse.name!!.subSequence(0, 7).toString() + "..."
      } else {
        binding.nameText.text = familyResponse.name
      }
    }
    // Shows the share of the opposite sex to the current user: the female proportion for a male
    // user, otherwise the male proportion.
    if (HiGameKitInvoker.getInstance().isCurrentUserMan) {
      var text4 = "${familyResponse.femaleProportion}" + "女"
      binding.percentText.text = text4
    } else {
      var text = "${familyResponse.maleProportion}" + "男"
      binding.percentText.text = text
    }

    ImageLoaderUtil.displayUrlWithPlaceholder(this, familyResponse.avatar, binding.avatarImage, R.drawable.family_default_avatar)
    ImageLoaderUtil.displayUrl(this, familyResponse.lvIcon, binding.levelIconImage)

    // The value "999" is shown as "99+"; any other rank is shown as it arrives. The weekly rank
    // below follows the same rule.
    if (StringUtils2.isEqual(familyResponse.familyDayRank, "999")) {
      binding.activeRankText.text = "99+"
    } else {
      binding.activeRankText.text = familyResponse.familyDayRank
    }

    if (StringUtils2.isEqual(familyResponse.familyWeekRank, "999")) {
      binding.weekActiveRankText.text = "99+"
    } else {
      binding.weekActiveRankText.text = familyResponse.familyWeekRank
    }

    binding.familyMemberText.text = familyResponse.familyMemberCount
    binding.totalNumText.text = "${familyResponse.familyMemberCount}人"
    ImageLoaderUtil.displayUrl(this, familyResponse.lvBackGround, binding.levelLogoImage)

    binding.activeUpdateImage.visibility = if (familyResponse.showUpdate) View.VISIBLE else View.GONE
    binding.activeUpdateImage.setOnClickListener {
      logButtonClick("family_active_upgrade")
      val baseDialogFragment: BaseDialogFragment
      val familyLevelUpPop = familyResponse.familyLevelUpPop
      baseDialogFragment = FamilyActiveUpdateFragment.createInstance(
        familyResponse.familyId,
        familyResponse.identity,
        familyLevelUpPop.levelId,
        familyLevelUpPop.levelPopIcon,
        familyLevelUpPop.benefitIcon,
        familyResponse.ownerId,
        familyLevelUpPop.canLevelUp
      )
      baseDialogFragment.show(supportFragmentManager)
    }
    binding.goFamilyChatImage.setOnClickListener {
      logButtonClick("function_chat")
      finish()
    }

    binding.guestChatLayout.setOnClickListener {
      invokeUtil.gotoPage(
        thisActivity(), "goto://Chat_Room_Protocol?chatID=${familyResponse.familyId}" +
            "&chatName=${familyResponse.name}&chatType=1&groupMode=1"
      )
    }

    binding.joinFamilyLayout.setOnClickListener {
      logButtonClick("visitor_botton_join")
      viewModel.guestAddFamily(familyResponse.familyId)
    }
    binding.joinFamilyTipText.setOnClickListener {
      logButtonClick("visitor_task_join")
      viewModel.guestAddFamily(familyResponse.familyId)
    }

    binding.equityImage.setOnClickListener {
      logButtonClick("function_right")
      invokeUtil.gotoPage(
        thisActivity(), "goto://WebView_Page_Protocol?sourceURL=" + UriUtil.encodeUrl(
          AppConstants.FAMILY_BENEFIT_URL + familyResponse.familyId + "#/benefitInfo"
        )
      )
    }

    binding.inviteImage.setOnClickListener {
      logButtonClick("function_invite")
      invokeUtil.gotoPage(
        thisActivity(),
        "goto://WebView_Page_Protocol?sourceURL=" + UriUtil.encodeUrl(AppConstants.FAMILY_INVITE_URL)
      )
    }

    if (StringUtils2.isNotEmpty(familyResponse.declaration)) {
      TextCollapser().collapse(binding.xyText, 2, familyResponse.declaration!!)
    }

    processGuest()

    // The first load creates the tab fragment with the bean's data as arguments. Later loads reuse
    // it and post TaskListInfo, where the countdown is newUserTime only for new users and 0
    // otherwise.
    if (mSquareFragment == null) {
      mSquareFragment = FamilyTaskMemberTabFragment()

      val arguments = Bundle()
      arguments.putString("family_id", familyResponse.familyId)
      arguments.putString("identity", familyResponse.identity)
      arguments.putString("family_level", familyResponse.lv)
      arguments.putString("family_owner", familyResponse.ownerId)
      arguments.putString("male_count", familyResponse.maleMemberCount)
      arguments.putString("female_count", familyResponse.femaleMemberCount)
      arguments.putBoolean("is_guest", mGuest)
      arguments.putLong("count_down_time", familyResponse.newUserTime)

      mSquareFragment!!.arguments = arguments
      mSquareFragment!!.setTaskList(familyResponse.tasks)
      val fragmentTransaction = supportFragmentManager.beginTransaction()
      fragmentTransaction.replace(R.id.fragment_container, mSquareFragment!!).commit()
    } else {
      val newUser = familyResponse.newUser
      if (newUser) {
        EventBus.getDefault().post(TaskListInfo(familyResponse.tasks, familyResponse.newUserTime))
      } else {
        EventBus.getDefault().post(TaskListInfo(familyResponse.tasks, 0))
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    EventBus.getDefault().unregister(this)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    when (requestCode) {
      // Request code 100 reloads the current family once its id is known.
      100 -> {
        val id = mFamilyId
        if (id != null) {
          viewModel.getData(id)
        }
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMessageEvent(event: CreateFamilyEvent) {
    finish()
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMessageEvent(event: RefreshLikeMeItemEvent) {
    if (StringUtils2.isEqual(event.eventId, ImEvent.FAMILY_EVENT_LEADER.eventId.toString()) ||
      StringUtils2.isEqual(event.eventId, ImEvent.FAMILY_MSG_LEADER.eventId.toString())
    ) {
      val currentUserName = HiGameKitInvoker.getInstance().currentUserName
      if (StringUtils2.isEqual(currentUserName, event.name)) {
        ToastUtil.show("您的家族身份已变更")
      }
    }
    if (StringUtils2.isEqual(event.eventId, ImEvent.FAMILY_EVENT_QUIT.eventId.toString())) {
      finish()
      return
    } else if (StringUtils2.isEqual(event.eventId, ImEvent.FAMILY_EVENT_ENTER.eventId.toString())) {
      return
    }
    mFamilyId?.let { viewModel.getData(it) }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMessageEvent(event: RefreshDataEvent) {
    mFamilyId?.let { viewModel.getData(it) }
  }
}
