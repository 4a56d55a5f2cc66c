package com.pelrotia.matchmaker.hongniang.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.media3.exoplayer.ExoPlayer;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.talvetra.mmutil.task.TaskExecutor;
import com.talvetra.mmutil.toast.ToastUtil;
import com.talvetra.momo.android.view.dialog.DialogItemListener;
import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.pelrotia.matchmaker.bean.PersonPhotoBean;
import com.pelrotia.matchmaker.bean.User;
import com.pelrotia.matchmaker.bean.UserApproveInfo;
import com.pelrotia.matchmaker.bean.UserBaseInfo;
import com.pelrotia.matchmaker.bean.UserProfile;
import com.pelrotia.matchmaker.framework.baseview.GameBaseScrollTabGroupActivity;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.adapter.MiniAlbumAdapter;
import com.pelrotia.matchmaker.hongniang.adapter.PersonVideoListAdapter;
import com.pelrotia.matchmaker.hongniang.audio.AudioMessagePlayer;
import com.pelrotia.matchmaker.hongniang.audio.LoadAudioFileVoiceThread;
import com.pelrotia.matchmaker.hongniang.dialogfragment.BaseDialogFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.FeedJubaoDialog;
import com.pelrotia.matchmaker.hongniang.dialogfragment.ModifyNickNameFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.ReportDialogFragment;
import com.pelrotia.matchmaker.hongniang.im.MessageUtils;
import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage;
import com.pelrotia.matchmaker.hongniang.utils.ActionHelper;
import com.pelrotia.matchmaker.hongniang.view.dialog.MBottomAlertListDialog;
import com.pelrotia.matchmaker.loader.callback.DownloadCallback;
import com.pelrotia.matchmaker.permission.PermissionCallback;
import com.pelrotia.matchmaker.permission.PermissionManager;
import com.pelrotia.matchmaker.permission.PermissionWidgetHelper;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.StringUtils2;
import com.pelrotia.matchmaker.view.ProgressUtils;
import com.pelrotia.matchmaker.view.statelayout.StateLayoutManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/profile/person")
public class PersonProfilerActivity extends GameBaseScrollTabGroupActivity implements View.OnClickListener, PermissionCallback {

    public static final int REQUEST_PERMISSION = 1;
    ImageView avatarView;
    private View contentView;
    private ImageView coverView;
    String pendingText;
    private StateLayoutManager dialogHelper;
    private View loadingView;
    private MomoSVGAImageView svgaView;
    private ImageView badgeView;
    private RelativeLayout headerLayout;
    private View divider;
    private UserBaseInfo.Lover lover;
    private UserApproveInfo approveInfo;
    String discoverType;
    private TextView nameLabel;
    UserProfile userProfile;
    private UserBaseInfo userBaseInfo;
    private String remark;
    String userId;
    private TextView descText;
    private MiniAlbumAdapter miniAlbumAdapter;
    private ImageView faceImage;
    private PersonVideoListAdapter personVideoAdapter;
    private ExoPlayer exoPlayer;
    private TextView locationText;
    private PermissionWidgetHelper chatEntryHelper;
    View main;
    private String loverId;
    AudioMessagePlayer photoManager;
    private ArrayList<PersonPhotoBean> photoBeans;

    private void showMoreMenu() {
        List<String> listData = new ArrayList<>();
        // The remark entry is offered only when the profile belongs to someone other than the
        // current user.
        if (!StringUtils2.isEqual(userId, HiGameKit.getInstance().getCurrentUserHiID())) {
            listData.add("修改备注");
        }
        // Unfollow is offered only when followNew is 1; missing base info counts as not followed.
        boolean isFollow = userBaseInfo != null && userBaseInfo.followNew == 1;
        if (isFollow) {
            listData.add("取消关注");
        }


        listData.add("举报");
        listData.add("拉黑");
        listData.add("取消");


        MBottomAlertListDialog dialog = new MBottomAlertListDialog(this, listData);
        dialog.setTitle("");
        showDialog(dialog);
        dialog.setOnItemSelectedListener(new DialogItemListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onItemSelected(int position) {
                // The list length depends on the optional entries, so the choice is matched by
                // label text rather than position; the cancel label matches no branch and does
                // nothing.
                String value = listData.get(position);
                if (StringUtils2.isEqual(value, "修改备注")) {
                    ModifyNickNameFragment.newInstance(remark, userId).show(getSupportFragmentManager());
                } else if (StringUtils2.isEqual(value, "邀请加入经纪团队")) {
                    inviteToGuild();
                } else if (StringUtils2.isEqual(value, "取消关注")) {
                    unfollowUser();
                } else if (StringUtils2.isEqual(value, "举报")) {
                    showReportMenu();
                } else if (StringUtils2.isEqual(value, "拉黑")) {
                    showBlacklistDialog();
                }
            }
        });
    }


    @SuppressLint("CheckResult")
    private void loadUserProfile() {


        // The loading, content and retry states are switched only while no profile is bound yet,
        // so a refresh over a shown profile leaves its content on screen.
        if (this.userProfile == null) {
            dialogHelper.showLoading();
        }

        // The last argument is "0" for the current user's own profile and "1" for anyone else's.
        ApiHelper.getApiService()
                .getUserProfile("getUserProfile", userId, StringUtils2.isEqual(HiGameKit.getInstance().getCurrentUserHiID(), userId) ? "0" : "1")

                .compose(TheadHelper.applySchedulers())
                .subscribe(response -> {
                    if (response.getCode() == 0) {
                        if (this.userProfile == null) {
                            dialogHelper.showContent();
                        }
                        loadingView.setVisibility(View.GONE);
                        // On code 0 the response data is expected to be a User.
                        User user = (User) response.getData();
                        bindProfile(user);

                    } else if (response.getCode() == 10108) {
                        // These three codes show their message and close the screen instead of
                        // offering a retry.
                        ToastUtil.showMessage("该账号已注销");
                        finish();
                    } else if (response.getCode() == 10113) {
                        ToastUtil.showMessage("该用户账号异常，禁止访问");
                        finish();
                    } else if (response.getCode() == 50132) {
                        ToastUtil.showMessage("该用户状态异常");
                        finish();
                    } else {
                        // Other codes show the server message; the retry state appears only if
                        // nothing was bound yet.
                        if (this.userProfile == null) {
                            dialogHelper.showRetry();
                        }
                        ToastUtil.showMessage(response.getMsg());
                    }

                }, throwable -> {
                    // Request errors show no toast; only a first load switches to the retry state.
                    if (this.userProfile == null) {
                        dialogHelper.showRetry();
                    }
                });

    }

    private void sendChatMessage(MomMessage message) {
        photoManager.bindMessage(message, getImListener());
        // The stream type is set after binding and before play so it applies to this playback.
        photoManager.setStreamType(AudioManager.STREAM_MUSIC);
        photoManager.play(0);
    }

    // Returns true only when there is no message; otherwise the audio file is loaded before playing.
    private boolean checkAndDownload(MomMessage message) {
        if (message == null) {
            return true;
        }
        // A load already running for this message is not started twice; the callback clears the
        // flag.
        if (message.isLoadingResourse) {
            return false;
        }
        message.isLoadingResourse = true;
        DownloadCallback downloadCallback = new DownloadCallback() {
            @Override
            public void onSuccess(Object data) {
                handleFile((File) data);
            }

            public void handleFile(File file) {

                // The flag is cleared before any early return, so a later tap can start a fresh
                // load for this message.
                message.isLoadingResourse = false;
                // The audio loads in the background, so the screen may be finishing when it
                // arrives; the file reference is then dropped and nothing plays.
                if (thisActivity() == null || thisActivity().isFinishing()) {
                    message.tempFile = null;
                    return;
                }

                if (file == null || !file.exists()) {
                    message.tempFile = null;
                    ToastUtil.showTip("当前无网络，请检查网络连接");
                    getImListener().onError3(message);
                    return;
                }
                sendChatMessage(message);


            }
        };
        TaskExecutor.execute(2, getTaskTag(), new LoadAudioFileVoiceThread(message, downloadCallback));

        // False here means playback, if it happens, starts later from the download callback.
        return false;
    }


    private void showReportMenu() {
        MBottomAlertListDialog dialog = new MBottomAlertListDialog(thisActivity(), new String[]{"聊天违规", "动态违规", "资料违规", "取消"});
        dialog.setTitle("");
        showDialog(dialog);
        dialog.setOnItemSelectedListener(new DialogItemListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onItemSelected(int position) {
                // Positions follow the fixed array above; position 3, the cancel entry, takes no
                // action.
                switch (position) {
                    case 0:
                        BaseDialogFragment fragment = ReportDialogFragment.Companion.newChatReport(userId);
                        if (fragment != null) {
                            fragment.show(getSupportFragmentManager());
                        }
                        break;
                    case 1:

                        new FeedJubaoDialog().show(getSupportFragmentManager());


                        break;
                    case 2:
                        // Needs userProfile to be non-null, as its avatar, name and declaration go
                        // into the report.
                        BaseDialogFragment fragment2 = ReportDialogFragment.Companion.newProfileReport(userId, userProfile.passAvatarUrl, userProfile.userName, userProfile.matchDeclaration);
                        if (fragment2 != null) {
                            fragment2.show(getSupportFragmentManager());
                        }
                        break;
                }
            }
        });
    }


    private void requestLocation(int pos) {
        chatEntryHelper.requestLocationPermission(granted -> {
            // On grant the location is refreshed, and the hint is hidden only if system location
            // is also switched on.
            if (granted) {
                HiGameKit.upDateLoaction(new HiGameKit.OnLocationCallBackWithLifeCycleWrapper(PersonProfilerActivity.this, responseData -> {

                    if (PermissionManager.getInstance().isLocationEnabled(thisActivity())) {
                        locationText.setVisibility(View.GONE);
                    }

                }));
            } else if (pos == 1) {
                if (!PermissionManager.getInstance().isLocationEnabled(thisActivity())) {
                    PermissionManager.showOpenLocationDialog(thisActivity());
                }
                if (!new RxPermissions(thisActivity()).j(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    PermissionManager.showLocationPermissionDialog(thisActivity());

                }

            }
            return null;
        });
    }

    final void startChat(int pos) {
        // Needs userProfile to be non-null; isMatchMaker and avatarUrl are turned into strings by
        // concatenation.
        MessageUtils.sendAccostGift(this, userId, userProfile.isMatchMaker + "", userProfile.userName, userProfile.sex, userProfile.avatarUrl + "", "likeis001", pendingText, discoverType, true, new SayHelloCallback(this, pos));

    }

    @SuppressLint("CheckResult")
    private void checkFeedStatus() {
        // This progress indicator is dismissed here only on failure.
        ProgressUtils.show(this);
        ApiHelper.getApiService()
                .checkUserFeedStatus("checkUserFeedStatus")
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(unused -> {
                    ActionHelper.checkAuth(thisActivity(), null, 3, "send", new PersonProfilerPhotoPickListener(this));
                }, throwable -> {
                    ProgressUtils.dismiss();
                });

    }


}
