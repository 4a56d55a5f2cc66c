/*
 * Shows a report sheet where the user picks one reason from nested radio groups and submits it for
 * whatever target the argument bundle names. A companion factory writes an integer type and its
 * target fields into the arguments, initData reads them back, and postJubao turns the checked
 * button into report codes and branches on that integer to an API call, a history load or a user
 * lookup. onCheckedChanged keeps a single leaf reason checked across three groups and gates the
 * commit button through setCommitButtonEnable. Network results reach companion handlers that hide
 * the progress indicator and either close the dialog or re-enable the button. A separate album
 * path picks an image, compresses and uploads it, and appends the returned id to images, which
 * only the comment report sends.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.talvetra.mmutil.toast.ToastUtil
import com.tbruyelle.rxpermissions2.RxPermissions
import com.pelrotia.matchmaker.AppDirectories
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.JubaoResponse
import com.pelrotia.matchmaker.bean.ReportChatBean
import com.pelrotia.matchmaker.bean.ReportChatUserBean
import com.pelrotia.matchmaker.bean.ReportResult
import com.pelrotia.matchmaker.bean.UpLoadImg
import com.pelrotia.matchmaker.framework.file.MomoDir
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.bean.FeedItemData
import com.pelrotia.matchmaker.hongniang.callback.MessageDistributor
import com.pelrotia.matchmaker.hongniang.utils.AlbumUtil
import com.pelrotia.matchmaker.hongniang.utils.PhotoUtils
import com.pelrotia.matchmaker.hongniang.utils.UserAvatarManager
import kotlin.jvm.internal.Ref
import com.pelrotia.matchmaker.hongniang.view.dialog.MBottomAlertListDialog
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.view.ProgressUtils

import io.reactivex.functions.Consumer

import java.io.File

import okhttp3.MediaType
import okhttp3.RequestBody

import org.greenrobot.eventbus.EventBus

/**
 * Registered under this route so it can also be built by path; a fragment made that way carries
 * whatever arguments its caller supplies, and initData needs remote_uid among them.
 */
@Route(path = "/dialogFragment/report")
class ReportDialogFragment : BaseDialogFragment(), View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {

    /**
     * Report target selector read from the arguments, matching the factory that writes it: 1
     * newRoomReport, 2 newFeedReport, 3 newFeedCommentReport, 4 newProfileReport, 5
     * newChatUserReport, 7 newGroupReport, 8 newVideoCallReport; 6 routes to reportGroup. It stays
     * 1 when no arguments are set.
     */
    internal var type = 1
    private lateinit var cbUnderAge: RadioButton
    private lateinit var cbCyberViolence: RadioButton
    private lateinit var tvName: TextView
    private lateinit var cbAbuse: RadioButton
    private lateinit var cbLoving: RadioButton
    private lateinit var cbLese: RadioButton
    private lateinit var cbBlood: RadioButton
    private lateinit var cbLie: RadioButton
    private var roomId: String? = null
    private lateinit var cbLaw: RadioButton
    /**
     * Source Uri for the take-photo request code; onActivityResult dereferences it with !! for
     * that code and clears it on a crop result.
     */
    var photoUri: Uri? = null
    /**
     * Timestamped file made by createImageFile on each photo or album result; for the crop code it
     * is the file handed to processImageFile.
     */
    private var imageFile: File? = null
    private lateinit var micParentView: View
    private lateinit var backView: View
    /**
     * Ids returned by image uploads, appended in onImageUploaded and serialized to JSON only by
     * the comment report (type 3).
     */
    private val images = ArrayList<String>()
    /**
     * Scratch list of text bodies, cleared and refilled by the feed and comment branches of
     * postJubao before being sent as a JSON array.
     */
    private val texts = ArrayList<String>()
    private var uid: String? = null
    private var feedId: String? = null
    private var commentId: String? = null
    private var commentContent: String? = null
    private var avatar: String? = null
    private var userName: String? = null
    private var declaration: String? = null
    private var groupId: String? = null
    /**
     * Uid of the reported party; initData overwrites it from the arguments and every report branch
     * sends it or loads history with it.
     */
    private var remoteUid = ""
    private var feedItemData: FeedItemData? = null
    private var isProfiler: Boolean? = null
    private lateinit var cbChildCyberViolence: RadioButton
    private lateinit var cbChildRomus: RadioButton
    private lateinit var cbChildSlur: RadioButton
    private lateinit var cbChildIncite: RadioButton
    private lateinit var cbChildEmotion: RadioButton
    private lateinit var cbChildRegional: RadioButton
    private lateinit var cbChildBadInfo: RadioButton
    private lateinit var cbChildUse: RadioButton
    /**
     * onClick shows either groupChildParent or one of the two child groups at a time; the back
     * control reverses that swap.
     */
    private lateinit var groupChildNet: RadioGroup
    private lateinit var viewCyberViolence: View
    private lateinit var viewUnderage: View
    private lateinit var groupChildUnderage: RadioGroup
    private lateinit var groupChildParent: RadioGroup

    /**
     * Commit control; postJubao disables it for the request and setCommitButtonEnable or a failure
     * path turns it back on.
     */
    internal lateinit var tvCommit: View
    private var roomTitle: String? = ""
    /**
     * Passed through unchanged to the room and call report APIs.
     */
    private var messageList: String? = null
    private var isFriendRoom: Boolean? = null
    /**
     * Only read for type 8, where it chooses the videoMatch or videoCall source string.
     */
    private var isMatch : Boolean = false
    /**
     * Copies the bundle into fields, reading only the keys the factory for this type writes;
     * absent keys give null from getString and false from getBoolean. remote_uid is required for
     * every type: the !! throws when the key is missing or holds null, so callers of the factories
     * that store the uid as given must pass a non-null one, while newRoomReport and
     * newVideoCallReport substitute an empty string themselves.
     */
    @SuppressLint("DefaultLocale")
    override fun initData() {
        val bundle = arguments
        if (bundle != null) {
            type = bundle.getInt("type")
            remoteUid = bundle.getString("remote_uid")!!

            when (type) {
                1, 8 -> {
                    roomId = bundle.getString("roomId")
                    roomTitle = bundle.getString("roomTitle")

                    // A missing title becomes an empty string so the room report never sends null;
                    // type 8 receives no title, so for it roomTitle always ends up empty.
                    if (StringUtils2.isEmpty(roomTitle)) {
                        roomTitle = ""
                    }

                    messageList = bundle.getString("mMessageList")
                    isFriendRoom = bundle.getBoolean("isFriendRoom")
                    isMatch = bundle.getBoolean("isMatch")
                }
                2 -> {
                    uid = bundle.getString("uid")

                    // The instance check guards the cast: a missing or differently typed value
                    // leaves feedItemData null instead of throwing.
                    if(bundle.getSerializable("feedItemData") is FeedItemData){
                        feedItemData = (bundle.getSerializable("feedItemData") as FeedItemData)
                    }
                }
                3 -> {
                    feedId = bundle.getString("feedId")
                    commentId = bundle.getString("commentId")
                    isProfiler = bundle.getBoolean("isProfiler")
                    commentContent = bundle.getString("text")
                }
                4 -> {
                    avatar = bundle.getString("avatar")
                    userName = bundle.getString("user_name")
                    declaration = bundle.getString("declaration")
                }
                6 -> {
                    groupId = bundle.getString("groupId")
                }
                7 -> {
                    groupId = bundle.getString("groupId")
                    remoteUid = bundle.getString("remote_uid")!!
                }
            }
        }
    }

    /**
     * Inflated without a parent, so the root element's layout params are not resolved against a
     * container.
     */
    override fun setContentView(inflater: LayoutInflater): View? {
        return inflater.inflate(R.layout.dialog_jubao, null)
    }

    /**
     * Routes all clicks and check changes to this fragment. It relies on initView having assigned
     * the lateinit views; touching them earlier throws UninitializedPropertyAccessException.
     */
    override fun initListener() {
        micParentView.setOnClickListener(this)
        backView.setOnClickListener(this)

        tvCommit.setOnClickListener(this)
        viewUnderage.setOnClickListener(this)
        viewCyberViolence.setOnClickListener(this)

        // Leaves and the two category buttons share one listener, so onCheckedChanged tells them
        // apart by identity.
        cbAbuse.setOnCheckedChangeListener(this)
        cbLoving.setOnCheckedChangeListener(this)
        cbLese.setOnCheckedChangeListener(this)
        cbBlood.setOnCheckedChangeListener(this)
        cbLie.setOnCheckedChangeListener(this)
        cbLaw.setOnCheckedChangeListener(this)
        cbCyberViolence.setOnCheckedChangeListener(this)
        cbUnderAge.setOnCheckedChangeListener(this)
        cbChildCyberViolence.setOnCheckedChangeListener(this)
        cbChildRomus.setOnCheckedChangeListener(this)
        cbChildSlur.setOnCheckedChangeListener(this)
        cbChildIncite.setOnCheckedChangeListener(this)
        cbChildEmotion.setOnCheckedChangeListener(this)
        cbChildRegional.setOnCheckedChangeListener(this)
        cbChildBadInfo.setOnCheckedChangeListener(this)
        cbChildUse.setOnCheckedChangeListener(this)
    }

    /**
     * Binds views by id from two resource classes, the app's R and com.pelrotia.xinpei.R, and sets
     * the title text.
     */
    override fun initView(view: View) {
        tvName = view.findViewById(com.pelrotia.xinpei.R.id.tv_title)
        tvName.text = "举报"
        micParentView = view.findViewById(R.id.rl_mic_parent)
        backView = view.findViewById(com.pelrotia.xinpei.R.id.iv_back)

        cbCyberViolence = view.findViewById(R.id.cb_cyber_violence)
        cbUnderAge = view.findViewById(R.id.cb_underage)
        cbAbuse = view.findViewById(R.id.cb_abuse)
        cbLoving = view.findViewById(R.id.cc_loving)
        cbLese = view.findViewById(R.id.cc_lese)
        cbBlood = view.findViewById(R.id.cc_blood)
        cbLie = view.findViewById(R.id.cb_lie)
        cbLaw = view.findViewById(R.id.cb_law)
        tvCommit = view.findViewById(com.pelrotia.xinpei.R.id.tv_jubao_commit)
        groupChildNet = view.findViewById(R.id.cb_child_net)
        groupChildUnderage = view.findViewById(R.id.cb_child_underage)
        groupChildParent = view.findViewById(com.pelrotia.xinpei.R.id.cb_parent)
        cbChildCyberViolence = view.findViewById(R.id.cc_cyber_violence)
        cbChildRomus = view.findViewById(R.id.cc_romus)
        cbChildSlur = view.findViewById(R.id.cc_slur)
        cbChildIncite = view.findViewById(R.id.cb_incite)
        cbChildEmotion = view.findViewById(R.id.cb_emotion)
        cbChildRegional = view.findViewById(R.id.cb_regional)
        cbChildBadInfo = view.findViewById(R.id.cc_bad_info)
        cbChildUse = view.findViewById(R.id.cc_use)


        // These two clickable areas open the cyber-violence and underage child groups in onClick.
        viewCyberViolence = view.findViewById(R.id.view_cyber_violence)
        viewUnderage = view.findViewById(R.id.view_underage)

    }

    /**
     * Builds the chat-user params with both user beans serialized by Gson, registers a
     * ChatReportHandler holding the empty chatInfo list, the params, the Gson instance and this
     * fragment as MessageDistributor's reply handler, then asks MessageDistributor to load msg
     * history for remoteUid with count 20. No report request is sent from this method itself.
     */
    @SuppressLint("CheckResult")
    private fun reportUser(
        secondaryReportType: String,
        reportType: String,
        toUserBean: ReportChatUserBean,
        remoteUserBean: ReportChatUserBean
    ) {
        val gson = Gson()
        val chatInfo: MutableList<ReportChatBean?> = ArrayList()
        val params: MutableMap<String, String?> = HashMap()
        params["report_type"] = reportType
        params["secondary_report_type"] = secondaryReportType
        params["report_user"] = gson.toJson(toUserBean)
        params["reported_user"] = gson.toJson(remoteUserBean)
        val mMomoCallback = ChatReportHandler(chatInfo, params, gson, this)
        MessageDistributor.getInstance().setReplyHandler(mMomoCallback)
        MessageDistributor.getInstance().loadHistory("msg", remoteUid, 20)
    }

    /**
     * Same pattern as reportUser for a group. With no groupId it hides progress and re-enables
     * commit, which postJubao had disabled; otherwise it registers a ChatGroupReportHandler with
     * an empty message list, an empty image set and the params, and loads gmsg history for the
     * group with count 40.
     */
    @SuppressLint("CheckResult")
    private fun reportGroup(secondaryReportType: String, reportType: String) {
        if (groupId.isNullOrEmpty()) {
            ProgressUtils.dismiss()
            tvCommit.isEnabled = true
            return
        }

        val gson = Gson()
        val chatInfo: MutableList<ReportChatBean?> = ArrayList()
        val chatImage = HashSet<String>()
        val params: MutableMap<String, String?> = HashMap()
        // Group and family params add the current user's id and the reported uid, which the
        // chat-user params leave out.
        params["uid"] = HiGameKit.getInstance().currentUserHiID
        params["remote_uid"] = remoteUid
        params["groupId"] = groupId
        params["report_type"] = reportType
        params["secondary_report_type"] = secondaryReportType
        val mMomoCallback = ChatGroupReportHandler(chatInfo, chatImage, params, gson, this)
        MessageDistributor.getInstance().setReplyHandler(mMomoCallback)
        MessageDistributor.getInstance().loadHistory("gmsg", groupId, 40)
    }

    /**
     * Differs from reportGroup only in sending the id under familyId, using
     * ChatFamilyReportHandler and a history count of 50; the same empty-id early return applies.
     */
    @SuppressLint("CheckResult")
    private fun reportFamily(secondaryReportType: String, reportType: String) {
        if (groupId.isNullOrEmpty()) {
            ProgressUtils.dismiss()
            tvCommit.isEnabled = true
            return
        }

        val gson = Gson()
        val chatInfo: MutableList<ReportChatBean?> = ArrayList()
        val chatImage = HashSet<String>()
        val params: MutableMap<String, String?> = HashMap()
        params["uid"] = HiGameKit.getInstance().currentUserHiID
        params["remote_uid"] = remoteUid
        params["familyId"] = groupId
        params["report_type"] = reportType
        params["secondary_report_type"] = secondaryReportType
        val mMomoCallback = ChatFamilyReportHandler(chatInfo, chatImage, params, gson, this)
        MessageDistributor.getInstance().setReplyHandler(mMomoCallback)
        MessageDistributor.getInstance().loadHistory("gmsg", groupId, 50)
    }

    /**
     * micParentView dismisses; each category area hides the parent group and shows its child
     * group; back is handled below; commit submits through postJubao.
     */
    override fun onClick(v: View) {
        if (micParentView == v) {
            dismiss()

        }else if (viewCyberViolence == v) {
            groupChildParent.visibility = View.GONE
            groupChildNet.visibility = View.VISIBLE

        } else if (viewUnderage == v) {
            groupChildParent.visibility = View.GONE
            groupChildUnderage.visibility = View.VISIBLE

        } else if (backView === v) {
            // Underage is tested before net. Back closes whichever child group is open, clears its
            // selection and shows the parent again, and dismisses only when no child group is
            // visible.
            if (groupChildUnderage.visibility == View.VISIBLE) {
                groupChildParent.visibility = View.VISIBLE
                groupChildUnderage.visibility = View.GONE

                clearGroupUnderageChildChecked()

            } else if (groupChildNet.visibility == View.VISIBLE) {
                groupChildParent.visibility = View.VISIBLE
                groupChildNet.visibility = View.GONE

                clearGroupNetChildChecked()

            } else {
                dismiss()
            }

        } else if (tvCommit === v) {
            postJubao()
        }
    }

    /**
     * Keeps one reason checked across the three groups. Checking cbChildUse or cbChildBadInfo
     * clears the net and parent groups; checking a net leaf clears the underage and parent groups;
     * checking a base reason clears both child groups and unchecks the two category buttons.
     * Unchecks change nothing but still refresh the button. Example: with cbAbuse checked,
     * checking cbChildSlur clears groupChildParent, cbAbuse then fires with false, which only
     * refreshes, and commit stays enabled because cbChildSlur is checked.
     */
    override fun onCheckedChanged(compoundButton: CompoundButton?, b: Boolean) {

        // The two category buttons match none of these branches, so checking one of them only
        // refreshes the button and never enables it on its own.
        if (compoundButton === cbChildUse || compoundButton === cbChildBadInfo) {
            if (b) {
                clearGroupNetChildChecked()
                clearBaseChecked()

            }

        } else if (isGroupNetChild(compoundButton)) {
            if (b) {
                clearGroupUnderageChildChecked()
                clearBaseChecked()

            }

        } else if (isBaseChild(compoundButton)) {
            if (b) {
                clearGroupNetChildChecked()
                clearGroupUnderageChildChecked()

                cbCyberViolence.isChecked = false
                cbUnderAge.isChecked = false

            }

        }

        setCommitButtonEnable()

    }

    /**
     * Identity checks against the six top-level reasons; the two category buttons are not among
     * them.
     */
    private fun isBaseChild(compoundButton: CompoundButton?): Boolean {
        return compoundButton===cbAbuse ||
                    compoundButton===cbLoving ||
                    compoundButton===cbLese ||
                    compoundButton===cbBlood ||
                    compoundButton===cbLaw ||
                    compoundButton===cbLie
    }

    /**
     * The six net leaves; cbChildUse and cbChildBadInfo are tested before this in
     * onCheckedChanged.
     */
    private fun isGroupNetChild(compoundButton: CompoundButton?): Boolean {
        return compoundButton===cbChildCyberViolence ||
                compoundButton===cbChildRomus ||
                compoundButton===cbChildSlur ||
                compoundButton===cbChildIncite ||
                compoundButton===cbChildEmotion ||
                compoundButton===cbChildRegional
    }

    /**
     * RadioGroup.clearCheck unchecks the group's checked button, which calls its change listener
     * with false and so re-enters onCheckedChanged without further clearing.
     */
    private fun clearBaseChecked() {
        groupChildParent.clearCheck()
    }

    private fun clearGroupNetChildChecked() {
        groupChildNet.clearCheck()
    }

    private fun clearGroupUnderageChildChecked() {
        groupChildUnderage.clearCheck()
    }

    /**
     * Enabled when any of the fourteen leaf reasons is checked; the two category buttons do not
     * count. Also called after an image upload succeeds.
     */
    private fun setCommitButtonEnable() {
        val enable = cbAbuse.isChecked
                || cbLoving.isChecked
                || cbLese.isChecked
                || cbBlood.isChecked
                || cbLie.isChecked
                || cbLaw.isChecked
                || cbChildUse.isChecked
                || cbChildBadInfo.isChecked
                || cbChildCyberViolence.isChecked
                || cbChildRomus.isChecked
                || cbChildSlur.isChecked
                || cbChildIncite.isChecked
                || cbChildEmotion.isChecked
                || cbChildRegional.isChecked


        tvCommit.isEnabled = enable

    }

    /**
     * Disables commit so a second tap cannot start another request; the failure handlers for the
     * direct API calls and the empty-group returns re-enable it. The first checked button in the
     * chain below decides the codes, defaulting to 0 and an empty secondary type. Example:
     * cbChildRegional gives 7 and 7-6, cbChildUse gives 8 and 8-2, and cbLese gives 2 with an
     * empty secondary type.
     */
    private fun postJubao() {
        tvCommit.isEnabled = false
        var reportType = "0"
        var secondaryReportType = ""
        if (cbAbuse.isChecked) {
            reportType = "1"
        } else if (cbLese.isChecked) {
            reportType = "2"
        } else if (cbLoving.isChecked) {
            reportType = "3"
        } else if (cbBlood.isChecked) {
            reportType = "4"
        } else if (cbLie.isChecked) {
            reportType = "5"
        } else if (cbLaw.isChecked) {
            reportType = "6"
        } else if (cbChildCyberViolence.isChecked) {
            reportType = "7"
            secondaryReportType = "7-1"
        } else if (cbChildRomus.isChecked) {
            reportType = "7"
            secondaryReportType = "7-2"
        } else if (cbChildSlur.isChecked) {
            reportType = "7"
            secondaryReportType = "7-3"
        } else if (cbChildIncite.isChecked) {
            reportType = "7"
            secondaryReportType = "7-4"
        } else if (cbChildEmotion.isChecked) {
            reportType = "7"
            secondaryReportType = "7-5"
        } else if (cbChildRegional.isChecked) {
            reportType = "7"
            secondaryReportType = "7-6"
        } else if (cbChildBadInfo.isChecked) {
            reportType = "8"
            secondaryReportType = "8-1"
        } else if (cbChildUse.isChecked) {
            reportType = "8"
            secondaryReportType = "8-2"
        }
        // Progress is shown before branching; the success and failure handlers dismiss it, as do
        // the group and family early returns.
        val fragmentActivity = activity
        ProgressUtils.show(fragmentActivity)
        when (type) {
            // Friend rooms go to jubaoRoomFriend, whose success also posts ReportResult with the
            // current type, 1 here, on the EventBus; other rooms use jubaoRoom and post nothing. A
            // null isFriendRoom counts as not a friend room.
            1 -> if (isFriendRoom == true)
                ApiHelper.getApiService()
                    .jubaoRoomFriend(
                        secondaryReportType,
                        roomTitle,
                        reportType,
                        remoteUid,
                        roomId, messageList
                    )
                    .compose(ResponseTransformer.handleResult())
                    .compose(TheadHelper.applySchedulers())
                    .subscribe({ jubaoResponse: JubaoResponse -> onRoomFriendJubaoSuccess(this, jubaoResponse) }
                    ) { throwable ->
                        onRoomFriendJubaoFailure(
                            this,
                            throwable
                        )
                    }
            else
                ApiHelper.getApiService()
                    .jubaoRoom(
                        secondaryReportType, roomTitle, reportType,
                        remoteUid,
                        roomId, messageList
                    )
                    .compose(ResponseTransformer.handleResult())
                    .compose(TheadHelper.applySchedulers())
                    .subscribe({ jubaoResponse: JubaoResponse -> onRoomJubaoSuccess(this, jubaoResponse) }
                    ) { throwable ->
                        onRoomJubaoFailure(
                            this,
                            throwable
                        )
                    }

            // Sends the post text as a one-element JSON array, or an empty array when there is
            // none, with the original picture URLs serialized by Gson; if feedItemData is null the
            // feed id is null too.
            2 -> {
                val text = feedItemData?.text
                texts.clear()
                if (!text.isNullOrEmpty()) {
                    texts.add(text)
                }

                ApiHelper.getApiService()
                    .jubaoFeed(secondaryReportType, reportType,
                        remoteUid,
                        feedItemData?.feedId, Gson().toJson(
                            feedItemData?.picsOriginUrl
                        ), Gson().toJson(texts))
                    .compose(ResponseTransformer.handleResult())
                    .compose(TheadHelper.applySchedulers())
                    .subscribe({ jubaoResponse: JubaoResponse -> onFeedJubaoSuccess(this, jubaoResponse) }
                    ) { throwable ->
                        onFeedJubaoFailure(
                            this,
                            throwable
                        )
                    }
            }

            // Null or empty ids and content become empty strings before sending; texts holds
            // exactly one entry here, possibly empty, and images carries any uploaded image ids.
            3 -> {
                if (commentContent.isNullOrEmpty()) {
                    commentContent = ""
                }
                texts.clear()
                texts.add(commentContent!!)

                if (feedId.isNullOrEmpty()) {
                    feedId = ""
                }

                if (commentId.isNullOrEmpty()) {
                    commentId = ""
                }

                ApiHelper.getApiService()
                    .jubaoFeedComment(
                        secondaryReportType, reportType,
                        remoteUid,
                        feedId, commentId,
                        Gson().toJson(images),
                        Gson().toJson(texts)
                    )
                    .compose(ResponseTransformer.handleResult())
                    .compose(TheadHelper.applySchedulers())
                    .subscribe({ jubaoResponse: JubaoResponse -> onCommentJubaoSuccess(this, jubaoResponse) }
                    ) { throwable ->
                        onCommentJubaoFailure(
                            this,
                            throwable
                        )
                    }
            }

            // Missing profile fields become empty strings so the request never carries null for
            // them.
            4 -> {
                if (avatar.isNullOrEmpty()) {
                    avatar = ""
                }

                if (userName.isNullOrEmpty()) {
                    userName = ""
                }
                if (declaration.isNullOrEmpty()) {
                    declaration = ""
                }
                ApiHelper.getApiService()
                    .jubaoProfiler(
                        secondaryReportType, reportType,
                        remoteUid,
                        avatar,
                        userName,
                        declaration
                    )
                    .compose(ResponseTransformer.handleResult())
                    .compose(TheadHelper.applySchedulers())
                    .subscribe(
                        { jubaoResponse: JubaoResponse -> onProfilerJubaoSuccess(this, jubaoResponse) }
                    ) { throwable -> onProfilerJubaoFailure(this, throwable) }
            }

            // Fills the reporter bean from the current user, then asks UserAvatarManager for the
            // reported user's info with a ChatUserRecordCallback holding the empty reportedUser
            // bean, this fragment, both codes boxed in Ref.ObjectRef, and the reporter bean.
            // Nothing is sent from this branch directly; reportUserOf is the public way into
            // reportUser.
            5->{
                val reportUser = ReportChatUserBean()
                reportUser.avatar = HiGameKit.getInstance().currentUserAvatar
                reportUser.uid = HiGameKit.getInstance().currentUserHiID
                reportUser.user_name = HiGameKit.getInstance().user.userProfile.userName

                val reportedUser = ReportChatUserBean()
                UserAvatarManager.getInstance().getUserInfo(-1, remoteUid, ChatUserRecordCallback(reportedUser, this,
                    Ref.ObjectRef<String?>().also { it.element = secondaryReportType },
                    Ref.ObjectRef<String?>().also { it.element = reportType }, reportUser))

            }

            6 -> {
                reportGroup(secondaryReportType, reportType)

            }

            7 -> {
                reportFamily(secondaryReportType, reportType)

            }

            // Video call reports reuse the room fields; the source string is videoMatch when
            // isMatch is true and videoCall otherwise, and success posts ReportResult(8) on the
            // EventBus.
            8 -> ApiHelper.getApiService()
                .jubaoCallRoom(
                    secondaryReportType, if (isMatch) "videoMatch" else "videoCall",
                    reportType, remoteUid, roomId,messageList
                )
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe({ jubaoResponse: JubaoResponse -> onCallRoomJubaoSuccess(this, jubaoResponse) }
                ) { throwable ->
                    onCallRoomJubaoFailure(
                        this,
                        throwable
                    )
                }
        }
    }

    /**
     * Public read access to the reported uid.
     */
    fun getCurrentUid(): String = remoteUid

    /**
     * Public bridge to the private reportUser that turns null codes into empty strings.
     */
    fun reportUserOf(secondaryReportType: String?, reportType: String?, toUserBean: ReportChatUserBean,
                     remoteUserBean: ReportChatUserBean) {
        reportUser(secondaryReportType ?: "", reportType ?: "", toUserBean, remoteUserBean)
    }

    @SuppressLint("CheckResult")
    private fun initBottomAlertDialog() {

    }

    /**
     * Makes an empty .jpg named after the current millisecond in the avatar-thumb directory. On
     * any exception it shows a storage-permission toast; if createNewFile was what failed, the new
     * path stays assigned without a file, so onActivityResult returns early.
     */
    private fun createImageFile() {
        try {
            imageFile = File(
                AppDirectories.getDirectory(MomoDir.TALVETRA_AVATAR_THUMB),
                System.currentTimeMillis().toString() + ".jpg"
            )
            imageFile?.createNewFile()
        } catch (e: Exception) {
            ToastUtil.showWithDuration("无法读取图片，请在设置中打开\"存储权限\"",0)
        }
    }



    /**
     * Offers a two-item list; only position 0 acts, starting the permission chain in
     * handlePicSelectItem, and any other choice does nothing.
     */
    fun showPicSelectTypeDialog() {
        val mMBottomAlertDialog =
            MBottomAlertListDialog(activity, arrayOf<String>("从相册选取", "取消"))
        mMBottomAlertDialog.setTitle("")
        mMBottomAlertDialog.show()
        mMBottomAlertDialog.setOnItemSelectedListener { position: Int -> ReportDialogFragment.handlePicSelectItem(this, position) }
    }

    /**
     * Acts only on RESULT_OK. For the photo and album codes it first creates a scratch file and
     * stops if that file does not exist, then resolves the returned Uri to a filesystem path and
     * passes it to processImageFile; for the crop code it processes imageFile directly.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == requestTakePhoto || requestCode == requestPickAlbum) {
                createImageFile()
                if (imageFile == null || !imageFile!!.exists()) {
                    return
                }
                // Photo results use the stored photoUri, album results the Intent data; both are
                // dereferenced with !!, so a null here throws.
                val uri: Uri = if (requestCode == requestTakePhoto) {
                    photoUri!!
                } else {
                    data!!.data!!
                }
                var localPath: String? = ""
                // Document Uris are resolved by authority; a document from any other provider
                // leaves localPath as the empty string.
                if (DocumentsContract.isDocumentUri(activity, uri)) {
                    //如果是document类型的Uri，则通过document id处理
                    val docId = DocumentsContract.getDocumentId(uri)
                    if ("com.android.providers.media.documents" == uri.authority) { //使用:进行分割
                        // Media document ids have the form kind:number and the part after the
                        // colon is the row id, so image:4353 gives the selection _id=4353; an id
                        // with no colon throws ArrayIndexOutOfBoundsException.
                        var id = docId.split(":").toTypedArray()[1]
                        //解析出数字格式的id
                        val selection = MediaStore.Images.Media._ID + "=" + id
                        localPath =
                            getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection)
                    } else if ("com.android.providers.downloads.documents" == uri.authority) {
                        val contentUri = Uri.parse("content://downloads/public_downloads")
                        // The downloads document id is parsed as a Long, so a non-numeric id
                        // throws NumberFormatException.
                        val contentUri2 = ContentUris.withAppendedId(contentUri, java.lang.Long.valueOf(docId))
                        localPath = getImagePath(contentUri2, null)
                    }
                } else if ("content".equals(uri.scheme, ignoreCase = true)) {
                    //content://media/external/images/media/4353做一个数据库查询，传入Uri，得到路径
                    localPath = getImagePath(uri, null)
                } else if ("file".equals(uri.scheme, ignoreCase = true)) { //file://media/external/images/media/4353直接获取图片对应的路径
                    localPath = uri.path
                }
                // A null from getImagePath skips processing; an empty string still reaches
                // processImageFile.
                if (localPath != null) {
                    processImageFile(File(localPath))
                }
            } else if (requestCode == requestCrop) {
                // Crop results clear photoUri and upload the current imageFile, or show a failure
                // toast if none was ever created.
                photoUri = null

                if (imageFile != null) {
                    processImageFile(imageFile!!)
                } else {
                    ToastUtil.show("截取头像失败")
                }
            }
        }
    }

    /**
     * Decodes the file only to test whether it is readable yet. If decoding fails it waits 1000 ms
     * on a Handler bound to the calling thread's Looper and then compresses and uploads without
     * testing again; otherwise it compresses and uploads at once. An empty compressed path shows
     * an upload-failure toast.
     */
    @SuppressLint("CheckResult")
    private fun processImageFile(file: File) {
        val fileUri = Uri.fromFile(file)
        val path = if (fileUri == null) "" else fileUri.path
        if (!TextUtils.isEmpty(path)) {
            val bitmap = BitmapFactory.decodeFile(path)
            if (bitmap == null) { // 图片暂时无法解码时，1s后再尝试压缩上传
                val handler = Handler()
                handler.postDelayed({
                    val filePath =
                        PhotoUtils.compressFile(path,ReportDialogFragment@this.activity)
                    if (!TextUtils.isEmpty(filePath)) {
                        upLoadAvatar(File(filePath))
                    } else {
                        ToastUtil.show("上传失败")
                    }
                }, 1000)
            } else {
                val filePath =
                    PhotoUtils.compressFile(path,ReportDialogFragment@this.activity)
                if (!TextUtils.isEmpty(filePath)) {
                    upLoadAvatar(File(filePath))
                } else {
                    ToastUtil.show("上传失败")
                }
            }
        }
    }

    /**
     * Shows progress and uploads one image; success runs onImageUploaded and failure
     * onImageUploadFailed, and both hide the progress indicator.
     */
    private fun upLoadAvatar(file: File) {
        ProgressUtils.show(activity)
        val fileMap = HashMap<String, RequestBody>()
        // The map key carries the part name followed by a filename fragment built from the current
        // time, and the body is declared image/png whatever the file's real format.
        fileMap["image\"; filename=\"" + System.currentTimeMillis()] =
            RequestBody.create(MediaType.parse("image/png"), file)
        ApiHelper.getApiService()
            .upLoadImg(
                "0",
                "image",
                HiGameKit.readCurrentUserTokenFromFile(),
                ApiHelper.device_id,
                fileMap
            )
            .compose(ResponseTransformer.handleResult())
            .compose(TheadHelper.applySchedulers())
            .subscribe(
                Consumer { uploadImg: UpLoadImg ->
                    onImageUploaded(
                        this,
                        uploadImg
                    )
                }
            ) { throwable -> onImageUploadFailed(throwable) }
    }

    companion object {
        /**
         * Request codes matched in onActivityResult, also exposed through the read-only getters
         * further down.
         */
        private const val requestPickAlbum = 101
        private const val requestCrop = 102
        private const val requestTakePhoto = 103

        /**
         * Position 0 requests both storage permissions through RxPermissions bound to this
         * fragment and forwards the grant result.
         */
        private fun handlePicSelectItem(fragment: ReportDialogFragment, position: Int) {
            if (position == 0) {
                val rxPermission = RxPermissions(fragment)
                rxPermission.request(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                    .subscribe { granted: Boolean ->
                        requestStoragePermissionForAlbum(
                            fragment,
                            granted
                        )
                    }
            }
        }

        /**
         * The incoming grant flag is shadowed by the lambda parameter: the same two permissions
         * are requested again and that second result alone decides whether the album opens.
         */
        private fun requestStoragePermissionForAlbum(
            fragment: ReportDialogFragment,
            granted: Boolean
        ) {
            val rxPermission = RxPermissions(fragment)
            rxPermission.request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
                .subscribe { granted: Boolean ->
                    openAlbumPicker(
                        fragment,
                        granted
                    )
                }
        }

        /**
         * Starts the picker with requestPickAlbum so the result returns to onActivityResult; a
         * denial starts nothing.
         */
        private fun openAlbumPicker(fragment: ReportDialogFragment, granted: Boolean) {
            if (granted) {
                fragment.startActivityForResult(
                    AlbumUtil.createPickImageIntent(),
                    requestPickAlbum
                )
            }
        }


        /**
         * Convenience overloads that only delegate; the three five-argument entry points taking
         * isMatch all build the same type 8 fragment through newVideoCallReport.
         */
        fun newInstance(roomTitle: String?, remoteUid: String?, roomId: String?, messageList: String?,
                        isFriendRoom: Boolean): ReportDialogFragment? =
            newRoomReport(roomTitle, remoteUid, roomId, messageList, isFriendRoom)

        fun newInstance(remoteUid: String?, roomId: String?, messageList: String?, isFriendRoom: Boolean,
                        isMatch: Boolean): ReportDialogFragment? =
            newVideoCallReport(remoteUid, roomId, messageList, isFriendRoom, isMatch)

        fun create(remoteUid: String?, roomId: String?, messageList: String?, isFriendRoom: Boolean,
                   isMatch: Boolean): ReportDialogFragment? =
            newVideoCallReport(remoteUid, roomId, messageList, isFriendRoom, isMatch)

        fun getInstance(remoteUid: String?, roomId: String?, messageList: String?, isFriendRoom: Boolean,
                        isMatch: Boolean): ReportDialogFragment? =
            newVideoCallReport(remoteUid, roomId, messageList, isFriendRoom, isMatch)

        /**
         * Builds a type 7 fragment through newGroupReport, which postJubao routes to reportFamily.
         */
        fun newInstance(remoteUid: String?, familyId: String?): ReportDialogFragment = newGroupReport(remoteUid, familyId)

        fun newInstance(remoteUid: String, feedItemData: FeedItemData?): ReportDialogFragment? =
            newFeedReport(remoteUid, feedItemData)

        /**
         * This and the one-string newInstance both produce type 5.
         */
        fun newChatReport(remoteUid: String?): ReportDialogFragment? = newChatUserReport(remoteUid)

        fun newInstance(remoteUid: String?): ReportDialogFragment? = newChatUserReport(remoteUid)

        /**
         * Writes type 4 with the avatar, name and declaration that initData reads for that type.
         */
        fun newProfileReport(
            remoteUid: String?,
            avatar: String?,
            userName: String?,
            declaration: String?
        ): ReportDialogFragment? {
            val fragment = ReportDialogFragment()
            val bundle = Bundle()
            bundle.putInt("type", 4)
            bundle.putString("remote_uid", remoteUid)
            bundle.putString("avatar", avatar)
            bundle.putString("user_name", userName)
            bundle.putString("declaration", declaration)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Writes type 2; the post travels as a Serializable under feedItemData.
         */
        fun newFeedReport(
            remoteUid: String,
            feedItemData: FeedItemData?
        ): ReportDialogFragment? {
            val fragment = ReportDialogFragment()
            val bundle = Bundle()
            bundle.putInt("type", 2)
            bundle.putString("remote_uid", remoteUid)
            bundle.putSerializable("feedItemData", feedItemData)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Writes type 1; a null remoteUid is stored as an empty string so initData's !! holds.
         * isMatch is not written, so it reads back false.
         */
        fun newRoomReport(
            roomTitle: String?,
            remoteUid: String?,
            roomId: String?,
            messageList: String?,
            isFriendRoom: Boolean
        ): ReportDialogFragment? {
            val fragment = ReportDialogFragment()
            val bundle = Bundle()
            bundle.putString("roomId", roomId)
            bundle.putString("roomTitle", roomTitle)
            bundle.putString("mMessageList", messageList)
            bundle.putString("remote_uid", remoteUid ?: "")
            bundle.putInt("type", 1)
            bundle.putBoolean("isFriendRoom", isFriendRoom)
            fragment.arguments = bundle
            return fragment
        }
        /**
         * Writes type 8 with room id and message list but no title, so initData leaves roomTitle
         * empty.
         */
        fun newVideoCallReport(
            remoteUid: String?,
            roomId: String?,
            messageList: String?,
            isFriendRoom: Boolean,
            isMatch : Boolean
        ): ReportDialogFragment? {
            val fragment = ReportDialogFragment()
            val bundle = Bundle()
            bundle.putString("roomId", roomId)
            bundle.putString("mMessageList", messageList)
            bundle.putString("remote_uid", remoteUid ?: "")
            bundle.putInt("type", 8)
            bundle.putBoolean("isFriendRoom", isFriendRoom)
            bundle.putBoolean("isMatch", isMatch)
            fragment.arguments = bundle
            return fragment
        }
        /**
         * Writes only type 5 and the uid; the user beans are filled from HiGameKit and
         * UserAvatarManager at submit time.
         */
        fun newChatUserReport(
            remoteUid: String?
        ): ReportDialogFragment? {
            val fragment = ReportDialogFragment()
            val bundle = Bundle()
            bundle.putInt("type", 5)
            bundle.putString("remote_uid", remoteUid)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * The id goes under groupId whatever its parameter name, and type 7 sends it to
         * reportFamily as familyId.
         */
        fun newGroupReport(
            remoteUid: String?,
            roomId: String?
        ): ReportDialogFragment {
            val fragment = ReportDialogFragment()
            val bundle = Bundle()
            bundle.putInt("type", 7)
            bundle.putString("remote_uid", remoteUid)
            bundle.putString("groupId", roomId)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Writes type 3; text is read back as commentContent and profiler as isProfiler.
         */
        fun newFeedCommentReport(
            remoteUid: String?,
            feedId: String?,
            commentId: String?,
            text: String?,
            profiler: Boolean
        ): ReportDialogFragment? {
            val fragment = ReportDialogFragment()
            val bundle = Bundle()
            bundle.putInt("type", 3)
            bundle.putString("remote_uid", remoteUid)
            bundle.putString("feedId", feedId)
            bundle.putString("commentId", commentId)
            bundle.putBoolean("isProfiler", profiler)
            bundle.putString("text", text)
            fragment.arguments = bundle
            return fragment
        }

        val pickAlbumRequestCode: Int
            get() = requestPickAlbum
        val cropRequestCode: Int
            get() = requestCrop
        val takePhotoRequestCode: Int
            get() = requestTakePhoto
        /**
         * Appends the server id to images so the next comment report includes it, then
         * re-evaluates the commit button.
         */
        private fun onImageUploaded(fragment: ReportDialogFragment, img: UpLoadImg) {
            ProgressUtils.dismiss()
            fragment.images.add(img.guid)
            fragment.setCommitButtonEnable()
        }

        /**
         * The feed, comment, profile and plain room successes share this shape: hide progress,
         * show the success string, dismiss the dialog.
         */
        private fun onFeedJubaoSuccess(
            fragment: ReportDialogFragment,
            jubaoResponse: JubaoResponse?
        ) {
            ProgressUtils.dismiss()
            ToastUtil.show(fragment.resources?.getString(R.string.jubao_succeed))
            fragment.dismiss()
        }

        /**
         * Failure handlers re-enable commit and hide progress without a message; the throwable is
         * not inspected.
         */
        private fun onFeedJubaoFailure(fragment: ReportDialogFragment, throwable: Throwable?) {
            fragment.tvCommit.isEnabled = true

            ProgressUtils.dismiss()
        }

        private fun onCommentJubaoSuccess(
            fragment: ReportDialogFragment,
            jubaoResponse: JubaoResponse?
        ) {
            ProgressUtils.dismiss()
            ToastUtil.show(fragment.resources?.getString(R.string.jubao_succeed))
            fragment.dismiss()
        }

        private fun onProfilerJubaoSuccess(
            fragment: ReportDialogFragment,
            jubaoResponse: JubaoResponse?
        ) {
            ProgressUtils.dismiss()
            ToastUtil.show(fragment.resources?.getString(R.string.jubao_succeed))
            fragment.dismiss()
        }

        private fun onProfilerJubaoFailure(
            fragment: ReportDialogFragment,
            throwable: Throwable?
        ) {
            ProgressUtils.dismiss()
            fragment.tvCommit.isEnabled = true

        }

        /**
         * Differs from the other successes only in posting ReportResult(8) to the default EventBus
         * before hiding progress and dismissing.
         */
        private fun onCallRoomJubaoSuccess(
            fragment: ReportDialogFragment,
            jubaoResponse: JubaoResponse?
        ) {
            EventBus.getDefault().post(ReportResult(8))
            ProgressUtils.dismiss()
            ToastUtil.show(fragment.resources?.getString(R.string.jubao_succeed))
            fragment.dismiss()
        }

        private fun onCallRoomJubaoFailure(
            fragment: ReportDialogFragment,
            throwable: Throwable?
        ) {
            fragment.tvCommit.isEnabled = true

            ProgressUtils.dismiss()
        }

        /**
         * Posts ReportResult with fragment.type, which is 1 on this path, before the usual success
         * steps.
         */
        private fun onRoomFriendJubaoSuccess(
            fragment: ReportDialogFragment,
            jubaoResponse: JubaoResponse?
        ) {
            EventBus.getDefault().post(ReportResult(fragment.type))
            ProgressUtils.dismiss()
            ToastUtil.show(fragment.resources?.getString(R.string.jubao_succeed))
            fragment.dismiss()
        }

        private fun onRoomFriendJubaoFailure(
            fragment: ReportDialogFragment,
            throwable: Throwable
        ) {
            fragment.tvCommit.isEnabled = true

            ProgressUtils.dismiss()
        }

        private fun onRoomJubaoSuccess(
            fragment: ReportDialogFragment,
            jubaoResponse: JubaoResponse?
        ) {
            ProgressUtils.dismiss()
            ToastUtil.show(fragment.resources?.getString(R.string.jubao_succeed))
            fragment.dismiss()
        }

        private fun onRoomJubaoFailure(fragment: ReportDialogFragment, mThrowable: Throwable) {
            fragment.tvCommit.isEnabled = true

            ProgressUtils.dismiss()
        }

        private fun onCommentJubaoFailure(fragment: ReportDialogFragment, throwable: Throwable?) {
            fragment.tvCommit.isEnabled = true
            ProgressUtils.dismiss()
        }

        /**
         * Shows an upload-failure toast and hides progress; images is left unchanged.
         */
        private fun onImageUploadFailed(throwable: Throwable) {
            ToastUtil.show("上传失败")
            ProgressUtils.dismiss()
        }
    }

    /**
     * Queries the content resolver and returns the DATA column of the first row. It returns null
     * when the fragment has no activity, the query yields no cursor, or the cursor has no rows,
     * and closes the cursor after reading.
     */
    private fun getImagePath(uri: Uri, selection: String?): String? {
        var path: String? = null
        val cursor = activity?.contentResolver?.query(uri, null, selection, null, null)
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
            }
            cursor.close()
        }
        return path
    }
}
