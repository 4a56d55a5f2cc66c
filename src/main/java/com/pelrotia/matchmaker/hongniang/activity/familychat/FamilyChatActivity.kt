/*
 * Runs a family group chat screen. It binds the FamilyChatViewModel's LiveData to a message list,
 * a horizontal member strip, the sign-in, task, vault and guest banners, and the FamilyInputPanel,
 * and it forwards text, voice, photo and gift sends back to the view model. Voice recording goes
 * through the shared IAudioRecorder: the fake-stop callback stores the duration in fileTime, and
 * the real-stop callback then uploads the ogg file and sends the guid the server returns. Incoming
 * messages arrive through MessageReceiveManager in momoEventReceive and through EventBus
 * subscribers; both are registered in onCreate and unregistered in onDestroy. onNewIntent either
 * replays an action for the same family or resets state and repeats the onCreate setup for another
 * family.
 */
package com.pelrotia.matchmaker.hongniang.activity.familychat

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Parcelable
import android.util.Pair
import android.view.MotionEvent
import android.view.View
import android.view.ViewStub
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.cosmos.mdlog.MDLog
import com.talvetra.basechat.album.AlbumActivity
import com.talvetra.baseroom.BaseRoomManager
import com.talvetra.baseroom.gift.bean.ContinuityGiftPlayBean
import com.talvetra.baseroom.gift.bean.GiftReceiver
import com.talvetra.baseroom.gift.bean.GiftSenderBean
import com.talvetra.baseroom.gift.bean.SendGiftInfoBean
import com.talvetra.baseroom.gift.widget.GiftContinuityGiftPlayManager
import com.talvetra.baseroom.gift.widget.GiftPlayWholeView
import com.talvetra.baseroom.utils.AudioFileUtil
import com.talvetra.justice.Justice
import com.talvetra.mmutil.task.MomoMainThreadExecutor
import com.talvetra.mmutil.task.MomoTaskExecutor
import com.talvetra.mmutil.toast.Toaster
import com.talvetra.momo.audio.IAudioRecorder
import com.talvetra.momo.audio.opus.OpusManager
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import com.pelrotia.matchmaker.AppDirs
import com.pelrotia.matchmaker.GameApplication
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.ChatGiftBean
import com.pelrotia.matchmaker.bean.GiftGiftRechargeItem
import com.pelrotia.matchmaker.bean.Medal
import com.pelrotia.matchmaker.bean.PermissionDescBean
import com.pelrotia.matchmaker.bean.PermissionType
import com.pelrotia.matchmaker.bean.ShowPermissionDesc
import com.pelrotia.matchmaker.bean.UpLoadImg
import com.pelrotia.matchmaker.bean.UserExtInfoBean
import com.pelrotia.matchmaker.bean.eventbean.CreateGroupEvent
import com.pelrotia.matchmaker.bean.eventbean.FamilyEnterApplyPass
import com.pelrotia.matchmaker.bean.eventbean.FirstRecharge
import com.pelrotia.matchmaker.bean.eventbean.RefreshLikeMeItemEvent
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent
import com.pelrotia.matchmaker.bean.family.FamilyMsgAt
import com.pelrotia.matchmaker.bind.base.BaseMVVMActivity
import com.pelrotia.matchmaker.databinding.ActivityChatFamilyBinding
import com.pelrotia.matchmaker.framework.file.MomoDir
import com.pelrotia.matchmaker.framework.utils.mfrpermission.MfrPermission
import com.pelrotia.matchmaker.framework.utils.mfrpermission.MfrPermissionHelper
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.UrlConstants
import com.pelrotia.matchmaker.hongniang.activity.FeedCameraActivity
import com.pelrotia.matchmaker.hongniang.activity.familynumberchoice.FamilyNumberChoiceActivity
import com.pelrotia.matchmaker.hongniang.activity.gift.GiftWallSendGiftFamilyBean
import com.pelrotia.matchmaker.hongniang.adapter.FamilyMessageAdapter
import com.pelrotia.matchmaker.hongniang.bean.CreateRoomBean
import com.pelrotia.matchmaker.hongniang.chat.audio.AudioDownloadTask
import com.pelrotia.matchmaker.hongniang.audio.AudioMessagePlayer
import com.pelrotia.matchmaker.hongniang.chat.audio.MediaDownloadTask
import com.pelrotia.matchmaker.hongniang.chat.audio.MomoSensorEventListener
import com.pelrotia.matchmaker.hongniang.dialogfragment.FamilyTaskRewardFragment
import com.pelrotia.matchmaker.hongniang.dialogfragment.ReportDialogFragment
import com.pelrotia.matchmaker.hongniang.familydetial.FamilyDetailNewActivity
import com.pelrotia.matchmaker.hongniang.im.MessageDispatcher
import com.pelrotia.matchmaker.hongniang.im.MessageReceiveManager
import com.pelrotia.matchmaker.hongniang.im.OnMessageReceiveListener
import com.pelrotia.matchmaker.hongniang.im.beans.PhotoMomMessage
import com.pelrotia.matchmaker.hongniang.im.beans.Session
import com.pelrotia.matchmaker.hongniang.notice.NoticeUnreadManager
import com.pelrotia.matchmaker.hongniang.session.UnreadHelper
import com.pelrotia.matchmaker.hongniang.utils.AtUserCache
import com.pelrotia.matchmaker.hongniang.utils.SessionCacheUtil
import com.pelrotia.matchmaker.hongniang.utils.SoundPlayUtil
import com.pelrotia.matchmaker.hongniang.utils.UserExtInfoManager
import com.pelrotia.matchmaker.hongniang.view.ChatRecycleView
import com.pelrotia.matchmaker.hongniang.view.MentionEditText
import com.pelrotia.matchmaker.hongniang.view.dialog.DialogUtil
import com.pelrotia.matchmaker.hongniang.view.dialog.MBottomAlertListDialog
import com.pelrotia.matchmaker.hongniang.view.inputpanel.AudioPanel
import com.pelrotia.matchmaker.hongniang.view.inputpanel.BaseInputPanel
import com.pelrotia.matchmaker.hongniang.view.inputpanel.FamilyInputPanel
import com.pelrotia.matchmaker.jump.action.GotoDispatcher
import com.pelrotia.matchmaker.mk.utils.KeyboardUtil
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.permission.PermissionWidgetHelper
import com.pelrotia.matchmaker.util.CollectionUtil
import com.pelrotia.matchmaker.util.FileUtil
import com.pelrotia.matchmaker.util.FirstRechargeUtil
import com.pelrotia.matchmaker.util.PermissionDialogUtil
import com.pelrotia.matchmaker.util.StatisticsUtil
import com.pelrotia.matchmaker.util.StringUtil
import com.pelrotia.matchmaker.util.UrlUtil
import com.pelrotia.matchmaker.view.ProgressUtils
import com.pelrotia.matchmaker.view.ResizeListenerLayout
import com.pelrotia.matchmaker.widget.widgetimpl.model.YoungModeUtil
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.io.IOException

/**
 * Reached through ARouter at /family/chat or through start and startWithGuestFlag. The
 * userProfileId extra keys the receive_action registration, and onNewIntent compares it with
 * viewModel.familyId to decide whether a new intent is for the same family.
 */
@Route(path = "/family/chat")
class FamilyChatActivity : BaseMVVMActivity<ActivityChatFamilyBinding, FamilyChatViewModel>(), OnMessageReceiveListener {
    /**
     * Target file of the current recording. onRecordStart creates it, and the recorder's onCancel
     * callback deletes it when a recording is discarded.
     */
    private var audioFile: File? = null
    /**
     * Inflated lazily from the ViewStub by initCoverLayout. It stays null until the first
     * UI_AUDIO_CORVER_SHOW message, so hideAudioCover does nothing before then.
     */
    private var coverLayout: View? = null
    /**
     * Taken from IAudioRecorder.getInstance in onRecordStart. It stays null until the first
     * recording, so onRecordCancel and onRecordFinish do nothing before that.
     */
    private var mAudioRecorder: IAudioRecorder? = null
    /**
     * Cached by createOnStateChangeListener so every recording reuses one instance. onDestroy
     * compares this instance by identity with the recorder's current listener before detaching it.
     */
    private var mOnStateChangeListener: IAudioRecorder.OnStateChangeListener? = null
    /**
     * Created on the first playGift call and reused so successive gifts queue on one player.
     * resetData sets it to null so a new family gets a fresh player.
     */
    private var giftPlayManager: GiftContinuityGiftPlayManager? = null
    /**
     * Item kept from FirstRechargeUtil when the panel's first-recharge entry is shown. A
     * FirstRecharge event and resetData both clear it.
     */
    internal var mFirstProduct: GiftGiftRechargeItem? = null
    /**
     * Set when the mention picker web page is opened. processAtList, run from onResume, consumes
     * it once and resets it, so AtUserCache is read only after returning from that page.
     */
    private var loadAtUsers = false
    /**
     * Created at the end of initView. The permission requests in audioSendPermission and
     * clickPicture use a safe call, so they silently do nothing while this is null.
     */
    private var permissionWidgetHelper: PermissionWidgetHelper? = null

    /**
     * Returns the single cached recorder listener and builds it on the first call. Its callbacks
     * report progress, record the duration, upload the finished file, and delete the file on
     * cancel.
     */
    private fun createOnStateChangeListener(): IAudioRecorder.OnStateChangeListener {
        if (mOnStateChangeListener == null) {
            mOnStateChangeListener = object : IAudioRecorder.OnStateChangeListener {
                override fun onStart() {
                    MDLog.d(TAG, "dev----OnStateChangeListener  onStart")
                }

                // Receives the final file name. The upload is posted to the main thread, where
                // realFinishTask reads fileTime and later calls the view model from its
                // subscriber.
                override fun onRealStop(fileName: String) {
                    MDLog.d(TAG, "dev----OnStateChangeListener  onRealStop::$fileName:::${thisActivity().isForeground()}")
                    MomoMainThreadExecutor.post {
                        realFinishTask(fileName)
                    }
                }

                // Stores the duration in milliseconds for realFinishTask. realFinishTask sends
                // nothing unless fileTime is above 0, so a recording only becomes a message after
                // this callback has set it.
                override fun onFakeStop(handleFile: File, fileName: String, duration: Long) {
                    MDLog.d(TAG, "dev----onFakeStop:$duration")
                    fileTime = duration.toDouble()
                }

                override fun onComplete(audioFile: File) {
                    MDLog.d(TAG, "dev----OnStateChangeListener  onComplete")
                }

                // Any recorder error is reported as a microphone-permission alert, whatever
                // errorCode holds.
                override fun onError(errorCode: Int) {
                    MDLog.d(TAG, "dev----OnStateChangeListener  onError")
                    MfrPermissionHelper.showAlert(MfrPermission.Microphone)
                }

                // Deletes the partial recording. No parameter here is named audioFile, so the name
                // resolves to the activity field, unlike in onComplete, where the parameter
                // shadows it.
                override fun onCancel() {
                    MDLog.d(TAG, "dev----OnStateChangeListener  onCancel")
                    // Copied into a local so the existence check and the delete act on the same
                    // reference, even if onRecordStart replaces the field meanwhile.
                    val file = audioFile
                    if (file?.exists() == true) {
                        file.delete()
                    }
                }

                // Streaming buffers are ignored; only the finished file is uploaded.
                override fun onBuffer(key: String, buffer: ByteArray) {
                }
            }
        }
        // Non-null here because the branch above assigns it on the first call and nothing in this
        // class clears it.
        return mOnStateChangeListener!!
    }

    /**
     * Role code derived from familyInfo.status in the familyInfo observer. Status "2" gives "3",
     * "1" gives "2", and anything else gives "1". It starts at "3", and resetData puts it back to
     * "3".
     */
    internal var identity = "3"
    private val TAG = FamilyChatActivity::class.java.name
    /**
     * Message ids consumed by handleMessage: HANDLER_REFRESH_WINDOW redraws the list, and the two
     * cover ids show or hide the audio cover overlay.
     */
    val HANDLER_REFRESH_WINDOW = 402
    val UI_AUDIO_CORVER_SHOW = 10019
    val UI_AUDIO_CORVER_DISMISS = 10020
    /**
     * Request code that onActivityResult checks for a picked user list carried in the
     * selected_users extra.
     */
    private val REQUEST_CODE_USER_LIST = 10021
    /**
     * Kept by this class from the resize listener, showInputManager and hideInputMethod rather
     * than queried from the system. hideInputMethod returns early while it is false.
     */
    private var isKeyboardShown = false
    /**
     * Compared with the current time by the message list's touch listener. Touches within 1000 ms
     * after this value leave the keyboard and panels as they are.
     */
    internal var avatarLongClickTime = 0L

    /**
     * Uploads a finished recording as a single multipart part. On success it sends an audio
     * message carrying the server guid and the duration in whole seconds. It returns early for an
     * empty file name or when fileTime is not above 0.
     */
    @SuppressLint("CheckResult")
    private fun realFinishTask(fileName: String?) {
        try {
            if (!StringUtil.isNotEmpty(fileName)) return
            if (!(fileTime > 0)) return
            val parts: HashMap<String, RequestBody> = HashMap()
            // The key closes the part name and opens a filename attribute set to the current
            // milliseconds, giving file"; filename="<millis>. A part-map header that wraps the key
            // in quotes therefore names the part file and gives it that timestamp as the filename.
            val filenameString: String = "file\"; filename=\"" + System.currentTimeMillis()
            val contentTypeBody: MediaType? = MediaType.parse("audio/ogg")
            // Builds the body straight from the recorded file; an IOException from
            // FileUtil.getFile lands in the catch below and nothing is uploaded.
            val requestBody: RequestBody = RequestBody.create(contentTypeBody, FileUtil.getFile(fileName))
            parts[filenameString] = requestBody
            // The part name "voice", the current user's token and the device id go with the file.
            // The two compose steps apply the project's response handling and thread scheduling
            // before subscribe.
            ApiHelper.getApiService().upLoadVoice("voice", HiGameKit.readCurrentUserTokenFromFile(), ApiHelper.device_id, parts)
                .compose(ResponseTransformer.handleNoToast<UpLoadImg>())
                .compose(TheadHelper.applySchedulers<UpLoadImg>())
                .subscribe({ upLoadImg ->
                    MDLog.i(TAG, upLoadImg.toString())
                    if (!(thisActivity().isFinishing && thisActivity().isDestroyed)) {
                        // The message is sent only while the activity is in the foreground and the
                        // server returned a non-empty guid; otherwise the uploaded file is never
                        // referenced by a message.
                        if (thisActivity().isForeground() && StringUtil.isNotEmpty(upLoadImg.guid)) {
                            // Converts milliseconds to whole seconds, rounding up. For example,
                            // 2300 ms gives ceil(2.3) = 3, 3000 ms gives 3, and 3001 ms gives 4.
                            val duration = Math.ceil(fileTime / 1000.0f).toInt()
                            viewModel.sendAudioMessage("", upLoadImg.guid, "" + duration)
                        }
                    }
                }) { e -> MDLog.i(TAG, e.toString()) }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Wires the input panel, message list, member strip, banner clicks and every view-model
     * observer. onCreate calls it once, and onNewIntent calls it again for a new family after
     * resetData. getScreenSize must run first because the resize listener compares against
     * viewModel.screenHeight.
     */
    fun initView() {
        (findViewById<FamilyInputPanel>(R.id.family_chat_input_panel)).setInputCallback(inputCallBack)
        (findViewById<FamilyInputPanel>(R.id.family_chat_input_panel)).setOnMentionListener {
            // Opens the member picker web page for the current family. It sets loadAtUsers so that
            // processAtList inserts the picked users when this screen resumes.
            val postcard = ARouter.getInstance().build("/MKWeb/activity")
            val url = String.format(UrlConstants.USER_CHOOSE_USER_LIST, viewModel.familyId.value)
            postcard.withString("param_start_url", url).navigation()
            loadAtUsers = true
        }
        (findViewById<FamilyInputPanel>(R.id.family_chat_input_panel)).bindActivity(this)
        (findViewById<FamilyInputPanel>(R.id.family_chat_input_panel)).setGiftReceiver(viewModel.familyId.value, "", null, "", "", "0")
        (findViewById<FamilyInputPanel>(R.id.family_chat_input_panel)).setOnRecordListener(mOnRecordListener)
        (findViewById<FamilyInputPanel>(R.id.family_chat_input_panel)).setFragmentManager(supportFragmentManager)
        (findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)).setColorSchemeResources(R.color.higame_colorAccent)
        (findViewById<ChatRecycleView<*>>(R.id.recyclerview_msglist)).setOnTouchListener(object :
            View.OnTouchListener {
            // Returning false lets the touch continue to the list, so scrolling still works after
            // the keyboard and extra panels are closed.
            override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
                if (System.currentTimeMillis() - avatarLongClickTime < 1000) {
                    return false
                }
                if (isKeyboardShown) {
                    hideInputMethod()
                }
                (findViewById<FamilyInputPanel>(R.id.family_chat_input_panel)).hideAllPanel()
                return false
            }
        })
        (findViewById<ResizeListenerLayout>(R.id.layout_root)).setOnResizeListener { _, h, _, oldh ->
            MDLog.i("slack", "OnResize..  h:$h, oldh:$oldh")
            // keyboard shown: the layout shrank below 80% of the screen height
            if (h < oldh && h <= viewModel.screenHeight * 0.8) {
                isKeyboardShown = true
                (findViewById<FamilyInputPanel>(R.id.family_chat_input_panel)).setKeyboardShown(true)
                // The height the layout lost is taken as the keyboard height and is stored only
                // when it exceeds 20% of the screen. For example, screenHeight 2000 with h going
                // from 1900 to 1100 gives 800, which exceeds 400. No branch handles the layout
                // growing back, so only hideInputMethod clears isKeyboardShown.
                val keyboardHeight = oldh - h
                if (keyboardHeight > viewModel.screenHeight * 0.2) {
                    (findViewById<FamilyInputPanel>(R.id.family_chat_input_panel)).setSoftKeyboardHeight(keyboardHeight)
                    // Keeps the newest message visible above the keyboard. The check skips an
                    // empty list, where itemCount - 1 would be -1.
                    if (adapter.itemCount > 0) {
                        findViewById<ChatRecycleView<*>>(R.id.recyclerview_msglist).scrollToPosition(adapter.itemCount - 1)
                    }
                }
            }
        }
        layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<ChatRecycleView<*>>(R.id.recyclerview_msglist).layoutManager = layoutManager
        // The adapter starts empty. bindAdapter hands it to the view model, and the observers
        // below then fill it.
        adapter = FamilyMessageAdapter(this, arrayListOf())
        findViewById<ChatRecycleView<*>>(R.id.recyclerview_msglist).adapter = adapter
        viewModel.bindAdapter(adapter)
        adapter.setOnItemListener(MessageItemListener(this))
        // Each loaded batch is added at position 0, ahead of items already shown.
        // setItemsAndScroll gets -1 on the first load and 0 on later pages. Sender frames and
        // medals are then requested for every message in the batch.
        viewModel.messageList.observe(this) { list ->
            adapter.addItems(list, 0)
            findViewById<ChatRecycleView<Any>>(R.id.recyclerview_msglist).setItemsAndScroll(if (viewModel.isFirstLoad) -1 else 0, list)
            refreshExtInfo(null, list)
        }
        // A non-null new message updates the session's last message, is appended at the end, and
        // the list scrolls to it.
        viewModel.newMessage.observe(this) { message ->
            if (message != null) {
                viewModel.updateLastMessage(message)
                addNewData(message)
            }
        }
        // Rebuilds the panel's gift receiver from the sender fields held by the view model.
        // onMessageEvent and onActivityResult set those fields before assigning sendUid.value, so
        // this observer reads them together.
        viewModel.sendUid.observe(this) {
            if ((findViewById<FamilyInputPanel>(R.id.family_chat_input_panel)) != null) {
                val sendName = viewModel.sendName
                val panel = findViewById<FamilyInputPanel>(R.id.family_chat_input_panel)
                val familyId = viewModel.familyId.value
                val sendUid = viewModel.sendUid.value
                val sendAvatar = viewModel.sendAvatar
                val sendSex = viewModel.sendSex
                panel.setGiftReceiver(familyId, sendUid, sendAvatar, sendName, sendSex, "0")
            }
        }
        // On each family info, it clears the unread count and notification for the group session,
        // derives identity, and refreshes the task, rank, vault and dissolve-notice views.
        viewModel.familyInfo.observe(this) { bean ->
            UnreadHelper.setUnreadCount(0, Session.getSessionID("gmsg", viewModel.familyId.value))
            UnreadHelper.clearNotification(Session.getSessionID("gmsg", viewModel.familyId.value))
            val status = bean.status
            // For example, status "2" gives identity "3" and status "1" gives "2". A null or any
            // other status gives "1", which is also logged and passed to the panel.
            identity = if (status == "2") {
                "3"
            } else if (status == "1") {
                "2"
            } else {
                "1"
            }
            val info = viewModel.familyInfo.value
            adapter.setFamilyInfo(info?.familyId, info?.ownerId, info?.type)
            StatisticsUtil.logEventValue("p_familygroup", identity)
            (findViewById<FamilyInputPanel>(R.id.family_chat_input_panel)).setIdentity(identity)
            // Only status "2" asks FirstRechargeUtil whether the first-recharge entry should
            // appear.
            if (bean.status.equals("2")) {
                setFirstRecharge(-1)
            }
            val taskMsg = bean.taskMsg
            if (taskMsg != null) {
                // signInStatus 0 shows the sign-in bar with the first description's content and
                // reward value. The click handler captures signTaskId from this emission, so a
                // later emission rebinds it.
                if (taskMsg.signInStatus == 0) {
                    binding.rlSignContent.visibility = View.VISIBLE
                    if (CollectionUtil.isNotEmpty(bean.taskMsg.desc)) {
                        binding.tvSignContent.text = bean.taskMsg.desc[0].content
                        binding.tvRewardValue.text = bean.taskMsg.desc[0].value
                    }
                    val signTaskId = bean.taskMsg.signTaskId
                    binding.rlSignContent.setOnClickListener { onSignInClick(signTaskId) }
                } else {
                    binding.rlSignContent.visibility = View.GONE
                }
                // The new-reward dot follows curCanReceive here, and the taskRedPoint observer can
                // change it later.
                if (bean.taskMsg.curCanReceive) {
                    binding.tvNewReward.visibility = View.VISIBLE
                } else {
                    binding.tvNewReward.visibility = View.GONE
                }
            }
            val familyRankInfo = bean.familyRankInfo
            if (familyRankInfo != null) {
                if (StringUtil.isNotEmpty(familyRankInfo.weekRank)) {
                    // A weekRank of "999" is shown as "99+". Empty rank or active values leave
                    // whatever text was there before.
                    if (StringUtil.equals(bean.familyRankInfo.weekRank, "999")) {
                        binding.tvWeekRankValue.text = "99+"
                    } else {
                        binding.tvWeekRankValue.text = bean.familyRankInfo.weekRank
                    }
                }
                if (StringUtil.isNotEmpty(bean.familyRankInfo.weekActiveVal)) {
                    binding.tvFamilyActiveValue.text = bean.familyRankInfo.weekActiveVal
                }
            }
            // An empty vaultMsg hides the treasury entry. Otherwise the entry shows the message,
            // and vaultRedPoint decides the dot.
            if (StringUtil.isNotEmpty(bean.vaultMsg)) {
                binding.familyChatTreasury.text = bean.vaultMsg
                binding.familyChatTreasury.visibility = View.VISIBLE
                if (bean.vaultRedPoint) {
                    binding.tvTreasuryRedDot.visibility = View.VISIBLE
                } else {
                    binding.tvTreasuryRedDot.visibility = View.GONE
                }
            } else {
                binding.familyChatTreasury.visibility = View.GONE
            }
            // Logs the dissolve-notice impression when the top banner has both text and a button
            // and its displayType is "1". The enterRoomBean observer is what shows the banner
            // itself.
            if (viewModel.enterRoomBean.value != null) {
                val enterRoomBean = viewModel.enterRoomBean.value
                if (StringUtil.isNotEmpty(enterRoomBean?.topMsg) && StringUtil.isNotEmpty(enterRoomBean?.topButton)
                    && StringUtil.equals(enterRoomBean?.displayType, "1")
                ) {
                    val map = HashMap<String, Any?>()
                    val value = viewModel.familyInfo.value
                    if (StringUtil.isNotEmpty(value?.familyId)) {
                        map["family_id"] = value?.familyId
                    }
                    if (StringUtil.isNotEmpty(value?.ownerId)) {
                        map["family_owner_id"] = value?.ownerId
                    }
                    // Maps the member type to a label: "1" is owner, "2" is vice owner and "0" is
                    // member. Any other type adds no family_user_type entry.
                    if (StringUtil.equals(value?.type, "1")) {
                        map["family_user_type"] = "family_owner"
                    } else if (StringUtil.equals(value?.type, "2")) {
                        map["family_user_type"] = "vice_family_owner"
                    } else if (StringUtil.equals(value?.type, "0")) {
                        map["family_user_type"] = "member"
                    }
                    StatisticsUtil.logEventParams("family_dissolve_top_notice_show", map)
                }
            }
        }

        // A non-null reward box hides the sign-in bar and opens FamilyTaskRewardFragment for this
        // family. A null isVisitor value counts as not a visitor.
        viewModel.boxInfo.observe(
            this
        ) { info ->
            if (info != null) {
                binding.rlSignContent.visibility = View.GONE
                FamilyTaskRewardFragment.create(
                    viewModel.familyId.value,
                    viewModel.familyInfo.value?.ownerId,
                    info,
                    viewModel.isVisitor.value == true
                ).show(supportFragmentManager)
            }
        }
        // A successful sign-in only hides the bar; failures leave it visible for another try.
        viewModel.signInSuccess.observe(
            this
        ) { success ->
            if (success) {
                binding.rlSignContent.visibility = View.GONE
            }
        }
        viewModel.vaultRedPoint.observe(this) { show ->
            if (show) {
                binding.tvTreasuryRedDot.visibility = View.VISIBLE
            } else {
                binding.tvTreasuryRedDot.visibility = View.GONE
            }
        }
        // Loads the visitor tip only when the flag becomes true; false changes do nothing here.
        viewModel.isVisitor.observe(this) { visitor ->
            if (visitor) {
                viewModel.loadVisitorTip()
            }
        }
        viewModel.giftBean.observe(this) { bean -> playGift(bean) }
        // The intent's action is handled only after the function list arrives, so actions such as
        // opening the gift panel run against a panel that already has its functions. Every later
        // emission replays the same action.
        viewModel.functionList.observe(this) {
            (findViewById<FamilyInputPanel>(R.id.family_chat_input_panel)).setNewFunctions(viewModel.functionList.value)
            handleAction(intent.getStringExtra("action"))
        }
        // An empty top-member list hides the whole strip; otherwise the adapter gets the members
        // with false as its second argument.
        viewModel.familyTop.observe(this) { bean ->
            if (bean.list.size > 0) {
                binding.familyChatMemberRoot.visibility = View.VISIBLE
                memberAdapter?.setMembers(bean.list, false)
            } else {
                binding.familyChatMemberRoot.visibility = View.GONE
            }
        }

        // memberAdapter is recreated on every initView call. A tap dispatches a goto link built
        // from the member's roomId and roomMode.
        binding.familyChatRecycle.layoutManager = LinearLayoutManager(thisActivity(), LinearLayoutManager.HORIZONTAL, false)
        memberAdapter = FamilyChatAdapter(thisActivity())
        binding.familyChatRecycle.adapter = memberAdapter
        memberAdapter?.setItemCallBack { member ->
            val gotoUrl = "goto://Dating_Room_Protocol?roomId=${member.roomId}&mode=${member.roomMode}"
            GotoDispatcher.dispatch(thisActivity(), gotoUrl)
        }
        // The guest banner is visible only when topMsg and topButton are both non-empty. The
        // button acts by type: "1" applies to join, "2" logs the dissolve-notice click when
        // displayType is "1" and opens topButtonGoto, "4" opens FamilyNumberChoiceActivity, and
        // any other type opens topButtonGoto.
        viewModel.enterRoomBean.observe(this) { bean ->
            if (bean == null || StringUtil.isEmpty(bean.topMsg) || StringUtil.isEmpty(bean.topButton)) {
                binding.familyChatGuestRoot.visibility = View.GONE
            } else {
                binding.familyChatGuestRoot.visibility = View.VISIBLE
            }
            if (bean == null) return@observe
            val type = bean.type
            binding.familyChatGuestText.text = bean.topMsg
            binding.familyChatGuestBu.text = bean.topButton
            // type and topButtonGoto are captured from this emission, so a click acts on the
            // banner as it was when this listener was bound.
            val topButtonGoto = bean.topButtonGoto
            binding.familyChatGuestBu.setOnClickListener {
                if (type.equals("1")) {
                    // The join request is sent only when the family id is known; the non-null
                    // assertion below relies on this check.
                    if (StringUtil.isNotEmpty(viewModel.familyInfo.value?.familyId)) {
                        logButtonClick("visitor_banner_join")
                        viewModel.applyJoinFamily(viewModel.familyInfo.value?.familyId!!)
                    }
                } else if (type.equals("2")) {
                    if (StringUtil.equals(bean.displayType, "1")) {
                        val map = HashMap<String, Any?>()
                        val value = viewModel.familyInfo.value
                        if (StringUtil.isNotEmpty(value?.familyId)) {
                            map["family_id"] = value?.familyId
                        }
                        if (StringUtil.isNotEmpty(value?.ownerId)) {
                            map["family_owner_id"] = value?.ownerId
                        }
                        if (StringUtil.equals(value?.type, "1")) {
                            map["family_user_type"] = "family_owner"
                        } else if (StringUtil.equals(value?.type, "2")) {
                            map["family_user_type"] = "vice_family_owner"
                        } else if (StringUtil.equals(value?.type, "0")) {
                            map["family_user_type"] = "member"
                        }
                        StatisticsUtil.logEventParams("family_dissolve_top_notice_click", map)
                    }
                    GotoDispatcher.dispatch(thisActivity(), UrlUtil.decode(topButtonGoto))
                } else if (type.equals("4")) {
                    val value = viewModel.familyInfo.value
                    if (value != null) {
                        FamilyNumberChoiceActivity.start(thisActivity(), value.familyId, value.avatar, value.name)
                    }
                } else {
                    GotoDispatcher.dispatch(thisActivity(), UrlUtil.decode(topButtonGoto))
                }
            }
        }
        // On success, the guest banner is hidden only when it is a type "1" join banner. Either
        // outcome shows a toast.
        viewModel.applyResult.observe(this) { success ->
            if (success) {
                Toaster.show("申请成功，请等待审核")
                if (StringUtil.equals(viewModel.enterRoomBean.value?.type, "1")) {
                    binding.familyChatGuestRoot.visibility = View.GONE
                }
            } else {
                Toaster.show("申请失败")
            }
        }
        // The logged label records whether the new-reward dot was visible at click time. The link
        // wraps the encoded family task URL with the family id and the #/familyTask route.
        binding.rlFamilyChatTask.setOnClickListener {
            if (binding.tvNewReward.visibility == View.VISIBLE) {
                logButtonClick("task_with_red")
            } else {
                logButtonClick("task_without_red")
            }
            StatisticsUtil.logEventValue("family_roulette", "chat_task ${viewModel.familyId.value}")
            GotoDispatcher.dispatch(
                thisActivity(),
                "goto://WebView_Page_Protocol?sourceURL=" + UrlUtil.encode(UrlConstants.FAMILY_TASK_URL + viewModel.familyId.value.toString() + "#/familyTask")
            )
        }
        // Opens the same family task page as the task entry; only the logged labels differ.
        binding.rlFamilyActiveEnter.setOnClickListener {
            logButtonClick("family_active")
            StatisticsUtil.logEventValue("family_roulette", "chat_active ${viewModel.familyId.value}")
            GotoDispatcher.dispatch(
                thisActivity(),
                "goto://WebView_Page_Protocol?sourceURL=" + UrlUtil.encode(UrlConstants.FAMILY_TASK_URL + viewModel.familyId.value.toString() + "#/familyTask")
            )
        }
        // Hides the red dot locally before opening the treasury page. logButtonClick reads the
        // current treasury text into vault_money.
        binding.familyChatTreasury.setOnClickListener {
            logButtonClick("family_vault")
            binding.tvTreasuryRedDot.visibility = View.GONE
            StatisticsUtil.logEvent("click_fortune")
            StatisticsUtil.logEventValue("family_roulette", "chat_treasury ${viewModel.familyId.value}")
            GotoDispatcher.dispatch(
                thisActivity(),
                "goto://WebView_Page_Protocol?sourceURL=" + UrlUtil.encode(UrlConstants.FAMILY_TREASURY_URL + viewModel.familyId.value.toString() + "#/familyTreasury")
            )
        }
        // Each red-packet event opens the red-packet page with type "1".
        viewModel.redBagEvent.observe(this) { s -> showRedPaperDialog(s, "1") }
        // These observers are bound to the activity's lifecycle, so they receive the latest
        // value when it starts again and are removed when it is destroyed.
        viewModel.redBagHidden.observe(this) { hidden ->
            findViewById<LinearLayout>(R.id.family_chat_redbag).visibility = if (hidden) View.GONE else View.VISIBLE
        }
        // The countdown text is shown exactly as the view model formats it.
        viewModel.redBagCountDown.observe(this) { s ->
            findViewById<TextView>(R.id.tv_redbag_downtime).text = s
        }
        viewModel.taskRedPoint.observe(this) { b ->
            if (b) {
                binding.tvNewReward.visibility = View.VISIBLE
            } else {
                binding.tvNewReward.visibility = View.GONE
            }
        }
        // A partial update in which only non-empty fields overwrite rank, active value and
        // treasury text. The same "999" to "99+" rule as the familyInfo observer applies.
        viewModel.familyActiveRefresh.observe(this) { event ->
            if (event != null) {
                if (StringUtil.isNotEmpty(event.weekRank)) {
                    if (StringUtil.equals(event.weekRank, "999")) {
                        binding.tvWeekRankValue.text = "99+"
                    } else {
                        binding.tvWeekRankValue.text = event.weekRank
                    }
                }
                if (StringUtil.isNotEmpty(event.weekActiveVal)) {
                    binding.tvFamilyActiveValue.text = event.weekActiveVal
                }
                if (StringUtil.isNotEmpty(event.treasuryMsg)) {
                    binding.familyChatTreasury.text = event.treasuryMsg
                }
            }
        }
        // After joining, the guest banner is hidden, visitor state is cleared, and family and task
        // info are reloaded, which runs the familyInfo observer again.
        viewModel.joinSuccess.observe(this) { b ->
            if (b) {
                binding.familyChatGuestRoot.visibility = View.GONE
                viewModel.reloadFamilyInfo()
                viewModel.isVisitor.value = false
                viewModel.reloadTaskInfo()
            }
        }
        // Created last, so permission requests made while initView runs would find it null.
        permissionWidgetHelper = PermissionWidgetHelper(this)
    }

    /**
     * Sends the given text or, when it is empty, the panel's text. Mentions are first merged into
     * viewModel.atUsers so the send can include them. Nothing happens without a current user. When
     * hasContactInfo flags the text, a confirm dialog appears, and the message is sent only from
     * its negativeClick callback.
     */
    internal fun onSendButtonClick(sendText: String?, contentSource: String?) {
        var textLocal = sendText
        if (!StringUtil.isNotEmpty(textLocal)) {
            textLocal = (findViewById<FamilyInputPanel>(R.id.family_chat_input_panel)).getText()
        }
        if (StringUtil.isEmpty(textLocal)) return

        // Mentions are copied only when the edit text holds at least one. The list that is added
        // comes from the panel rather than from the edit text.
        if ((findViewById<MentionEditText>(R.id.input_chat_et)).getMentions() != null) {
            if ((findViewById<MentionEditText>(R.id.input_chat_et)).getMentions().isNotEmpty()) {
                //首先更新@列表
                viewModel.atUsers.addAll((findViewById<FamilyInputPanel>(R.id.family_chat_input_panel)).getMentions())
            }
        }
        // Without a current user, the text is neither sent nor cleared from the panel.
        if (HiGameKit.getInstance().getUser() != null) {
            if (viewModel.hasContactInfo(textLocal)) {
                this.hideInputMethod()
                DialogUtil.showConfirmDialog(
                    this,
                    "温馨提示",
                    "还未熟悉就索要联系方式，对方会感到被冒犯，破坏她/他对你良好印象。请先聊聊天认识以后在添加哦",
                    "先不发送",
                    "执意发送",
                    object : DialogUtil.OnDialogClickListener {
                        override fun negativeClick() {
                            if ((findViewById<FamilyInputPanel>(R.id.family_chat_input_panel)) != null) {
                                (findViewById<FamilyInputPanel>(R.id.family_chat_input_panel)).setText("")
                            }
                            viewModel.sendTextMessage(null, textLocal, contentSource)
                            (findViewById<FamilyInputPanel>(R.id.family_chat_input_panel)).onTextSent()
                        }

                        // This choice drops the send, and the text stays in the panel for editing.
                        override fun positiveClick() {}
                    }, false
                )
            } else {
                // The panel is cleared before the send, and onTextSent runs after the view model
                // call.
                if ((findViewById<FamilyInputPanel>(R.id.family_chat_input_panel)) != null) {
                    (findViewById<FamilyInputPanel>(R.id.family_chat_input_panel)).setText("")
                }
                viewModel.sendTextMessage(null, textLocal, contentSource)
                (findViewById<FamilyInputPanel>(R.id.family_chat_input_panel)).onTextSent()
            }
        }
    }

    /**
     * Logs the sign-in click with the family id, owner and member type, then asks the view model
     * to sign in. The signInSuccess observer hides the bar.
     */
    private fun onSignInClick(signTaskId: String) {
        val map = HashMap<String, Any?>()
        val value = viewModel.familyInfo.value
        if (StringUtil.isNotEmpty(value?.familyId)) {
            map["family_id"] = value?.familyId
        }
        if (StringUtil.isNotEmpty(value?.ownerId)) {
            map["family_owner_id"] = value?.ownerId
        }
        if (StringUtil.equals(value?.type, "1")) {
            map["family_user_type"] = "family_owner"
        } else if (StringUtil.equals(value?.type, "2")) {
            map["family_user_type"] = "vice_family_owner"
        } else if (StringUtil.equals(value?.type, "0")) {
            map["family_user_type"] = "member"
        }
        StatisticsUtil.logEventParams("family_task_im_bottom_sign_click", map)
        viewModel.signIn(signTaskId)
    }

    /**
     * Prepares a new recording. It hides the audio cover, redraws the list, stops any voice
     * message that is playing so the two don't overlap, creates the target file, and starts the
     * shared recorder.
     */
    private fun onRecordStart() {
        hideAudioCover()
        refreshAdapter()
        // 若有语音正在播放，先停止播放
        if (AudioMessagePlayer.hasInstance() && AudioMessagePlayer.getInstance().isPlaying) {
            AudioMessagePlayer.getInstance().stop()
        }
        // If the file cannot be created, a storage toast is shown and the recorder is not started.
        try {
            val newAudioPath = AudioFileUtil.newAudioPath()
            MDLog.i(TAG, "onRecordStart-----------$newAudioPath")
            audioFile = FileUtil.createFile(newAudioPath)
        } catch (e: IOException) {
            Toaster.show("存储卡不可用，录音失败")
            MDLog.printErrStackTrace(TAG, e)
            return
        }
        // The listener is attached on every start. onDestroy detaches it only if the shared
        // recorder still holds this listener.
        mAudioRecorder = IAudioRecorder.getInstance()
        mAudioRecorder?.setFakeStopEnabled(true)
        mAudioRecorder?.setOnStateChangeListener(createOnStateChangeListener())
        // audioFile is non-null here because the try above either assigned it or returned.
        mAudioRecorder?.startRecording(audioFile!!.absolutePath)
    }

    /**
     * Plays the message through the shared player from position 0, using the cached listener that
     * drives the sensor, the cover and list redraws.
     */
    internal fun playAudio(message: PhotoMomMessage) {
        val current = AudioMessagePlayer.getInstance()
        current.play(message, getOnAudioFinishedListener())
        current.seekTo(0L)
    }

    /**
     * Copies a ChatGiftBean into a SendGiftInfoBean with the video info, color, effect and effect
     * count, plus receiver and sender. An empty avatar falls back to a default image. The result
     * is queued as a continuity animation over gift_view.
     */
    private fun playGift(bean: ChatGiftBean) {
        val sendGiftBean = SendGiftInfoBean()
        sendGiftBean.setVideoGiftInfo(bean.vgift_info)
        sendGiftBean.setGift_color(bean.gift_color)
        val giftReceiver = GiftReceiver()
        if (StringUtil.isNotEmpty(bean.receiver.avatar)) {
            giftReceiver.setAvatar(bean.receiver.avatar)
        } else {
            giftReceiver.setAvatar("https://static.example/default_avatar.png")
        }
        giftReceiver.setId(bean.receiver.uid)
        giftReceiver.setName(bean.receiver.name)
        sendGiftBean.setReceiver(giftReceiver)
        sendGiftBean.setPagInfo(bean.luckyGiftEffect)
        val giftSender = GiftSenderBean()
        if (StringUtil.isNotEmpty(bean.sender.avatar)) {
            giftSender.setAvatar(bean.sender.avatar)
        } else {
            giftSender.setAvatar("https://static.example/default_avatar.png")
        }
        giftSender.setMomoid(bean.sender.uid)
        giftSender.setName(bean.sender.name)
        sendGiftBean.setSender(giftSender)
        sendGiftBean.setEffectNum(bean.vgift_info.effectNum)
        val info = ContinuityGiftPlayBean.fromSendGiftInfoBean(sendGiftBean)
        // The player is built once on gift_view and then reused, so gifts arriving close together
        // queue on one player.
        if (giftPlayManager == null) {
            giftPlayManager = GiftContinuityGiftPlayManager(
                findViewById<GiftPlayWholeView>(R.id.gift_view),
                71
            )
        }
        giftPlayManager?.addGiftAnim(info)
    }

    /**
     * Returns one cached listener. Start registers the proximity sensor, pause redraws the list,
     * complete and error redraw and release the sensor and cover, and play-mode changes show or
     * hide the cover.
     */
    fun getOnAudioFinishedListener(): AudioMessagePlayer.OnAudioFinishedListener? {
        if (audioFinishedListener == null) {
            audioFinishedListener = object : AudioMessagePlayer.OnAudioFinishedListener {
                override fun onPause(playingMessage: PhotoMomMessage) {
                    refreshAdapter()
                }

                override fun onResume(playingMessage: PhotoMomMessage) {}
                override fun onStart(playingMessage: PhotoMomMessage) {
                    getProximitySensorEventListener().register()
                }

                override fun onComplete(playingMessage: PhotoMomMessage) {
                    refreshAdapter()
                    releaseAudioResource()
                }

                override fun onError(playingMessage: PhotoMomMessage) {
                    releaseAudioResource()
                    refreshAdapter()
                }

                // State 0 posts the message that shows the cover; any other state posts the
                // message that hides it. handleMessage then changes the view.
                override fun onPlayModeChanged(state: Int) {
                    if (state == 0) {
                        mHandler.sendEmptyMessage(UI_AUDIO_CORVER_SHOW)
                    } else {
                        mHandler.sendEmptyMessage(UI_AUDIO_CORVER_DISMISS)
                    }
                }
            }
        }
        return audioFinishedListener
    }

    /**
     * Starts a download unless one is already running for this message, as marked by
     * isDownloading. contentType 20 uses MediaDownloadTask and every other type uses
     * AudioDownloadTask. The method always returns false, and PlayItemAudioCallback handles the
     * downloaded file.
     */
    internal fun playItemAudio(message: PhotoMomMessage): Boolean {
        if (!message.isDownloading) {
            message.isDownloading = true
            val downloadCallback = PlayItemAudioCallback(message, this)
            val taskTag = getTaskTag()
            val audioTask: MomoTaskExecutor.Task<Any?, Any?, File?> =
                if (message.contentType == 20) {
                    MediaDownloadTask(message, downloadCallback)
                } else {
                    AudioDownloadTask(message, downloadCallback)
                }
            // The task carries this activity's task tag.
            MomoTaskExecutor.executeTask(2, taskTag, audioTask)
        }
        return false
    }

    private lateinit var layoutManager: LinearLayoutManager
    private var audioFinishedListener: AudioMessagePlayer.OnAudioFinishedListener? = null
    private var sensorEventListener: MomoSensorEventListener? = null
    /**
     * Connects AudioPanel gestures to the recorder: start begins recording, finish stops it and
     * cancel discards it. Each callback first updates the panel's recording state.
     */
    var mOnRecordListener: AudioPanel.OnRecordListener = object : AudioPanel.OnRecordListener {
        override fun onCancel(ex: Boolean) {
            (findViewById<FamilyInputPanel>(R.id.family_chat_input_panel)).onRecordEnd()
            onRecordCancel()
        }

        override fun onFinished() {
            (findViewById<FamilyInputPanel>(R.id.family_chat_input_panel)).onRecordEnd()
            onRecordFinish()
        }

        override fun onStart() {
            (findViewById<FamilyInputPanel>(R.id.family_chat_input_panel)).onRecordBegin()
            recordAudio()
        }
    }
    /**
     * Also used by handleAction to replay red-packet and park actions that arrive in the intent.
     */
    private val inputCallBack: BaseInputPanel.InputCallBack = InputCallBack(this)
    private var memberAdapter: FamilyChatAdapter? = null
    internal lateinit var adapter: FamilyMessageAdapter
    /**
     * Duration in milliseconds of the last recording, set by onFakeStop. Only resetData puts it
     * back to 0.
     */
    private var fileTime = 0.0

    /**
     * Called when switching to another family, so no recorder duration, visible cover, gift player
     * or first-recharge item carries over.
     */
    fun resetData() {
        identity = "3"
        memberAdapter = null
        coverLayout?.visibility = View.GONE
        fileTime = 0.0
        giftPlayManager = null
        mFirstProduct = null
    }

    /**
     * Caches the shared MomoSensorEventListener instance on first use. Playback start registers
     * it, and release or stop unregisters it and resets the audio mode.
     */
    fun getProximitySensorEventListener(): MomoSensorEventListener {
        if (sensorEventListener == null) {
            sensorEventListener = MomoSensorEventListener.getInstance()
        }
        return sensorEventListener!!
    }

    /**
     * Four toolbar callbacks that the layout binding invokes.
     */
    interface ToolbarListener {
        fun onPrimaryIconClick()
        fun onSecondaryIconClick()
        fun onTertiaryIconClick()
        fun onActionLayoutClick()
    }

    /**
     * Maps the primary, secondary, tertiary and action-layout clicks to back, wealth rank, red
     * packet and family detail, so onCreate's handler implements only the four named methods.
     */
    interface ClickProxy : ToolbarListener {
        override fun onPrimaryIconClick() = onBackClick()
        override fun onSecondaryIconClick() = onWealthRankClick()
        override fun onTertiaryIconClick() = onRedPaperClick()
        override fun onActionLayoutClick() = onFamilyClick()

        fun onWealthRankClick()

        fun onRedPaperClick()

        fun onFamilyClick()

        fun onBackClick()
    }

    companion object {
        /**
         * Event ids carried by RoomMessageEvent. EVENT_AT_USER inserts a mention, and
         * EVENT_SEND_GIFT prepares the gift panel for a user.
         */
        const val EVENT_AT_USER = "100000001"
        const val EVENT_SEND_GIFT = "100000002"

        /**
         * Launches the chat with the profile id and name extras. startWithGuestFlag adds an
         * isGuest boolean as well.
         */
        @JvmStatic
        fun start(
            activity: Activity,
            userProfileId: String?,
            userProfileName: String?
        ) {
            val intent = Intent()
            intent.putExtra("userProfileId", userProfileId)
            intent.putExtra("userProfileName", userProfileName)
            intent.setClass(activity, FamilyChatActivity::class.java)
            activity.startActivity(intent)
        }

        @JvmStatic
        fun startWithGuestFlag(
            activity: Activity,
            userProfileId: String?,
            userProfileName: String?,
            isGuest: Boolean
        ) {
            val intent = Intent()
            intent.putExtra("userProfileId", userProfileId)
            intent.putExtra("userProfileName", userProfileName)
            intent.putExtra("isGuest", isGuest)
            intent.setClass(activity, FamilyChatActivity::class.java)
            activity.startActivity(intent)
        }
    }

    /**
     * Runs from onResume. It inserts users picked on the mention page only when loadAtUsers was
     * set, then clears the cache and the flag and opens the keyboard.
     */
    private fun processAtList() {
        if (loadAtUsers) {
            val list = AtUserCache.getInstance().getAtUsers()
            (findViewById<FamilyInputPanel>(R.id.family_chat_input_panel)).insertMentions(list)
            AtUserCache.getInstance().clear()
            loadAtUsers = false
            showInputManager()
        }
    }

    /**
     * Focuses the panel's edit text and shows the keyboard. It sets isKeyboardShown so that a
     * later touch on the list hides the keyboard again.
     */
    internal fun showInputManager() {
        (findViewById<FamilyInputPanel>(R.id.family_chat_input_panel)).setFocusable1(true)
        (findViewById<FamilyInputPanel>(R.id.family_chat_input_panel)).requestFocus()
        KeyboardUtil.showSoftInput(this, (findViewById<FamilyInputPanel>(R.id.family_chat_input_panel)).inputEditText)
        isKeyboardShown = true
    }

    /**
     * Does nothing unless this class believes the keyboard is up. toggleSoftInput flips the
     * keyboard state rather than forcing it closed, so isKeyboardShown has to match reality for
     * this call to hide it.
     */
    internal fun hideInputMethod() {
        if (!isKeyboardShown) return
        isKeyboardShown = false
        (findViewById<FamilyInputPanel>(R.id.family_chat_input_panel)).setKeyboardShown(false)
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * Creates an empty IMG_<millis>.jpg in the avatar thumb directory and starts the camera with
     * request code 102, the same code onActivityResult reads selectedPhotos from.
     */
    private fun gotoTakePhoto() {
        var imageFile: File? = null
        try {
            val fload = AppDirs.getDir(MomoDir.TALVETRA_AVATAR_THUMB)//找到目录
            val fileName = "IMG_" + System.currentTimeMillis() + ".jpg"
            imageFile = File(fload, fileName)//新建一个文件
            if (!imageFile.exists()) {//如果不存在
                imageFile.createNewFile()//创建文件
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        if (imageFile != null) {
            FeedCameraActivity.start(thisActivity(), imageFile.absolutePath, 102, true)
        }
    }

    private fun hideAudioCover() {
        if (coverLayout != null) {
            coverLayout?.visibility = View.GONE
        }
    }

    /**
     * Inflates the stub only once. The cover consumes every touch, so the views underneath cannot
     * be used while it is visible.
     */
    private fun initCoverLayout(visibility: Int) {
        if (coverLayout == null) {
            val stub = findViewById<View>(R.id.viewstub_audio_coverlayout) as ViewStub
            coverLayout = stub.inflate()
            coverLayout?.setOnTouchListener { _, _ -> true }
        }
        coverLayout?.visibility = visibility
    }

    /**
     * Initialises Opus before any recording can start; onDestroy calls OpusManager.release.
     */
    private fun initRecord() {
        OpusManager.init(false, InitRecordCallback())
    }

    private fun onRecordCancel() {
        mAudioRecorder?.cancel()
    }

    private fun onRecordFinish() {
        mAudioRecorder?.stop()
    }

    /**
     * A start gesture while the recorder is already recording stops that recording instead of
     * starting another. The stopped recording then goes through the normal stop callbacks and
     * upload.
     */
    private fun recordAudio() {
        val needReset = mAudioRecorder != null && mAudioRecorder!!.isRecording()
        MDLog.d(TAG, "dev----recordAudio  needReset %b", needReset)
        if (needReset) {
            mAudioRecorder!!.stop()
            return
        }
        onRecordStart()
    }

    /**
     * Releases the proximity sensor, restores the audio mode and hides the cover through mHandler.
     */
    private fun releaseAudioResource() {
        getProximitySensorEventListener().unregister()
        getProximitySensorEventListener().resetAudioMode()
        mHandler.sendEmptyMessage(UI_AUDIO_CORVER_DISMISS)
    }

    /**
     * Stops playback only when the shared player exists and is playing. The sensor release always
     * runs.
     */
    fun stopAudio() {
        if (AudioMessagePlayer.hasInstance() && AudioMessagePlayer.getInstance().isPlaying) {
            AudioMessagePlayer.getInstance().stop()
        }
        getProximitySensorEventListener().unregister()
        getProximitySensorEventListener().resetAudioMode()
    }

    /**
     * Routes through mHandler and handleMessage to refreshAdapterUIThread rather than notifying
     * the adapter directly.
     */
    fun refreshAdapter() {
        mHandler.sendEmptyMessage(HANDLER_REFRESH_WINDOW)
    }

    fun refreshAdapterUIThread() {
        adapter.notifyDataSetChanged()
    }

    /**
     * Appends the message at the end (position -1), recomputes time tags, scrolls to the bottom
     * and fetches the sender's ext info.
     */
    private fun addNewData(momMessage: PhotoMomMessage) {
        adapter.addItem(momMessage, -1)
        adapter.updateTimeTags()
        findViewById<ChatRecycleView<*>>(R.id.recyclerview_msglist).scrollToPosition(adapter.itemCount - 1)
        refreshExtInfo(momMessage, null)
    }

    /**
     * Fetches sender decoration for one message or for every message in a list. Each request is
     * keyed msgId_uid. On success, the message is found again by msgId and gets iconBorder,
     * iconUrl and the family's medal tags for that uid, and the item is then notified with payload
     * "-1".
     */
    private fun refreshExtInfo(message: PhotoMomMessage?, list: List<PhotoMomMessage>?) {
        if (findViewById<ChatRecycleView<*>>(R.id.recyclerview_msglist) == null) return
        if (message != null) {
            val uid = message.fromId
            if (StringUtil.isEmpty(uid)) return
            // Sender ids below 1, such as "0" or "-1", get no ext info.
            if (uid.toLong() < 1L) return
            if (StringUtil.isEmpty(message.msgId)) return
            UserExtInfoManager.getInstance().getUserExtInfo(message.msgId + "_" + uid, object : UserExtInfoManager.Callback {
                override fun onFail() {}

                override fun onSuccess(bean: UserExtInfoBean) {
                    // The position is looked up when the callback runs and is bounds-checked, so a
                    // message that has moved or been removed meanwhile is handled correctly.
                    val index = adapter.getPositionById(message.msgId)
                    if (index != -1 && index < adapter.getData().size) {
                        (adapter.getData()[index] as PhotoMomMessage).iconBorder = bean.iconBorder
                        (adapter.getData()[index] as PhotoMomMessage).iconUrl = bean.iconUrl
                        // A null or empty medal list is replaced with a new ArrayList so the tag
                        // additions below have a list to add to.
                        if (CollectionUtil.isEmpty((adapter.getData()[index] as PhotoMomMessage).medals)) {
                            (adapter.getData()[index] as PhotoMomMessage).medals = ArrayList()
                        }
                        if (viewModel.familyInfo.value?.ext != null) {
                            if (viewModel.familyInfo.value?.ext?.memberTags != null) {
                                if (!viewModel.familyInfo.value?.ext?.memberTags?.isEmpty()!!) {
                                    if (viewModel.familyInfo.value?.ext?.memberTags!!.containsKey(uid)) {
                                        // Each tag string stored for this uid in
                                        // familyInfo.ext.memberTags becomes a Medal with 0 as its
                                        // second argument.
                                        for (medalStr in viewModel.familyInfo.value?.ext?.memberTags!![uid]!!) {
                                            (adapter.getData()[index] as PhotoMomMessage).medals.add(Medal(medalStr, 0))
                                        }
                                    }
                                }
                            }
                        }
                        // A partial change with a payload, so only that row is rebound.
                        adapter.notifyItemChanged(index, "-1")
                    }
                }
            })
        } else if (list != null) {
            // Same per-message handling as the single-message branch. A message that is skipped
            // continues the loop instead of returning.
            for (i in 0 until list.size) {
                val item = list[i]
                val uid = item.fromId
                if (StringUtil.isEmpty(uid)) continue
                if (uid.toLong() < 1L) continue
                if (StringUtil.isEmpty(item.msgId)) continue
                UserExtInfoManager.getInstance().getUserExtInfo(item.msgId + "_" + uid, object : UserExtInfoManager.Callback {
                    override fun onFail() {}

                    override fun onSuccess(bean: UserExtInfoBean) {
                        val index = adapter.getPositionById(item.msgId)
                        if (index != -1 && index < adapter.getData().size) {
                            (adapter.getData()[index] as PhotoMomMessage).iconBorder = bean.iconBorder
                            (adapter.getData()[index] as PhotoMomMessage).iconUrl = bean.iconUrl
                            if (CollectionUtil.isEmpty((adapter.getData()[index] as PhotoMomMessage).medals)) {
                                (adapter.getData()[index] as PhotoMomMessage).medals = ArrayList()
                            }
                            if (viewModel.familyInfo.value?.ext != null) {
                                if (viewModel.familyInfo.value?.ext?.memberTags != null) {
                                    if (!viewModel.familyInfo.value?.ext?.memberTags?.isEmpty()!!) {
                                        if (viewModel.familyInfo.value?.ext?.memberTags!!.containsKey(uid)) {
                                            for (medalStr in viewModel.familyInfo.value?.ext?.memberTags!![uid]!!) {
                                                (adapter.getData()[index] as PhotoMomMessage).medals.add(Medal(medalStr, 0))
                                            }
                                        }
                                    }
                                }
                            }
                            adapter.notifyItemChanged(index, "-1")
                        }
                    }
                })
            }
        }
    }

    fun welcomeEnterFamilyAtTa(uid: String?, atContent: String?, userName: String?) {
        viewModel.atUserMap.clear()
        viewModel.atUserMap["name"] = "@$userName"
        viewModel.atUserMap["uid"] = uid
        val content = viewModel.atUserMap["name"] + " " + atContent
        viewModel.sendTextMessage(null, content, "-1")
    }

    /**
     * Ignores an empty id or type. Otherwise it marks the red packet as showing in the view model
     * and opens the red-packet web page formatted with familyId, bagId and bagType.
     */
    internal fun showRedPaperDialog(bagId: String?, bagType: String?) {
        if (StringUtil.isEmpty(bagId) || StringUtil.isEmpty(bagType)) return
        viewModel.setRedPaperShowing(true)
        val postcard = ARouter.getInstance().build("/MKWeb/activity")
        val url = String.format(UrlConstants.FAMILY_RED_PAPER, viewModel.familyId.value!!, bagId, bagType)
        postcard.withString("param_start_url", url).navigation()
    }

    /**
     * A value of -1 asks FirstRechargeUtil and shows the entry only for a first recharge outside
     * young mode, keeping the item. Any other value is applied directly as the entry's visibility.
     */
    private fun setFirstRecharge(visibly: Int) {
        if (visibly == -1) {
            FirstRechargeUtil.checkFirstRecharge { isFirst, item ->
                if (isFirst && !YoungModeUtil.isHideRechargeEnter()) {
                    mFirstProduct = item
                    (findViewById<FamilyInputPanel>(R.id.family_chat_input_panel)).setFirstRechargeVisibility(View.VISIBLE)
                }
            }
        } else {
            (findViewById<FamilyInputPanel>(R.id.family_chat_input_panel)).setFirstRechargeVisibility(visibly)
        }
    }

    /**
     * Bottom menu: index 0 opens family detail, 1 opens a group report, and 2 only logs the
     * cancel.
     */
    private fun showPicSelectTypeDialog() {
        val dialog = MBottomAlertListDialog(this, arrayOf("家族资料", "举报", "取消"))
        dialog.setTitle("")
        showDialog(dialog)
        dialog.setOnItemSelectedListener { index ->
            when (index) {
                0 -> {
                    StatisticsUtil.logEvent("familygroup_menu_familydata")
                    FamilyDetailNewActivity.start(this, viewModel.familyId.value!!)
                }
                1 -> {
                    StatisticsUtil.logEvent("familygroup_menu_report")
                    ReportDialogFragment.newGroupReport("", viewModel.familyId.value).show(supportFragmentManager)
                }
                2 -> StatisticsUtil.logEvent("familygroup_menu_cancel")
            }
        }
    }

    /**
     * Fills the screen width and height that the resize listener uses for its 80% and 20%
     * thresholds.
     */
    private fun getScreenSize() {
        val defaultDisplay = windowManager.defaultDisplay
        viewModel.screenWidth = defaultDisplay.width
        viewModel.screenHeight = defaultDisplay.height
    }

    /**
     * Requests record-audio permission and then location. A denied audio permission posts
     * ShowPermissionDesc(false) and does not move on to location. A granted one continues to the
     * location request, whose result GoCreateAudioRoomObserver receives. A description event is
     * posted before each permission that is not yet granted.
     */
    private fun goCreateAudioRoom(createRoomBean: CreateRoomBean) {
        val permissions = RxPermissions(this)
        val audioObservable = permissions.requestEach("android.permission.RECORD_AUDIO")
        val locationObservable = permissions.requestEach("android.permission.ACCESS_FINE_LOCATION")
        if (!permissions.isGranted("android.permission.RECORD_AUDIO")) {
            EventBus.getDefault().post(PermissionDescBean(PermissionType.PERMISSION_DESC_RECORD_AUDIO))
        }
        audioObservable.flatMap { permission ->
            handPermission(permission)
            var nextObservable: Observable<Permission>? = locationObservable
            if (permission.granted) {
                if (!permissions.isGranted("android.permission.ACCESS_FINE_LOCATION")) {
                    EventBus.getDefault().post(PermissionDescBean(PermissionType.PERMISSION_DESC_LOCATION))
                }
            } else {
                EventBus.getDefault().post(ShowPermissionDesc(false))
                nextObservable = null
            }
            nextObservable!!
        }.subscribe(GoCreateAudioRoomObserver(this, createRoomBean))
    }

    /**
     * Fetches the user's room list and dismisses the progress indicator in both outcomes. A
     * non-null result starts the permission flow for creating an audio room.
     */
    internal fun gotoCreateRoomDialog() {
        ApiHelper.getApiService().getMyRoomList("getMyRoomList")
            .compose(ResponseTransformer.handleResult<CreateRoomBean>())
            .compose(TheadHelper.applySchedulers<CreateRoomBean>())
            .subscribe({ bean ->
                ProgressUtils.dismiss()
                if (bean != null) {
                    goCreateAudioRoom(bean)
                }
            }) {
                ProgressUtils.dismiss()
            }
    }

    /**
     * Handles a denied permission. When a rationale should be shown, it toasts for audio or
     * location; otherwise location opens PermissionDialogUtil and audio only toasts. A granted
     * permission does nothing.
     */
    fun handAudioPermission(permission: Permission) {
        if (!permission.granted) {
            if (permission.shouldShowRequestPermissionRationale) {
                if ("android.permission.RECORD_AUDIO" == permission.name) {
                    Toaster.show("请打开录音权限")
                } else if ("android.permission.ACCESS_FINE_LOCATION" == permission.name) {
                    Toaster.show("请打开定位权限")
                }
            } else if ("android.permission.ACCESS_FINE_LOCATION" == permission.name) {
                PermissionDialogUtil.showDialog(1, thisActivity(), HandAudioPermissionCallback())
            } else if ("android.permission.RECORD_AUDIO" == permission.name) {
                Toaster.show("请打开录音权限")
            }
        }
    }

    /**
     * Like handAudioPermission but also covers the camera, which only ever gets a toast. Only
     * location opens the dialog.
     */
    fun handPermission(permission: Permission) {
        if (!permission.granted) {
            if (permission.shouldShowRequestPermissionRationale) {
                if ("android.permission.CAMERA" == permission.name) {
                    Toaster.show("请打开相机权限")
                } else if ("android.permission.RECORD_AUDIO" == permission.name) {
                    Toaster.show("请打开录音权限")
                } else if ("android.permission.ACCESS_FINE_LOCATION" == permission.name) {
                    Toaster.show("请打开定位权限")
                }
            } else if ("android.permission.ACCESS_FINE_LOCATION" == permission.name) {
                PermissionDialogUtil.showDialog(1, thisActivity(), HandPermissionCallback())
            } else if ("android.permission.CAMERA" == permission.name) {
                Toaster.show("请打开相机权限")
            } else if ("android.permission.RECORD_AUDIO" == permission.name) {
                Toaster.show("请打开录音权限")
            }
        }
    }

    /**
     * Recording is refused while the user is in a room. Otherwise, once record permission is
     * granted, the panel switches between audio and keyboard modes.
     */
    internal fun audioSendPermission() {
        if (HiGameKit.getInstance().isInRoom) {
            Toaster.show("房间内或打电话时候不能录音哦")
            return
        }
        permissionWidgetHelper?.requestRecordAudioPermission { granted ->
            if (granted) {
                if ((findViewById<FamilyInputPanel>(R.id.family_chat_input_panel)) != null) {
                    if ((findViewById<FamilyInputPanel>(R.id.family_chat_input_panel)).currentMode == FamilyInputPanel.MODE_AUDIO) {
                        (findViewById<FamilyInputPanel>(R.id.family_chat_input_panel)).setMode(FamilyInputPanel.MODE_KEYBOARD)
                    } else {
                        (findViewById<FamilyInputPanel>(R.id.family_chat_input_panel)).setMode(FamilyInputPanel.MODE_AUDIO)
                    }
                }
            }
        }
    }

    /**
     * Ignores events for other families. Both branches run after a 100 ms delay on a new Handler,
     * which is bound to the main looper because EventBus delivers this event on the main thread.
     */
    @SuppressLint("DefaultLocale", "SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RoomMessageEvent) {
        if (viewModel.familyId.value != event.getRoomid()) {
            return
        }
        when (event.getEventid()) {
            EVENT_AT_USER -> {
                Handler().postDelayed({
                    viewModel.atUserMap.clear()
                    (findViewById<FamilyInputPanel>(R.id.family_chat_input_panel)).insertMentions(listOf(FamilyMsgAt(event.getUid(), event.getName())))
                    (findViewById<FamilyInputPanel>(R.id.family_chat_input_panel)).setMode(3)
                    showInputManager()
                }, 100)
            }
            EVENT_SEND_GIFT -> {
                Handler().postDelayed({
                    // The sender fields are set before sendUid.value so that the sendUid observer
                    // reads the new values when it rebuilds the gift receiver.
                    viewModel.sendAvatar = event.getAvatar()
                    viewModel.sendName = event.getName()
                    viewModel.sendSex = event.getSex()
                    viewModel.sendUid.value = event.getUid()
                    (findViewById<FamilyInputPanel>(R.id.family_chat_input_panel)).setMode(4)
                }, 100)
            }
        }
    }

    /**
     * Picture menu: index 0 takes a photo once the camera permission is granted, index 1 opens the
     * album once the album permission is granted, and any other index does nothing.
     */
    internal fun clickPicture() {
        val dialog = MBottomAlertListDialog(
            this,
            arrayOf<String>(
                "拍照并发送",
                "从相册选取并发送",
                "取消"
            )
        )
        dialog.setTitle("")
        showDialog(dialog)
        dialog.setOnItemSelectedListener { i ->
            if (i == 0) {
                permissionWidgetHelper?.requestTakePhotoPermission { granted ->
                    if (granted) {
                        gotoTakePhoto()
                    }
                }
            } else if (i == 1) {
                permissionWidgetHelper?.requestAlbumPermission { granted ->
                    if (granted) {
                        AlbumActivity.start(thisActivity(), null, 1, true)
                    }
                }
            }
        }
    }

    /**
     * Sends a gift chosen on the gift wall to the given user. The price becomes text such as
     * "10爱心". Nothing is sent when getGiftInfo returns null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(bean: GiftWallSendGiftFamilyBean) {
        bean.getGiftInfo()?.let {
            viewModel.sendGiftMessage(
                it.productId,
                it.name,
                it.giveDesc,
                "${it.price}爱心",
                it.image,
                bean.remoteId,
                bean.userName,
                bean.userAvatar,
                bean.userSex,
                "1"
            )
        }
    }

    /**
     * Only an approval for the current user clears visitor state, which the isVisitor observer
     * then sees.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FamilyEnterApplyPass?) {
        if (event != null) {
            if (StringUtil.equals(event.userId, HiGameKit.getInstance().currentUserHiID)) {
                viewModel.isVisitor.value = false
            }
        }
    }

    /**
     * Acts only on events whose ext equals this family id. Type 6 refreshes member info, and type
     * 5 closes the screen unless it is already finishing or destroyed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RefreshLikeMeItemEvent) {
        if (StringUtil.isEmpty(event.ext)) return
        if (event.type == 6 && StringUtil.equals(viewModel.familyId.value, event.ext)) {
            viewModel.refreshMemberInfo()
            return
        }
        if (event.type == 5 && StringUtil.equals(viewModel.familyId.value, event.ext)) {
            if (!(isFinishing || isDestroyed)) {
                finish()
            }
        }
    }

    /**
     * Hides the first-recharge entry and drops the kept item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(recharge: FirstRecharge?) {
        mFirstProduct = null
        setFirstRecharge(View.GONE)
    }

    override fun getCustomStatusBarColor() = Color.parseColor("#f8f8f8")
    override fun initLayoutId() = R.layout.activity_chat_family
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            HANDLER_REFRESH_WINDOW -> refreshAdapterUIThread()//刷新
            UI_AUDIO_CORVER_SHOW -> initCoverLayout(View.VISIBLE) //visible audio view
            UI_AUDIO_CORVER_DISMISS -> hideAudioCover()//gone audio view
        }
    }

    /**
     * While the audio panel is recording, every touch goes to it and is consumed, so the finger
     * can move anywhere without reaching other views.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if ((findViewById<FamilyInputPanel>(R.id.family_chat_input_panel)).getAudioPanel() != null) {
            if ((findViewById<FamilyInputPanel>(R.id.family_chat_input_panel)).getAudioPanel().isRecording()) {
                (findViewById<FamilyInputPanel>(R.id.family_chat_input_panel)).getAudioPanel().dispatchTouchEvent(ev)
                return true
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Logs family_chatpage_button_click. Unlike the other maps in this class, it also labels type
     * "4" as visitor, and family_vault adds the shown treasury text as vault_money.
     */
    fun logButtonClick(buttonId: String?) {
        if (StringUtil.isEmpty(buttonId)) return
        val map = HashMap<String, Any?>()
        if (StringUtil.equals(buttonId, "family_vault")) {
            if (StringUtil.isNotEmpty(binding.familyChatTreasury.text?.toString())) {
                map["vault_money"] = binding.familyChatTreasury.text.toString()
            }
        }
        map["button_name"] = buttonId
        val value = viewModel.familyInfo.value
        if (StringUtil.isNotEmpty(value?.familyId)) {
            map["family_id"] = value?.familyId
        }
        if (StringUtil.isNotEmpty(value?.ownerId)) {
            map["family_owner_id"] = value?.ownerId
        }
        if (StringUtil.equals(value?.type, "1")) {
            map["family_user_type"] = "family_owner"
        } else if (StringUtil.equals(value?.type, "2")) {
            map["family_user_type"] = "vice_family_owner"
        } else if (StringUtil.equals(value?.type, "4")) {
            map["family_user_type"] = "visitor"
        } else if (StringUtil.equals(value?.type, "0")) {
            map["family_user_type"] = "member"
        }
        StatisticsUtil.logEventParams("family_chatpage_button_click", map)
    }

    /**
     * Handles group messages from MessageReceiveManager. A fromId of "-1" shows its content, posts
     * CreateGroupEvent and closes the screen. showType 0 and contentType 1003 are dropped.
     * Everything else is added after 30 ms.
     */
    override fun momoEventReceive(action: String, event: Any) {
        val mm = event as PhotoMomMessage
        val from = mm.fromId.toString()
        val id = mm.msgId.toString()
        val content = mm.content
        MDLog.i("match_maker", "action=" + action + " from=" + from + " id=" + id + " content=" + content)
        if (mm.fromId == "-1") {
            Toaster.show(mm.content)
            EventBus.getDefault().post(CreateGroupEvent())
            finish()
            return
        } else if (mm.showType == 0) {
            return
        } else if (mm.contentType == 1003) {
            return
        }
        // The delayed runnable skips messages already in the adapter by msgId, so a message
        // delivered twice is added once.
        MomoMainThreadExecutor.postDelayed("GroupChat", Runnable {
            if (adapter.getPositionById(mm.msgId) >= 0) return@Runnable
            // The last visible position is read before inserting, so the list scrolls only when
            // the user was at the last item. For example, with 10 items and position 9 visible,
            // itemCount becomes 11 and 9 equals 11 - 2, so the list scrolls to 10.
            val lastVisiblePosition = (findViewById<ChatRecycleView<*>>(R.id.recyclerview_msglist).layoutManager as LinearLayoutManager)
                .findLastVisibleItemPosition()
            viewModel.updateLastMessage(mm)
            adapter.addItem(mm, -1)
            adapter.updateTimeTags()
            MDLog.i("match_maker", "当前adapter数量：${adapter.itemCount}")
            if (adapter.itemCount >= 2 && lastVisiblePosition == adapter.itemCount - 2) {
                findViewById<ChatRecycleView<*>>(R.id.recyclerview_msglist).scrollToPosition(adapter.itemCount - 1)
            }
            refreshExtInfo(mm, null)
        }, 30L)
    }

    /**
     * Dispatches by request code: 101 updates the family name or closes after quitting, 102 sends
     * the selected photos, 10008 sets the gift receiver, and REQUEST_CODE_USER_LIST inserts
     * mentions.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                if (StringUtil.isNotEmpty(data?.getStringExtra("name"))) {
                    viewModel.familyName.value = data?.getStringExtra("name")
                }
            } else if (resultCode == 1) {
                if (data != null && data.getIntExtra("FROM_QUIT_GROUP", -1) == 1) {
                    finish()
                }
            }
        } else {
            if (requestCode == 102 && resultCode == RESULT_OK && data != null) {
                val selectedPhotos = data.getParcelableArrayListExtra<Parcelable>("selectedPhotos")!!
                // On first use, a Justice instance is built from three named paths under
                // cacheDir/Anti and the photos are then sent. If building it throws, nothing is
                // sent. Later results reuse the stored instance.
                if (viewModel.justice == null) {
                    try {
                        val antiFile = File(GameApplication.getContext().cacheDir, File.separator + "Anti")
                        val list = ArrayList<Pair<String, String>>()
                        list.add(Pair.create("AntiPorn", antiFile.absolutePath + File.separator + "AntiPorn"))
                        list.add(Pair.create("AntiSpam", antiFile.absolutePath + File.separator + "AntiSpam"))
                        list.add(Pair.create("AntiPolit", antiFile.absolutePath + File.separator + "AntiPolit"))
                        viewModel.justice = Justice(list)
                        viewModel.sendPhotos(selectedPhotos)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return
                }
                viewModel.sendPhotos(selectedPhotos)
                return
            }
            if (requestCode == 10008 && resultCode == RESULT_OK && data != null) {
                viewModel.sendAvatar = data.getStringExtra("sendAvatar")
                viewModel.sendName = data.getStringExtra("sendName")
                viewModel.sendSex = data.getStringExtra("sendSex")
                // sendUid is assigned last so that its observer reads the avatar, name and sex set
                // just above.
                viewModel.sendUid.value = data.getStringExtra("sendUid")
                return
            }
            if (requestCode == REQUEST_CODE_USER_LIST && resultCode == RESULT_OK) {
                @Suppress("UNCHECKED_CAST")
                val users = data?.getSerializableExtra("selected_users") as? ArrayList<AtDemoActivity.AtUser>
                val usersText = users?.joinToString("\n") { "${it.username}(${it.uid})" }
                MDLog.e("tester", "Selected Users:\n$usersText")
                // Each picked user becomes a FamilyMsgAt of uid and username. A missing extra
                // passes null to insertMentions.
                val atUsers = users?.map { FamilyMsgAt(it.uid, it.username) }
                (findViewById<FamilyInputPanel>(R.id.family_chat_input_panel)).insertMentions(atUsers)
            }
        }
    }

    /**
     * The view model is bound and initialised before getScreenSize and initView, whose observers
     * and resize listener read it. Message and EventBus registration come before loadData.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BaseRoomManager.getInstance().init(application)
        val userProfileId = intent?.getStringExtra("userProfileId")
        val userProfileName = intent?.getStringExtra("userProfileName")

        binding.setViewModel(viewModel)
        viewModel.initData(userProfileId, userProfileName)
        getScreenSize()
        initView()
        initRecord()
        binding.setClickHandler(object : ClickProxy {
            override fun onBackClick() {
                onBackPressed()
            }

            override fun onWealthRankClick() {
                logButtonClick("top_wealth_value")
                GotoDispatcher.dispatch(
                    thisActivity(),
                    "goto://WebView_Page_Protocol?sourceURL=" + UrlUtil.encode(UrlConstants.FAMILY_WEALTH_RANK_URL + viewModel.familyId.value.toString() + "&listid=0#/familyWealthRank")
                )
            }

            override fun onRedPaperClick() {
                showRedPaperDialog(viewModel.redBagId.value!!, "1")
            }

            override fun onFamilyClick() {
                logButtonClick("top_family")
                StatisticsUtil.logEvent("familygroup_menu")
                viewModel.familyInfo.value?.familyId?.let {
                    FamilyDetailNewActivity.start(thisActivity(), it)//家族详情页面
                }
            }
        })
        if (StringUtil.isNotEmpty(userProfileId)) {
            // Registers for receive_action_<id> only when an id is present; for example, id 123
            // gives receive_action_123.
            MessageReceiveManager.getInstance().register(arrayOf(String.format("receive_action_%s", userProfileId)), this)
        }
        // Paired with the unregister call in onDestroy; onNewIntent does not register again.
        EventBus.getDefault().register(this)
        viewModel.loadData()
    }

    /**
     * For the same family, only the action extra is handled. For another family, it stops
     * receiving, resets the activity fields and the view model, and repeats onCreate's setup.
     * EventBus stays registered from onCreate.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val userProfileId = intent?.getStringExtra("userProfileId")
        val userProfileName = intent?.getStringExtra("userProfileName")

        // Kotlin's nullable equals makes a null userProfileId match only a null familyId.
        if (userProfileId.equals(viewModel.familyId.value)) {
            val action = intent?.getStringExtra("action")
            handleAction(action)
        } else {
            MessageReceiveManager.getInstance().unregister()
            onNewIntent()
            // resetData clears memberAdapter and giftPlayManager and hides coverLayout, so initView
            // and the lazy getters create fresh ones for the new family.
            resetData()

            viewModel.reset()
            binding.setViewModel(viewModel)
            viewModel.initData(userProfileId, userProfileName)
            getScreenSize()
            initView()
            initRecord()
            if (StringUtil.isNotEmpty(userProfileId)) {
                MessageReceiveManager.getInstance().register(arrayOf(String.format("receive_action_%s", userProfileId)), this)
            }
            viewModel.loadData()
        }
    }

    /**
     * Sets this group's gmsg session as current, marks its read state, refreshes unread notices,
     * redraws the list to pick up changes made while paused, and inserts picked mentions.
     */
    override fun onResume() {
        super.onResume()
        SessionCacheUtil.currentSessionId = Session.getSessionID("gmsg", viewModel.familyId.value)
        val sessionID = Session.getSessionID("gmsg", viewModel.familyId.value)
        SessionCacheUtil.setReadState(sessionID, false)
        NoticeUnreadManager.getInstance().refresh("", "", "12")
        refreshAdapterUIThread()
        processAtList()
    }

    /**
     * Detaches this listener from the shared recorder only if it is still installed, so a listener
     * another screen set is kept. It then clears session state, the ext-info cache and both
     * registrations, and releases sound and Opus.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.onDestroy()
        if (mAudioRecorder != null && mOnStateChangeListener != null) {
            if (mAudioRecorder?.getOnStateChangeListener() == mOnStateChangeListener) {
                mAudioRecorder?.setOnStateChangeListener(null)
            }
        }
        SessionCacheUtil.setReadState(SessionCacheUtil.currentSessionId, false)
        UserExtInfoManager.getInstance().clear()
        EventBus.getDefault().unregister(this)
        MessageReceiveManager.getInstance().unregister()
        MessageDispatcher.currentReceiver = null
        SoundPlayUtil.getInstance().release()
        SessionCacheUtil.currentSessionId = null
        OpusManager.release()
    }

    /**
     * Maps an action string to a panel mode or an input callback. Park actions pass "1" to "4". A
     * null or unknown action does nothing.
     */
    private fun handleAction(action: String?) {
        when (action) {
            "callAllDoTask" -> viewModel.callAllDoTask()
            "sendGift" -> (findViewById<FamilyInputPanel>(R.id.family_chat_input_panel)).setMode(FamilyInputPanel.MODE_GIFT)
            "redPacket" -> inputCallBack.onRedPacketClick()
            "starPark" -> inputCallBack.onParkClick("1")
            "galaxyPark" -> inputCallBack.onParkClick("2")
            "universePark" -> inputCallBack.onParkClick("3")
            "brilliantPark" -> inputCallBack.onParkClick("4")
        }
    }
}
