package com.pelrotia.matchmaker.hongniang.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.media3.ui.PlayerView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.talvetra.mmutil.toast.ToastUtil;
import com.pelrotia.matchmaker.bean.User;
import com.pelrotia.matchmaker.bean.UserBaseInfo;
import com.pelrotia.matchmaker.bean.UserProfile;
import com.pelrotia.matchmaker.framework.baseview.GameBaseScrollTabGroupActivity;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.adapter.MiniAlbumAdapter;
import com.pelrotia.matchmaker.hongniang.adapter.PersonVideoListAdapter;
import com.pelrotia.matchmaker.hongniang.im.MessageUtils;
import com.pelrotia.matchmaker.hongniang.utils.ActionHelper;
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.permission.PermissionCallback;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.Exception.ApiException;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.DensityUtil;
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.view.ProgressUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.jacoco.agent.rt.internal_1f1cc91.Offline;
import org.json.JSONObject;
import org.libpag.PAGView;

/**
 * Profile screen for one user, reached through the "/profile/person" route or the static start
 * helpers, which pass the target user in the "userId" extra.
 */
@Route(path = "/profile/person")
public class PersonProfilerActivity extends GameBaseScrollTabGroupActivity implements View.OnClickListener, PermissionCallback {
    String userId;
    UserProfile userProfile;
    int currentState;
    private View attentionLayout;
    private TextView bottomPagText;
    private ImageView cardImage1;
    private ImageView cardImage2;
    private ImageView cardImage3;
    private LinearLayout bottomCardLayout;
    private RelativeLayout headerLayout;
    private PAGView mahjongEnterPag;
    private UserBaseInfo.Lover lover;
    private String loverId;
    private UserBaseInfo userBaseInfo;
    private String videoUrl;
    private TextView countText1;
    private TextView countText2;
    private TextView countText3;
    private TextView textView;
    private ImageView imageView;
    private MiniAlbumAdapter miniAlbumAdapter;
    private PersonVideoListAdapter videoListAdapter;
    private PlayerView playerView;
    private ArrayList<String> stringList;

    View cardPlaceholder1;
    View cardPlaceholder2;

    /**
     * Explains the verified couple relationship and offers two actions: open the partner's profile
     * or begin unbinding.
     */
    private void showRelationDialog() {
        boolean[] zArr = $jacocoInit();
        // With no lover data there is nothing to explain, so no dialog is shown.
        if (this.lover == null) {
            zArr[725] = true;
            return;
        }
        // loverTime is inserted as the day count, so it is shown as received, even if it is not
        // numeric.
        String format = String.format("你和%s是平台认证的情侣哦（成为情侣%s天）", this.lover.loverName, this.lover.loverTime);
        zArr[726] = true;
        AlertUtil.showCommonDialog(this, "提示", format, "去主页", "解除情侣关系", new AlertUtil.DialogListener() {

            private static transient boolean[] $jacocoData;

            {
                boolean[] zArr2 = $jacocoInit();
                zArr2[0] = true;
            }

            @Override
            public void negativeClick() {
                boolean[] zArr2 = $jacocoInit();
                try {
                    // loverTime arrives as a string and must parse as an int before unbinding can
                    // start.
                    int parseInt = Integer.parseInt(PersonProfilerActivity.this.lover.loverTime);
                    zArr2[2] = true;
                    // Up to and including unbindTime days, the keep-variant dialog is shown;
                    // beyond it, the no-keep variant. With unbindTime 30, a value of 30 goes to
                    // keep and 31 to no-keep.
                    if (parseInt <= PersonProfilerActivity.this.lover.unbindTime) {
                        zArr2[3] = true;
                        PersonProfilerActivity.this.showUnbindKeepDialog(parseInt);
                        zArr2[4] = true;
                    } else {
                        PersonProfilerActivity.this.showUnbindNoKeepDialog(parseInt);
                        zArr2[5] = true;
                    }
                    zArr2[6] = true;
                } catch (NumberFormatException e) {
                    zArr2[7] = true;
                    zArr2[8] = true;
                    return;
                }
                zArr2[8] = true;
            }

            // Opens the partner's profile with the default type 0 and an empty source.
            @Override
            public void positiveClick() {
                boolean[] zArr2 = $jacocoInit();
                PersonProfilerActivity.launchProfile(PersonProfilerActivity.this.thisActivity(), PersonProfilerActivity.this.loverId);
                zArr2[1] = true;
            }

            private static boolean[] $jacocoInit() {
                boolean[] zArr2 = $jacocoData;
                if (zArr2 != null) {
                    return zArr2;
                }
                boolean[] probes = Offline.getProbes(-768059584729201693L, "com/pelrotia/matchmaker/hongniang/activity/PersonProfilerActivity$21", 9);
                $jacocoData = probes;
                return probes;
            }
        });
        zArr[727] = true;
    }

    /**
     * Follows the viewed user through the generic API. The request names the current user as
     * fromUid and this profile as toUid.
     */
    @SuppressLint("CheckResult")
    private void followUser() {
        boolean[] zArr = $jacocoInit();
        ProgressUtils.show(thisActivity());
        zArr[710] = true;
        HashMap hashMap = new HashMap();
        zArr[711] = true;
        hashMap.put("action", "userFollow");
        zArr[712] = true;
        hashMap.put("fromUid", HiGameKit.getInstance().getCurrentUserHiID());
        zArr[713] = true;
        hashMap.put("toUid", this.userId);
        zArr[714] = true;
        Observable generalApi = ApiHelper.getApiService().generalApi(hashMap);
        zArr[715] = true;
        Observable compose = generalApi.compose(TheadHelper.applySchedulers());
        zArr[716] = true;
        Observable compose2 = compose.compose(ResponseTransformer.handleResult());
        Consumer consumer = result -> {
            boolean[] zArr2 = $jacocoInit();
            ProgressUtils.dismiss();
            if (!(result instanceof Map)) {
                zArr2[1009] = true;
            } else {
                zArr2[1010] = true;
                // The success payload is a Map whose "isFriend" entry decides which toast is
                // shown.
                boolean isFriend = (Boolean) ((Map) result).get("isFriend");
                if (this.userBaseInfo == null) {
                    zArr2[1011] = true;
                } else {
                    // Keeps the cached base info in step with the new follow state (1 =
                    // following), so later reads of followNew match the screen.
                    this.userBaseInfo.followNew = 1;
                    zArr2[1012] = true;
                }
                // The follow entry is hidden (GONE) once following; unfollowUser shows it again.
                this.attentionLayout.setVisibility(8);
                if (isFriend) {
                    zArr2[1013] = true;
                    ToastUtil.toastForShort("你们互相关注了对方");
                    zArr2[1014] = true;
                } else {
                    String message;
                    // Only the mutual-follow case shares one message. A one-way follow made by a
                    // non-male user gets the extra notice about earnings.
                    if (HiGameKit.getInstance().getCurrentUserIsMan()) {
                        zArr2[1015] = true;
                        message = "关注对方成功";
                    } else {
                        zArr2[1016] = true;
                        message = "关注对方成功，互相关注后无法获得收益";
                    }
                    ToastUtil.toastForShort(message);
                    zArr2[1017] = true;
                }
                LogEventUtils.logEvent("c_profile_follow");
                zArr2[1018] = true;
            }
            zArr2[1019] = true;
        };
        // Only ApiException code 10531 is handed to ActionHelper. Every other failure just closes
        // the progress indicator, with no toast.
        Consumer<Throwable> consumer2 = throwable -> {
            boolean[] zArr2 = $jacocoInit();
            if (!(throwable instanceof ApiException)) {
                zArr2[1003] = true;
            } else {
                zArr2[1004] = true;
                if (((ApiException) throwable).getCode() != 10531) {
                    zArr2[1005] = true;
                } else {
                    zArr2[1006] = true;
                    ActionHelper.handle(this, 6, false);
                    zArr2[1007] = true;
                }
            }
            // Runs on every error path, so the progress indicator started above never stays open.
            ProgressUtils.dismiss();
            zArr2[1008] = true;
        };
        zArr[717] = true;
        compose2.subscribe(consumer, consumer2);
        zArr[718] = true;
    }

    /**
     * Shortest entry point: type 0 and an empty innerSource.
     */
    public static void launchProfile(Context context, String str) {
        boolean[] $jacocoInit = $jacocoInit();
        startWithSource(context, str, 0, "");
        $jacocoInit[598] = true;
    }

    /**
     * Asks the server to end the couple relationship with the current loverId. A failure is
     * swallowed with no message to the user.
     */
    @SuppressLint("CheckResult")
    private void requestUnbindLover() {
        boolean[] zArr = $jacocoInit();
        Observable unbindLover = ApiHelper.getApiService().unbindLover("unbindLover", this.loverId);
        zArr[729] = true;
        Observable compose = unbindLover.compose(ResponseTransformer.handleResult());
        zArr[730] = true;
        Observable compose2 = compose.compose(TheadHelper.applySchedulers());
        Consumer consumer = new Consumer<Object>() {

            private static transient boolean[] $jacocoData;

            {
                boolean[] zArr2 = $jacocoInit();
                zArr2[0] = true;
            }

            @Override
            public void accept(Object obj) throws Exception {
                boolean[] zArr2 = $jacocoInit();
                ToastUtil.toastForShort("情侣关系解除成功");
                zArr2[1] = true;
                // On success, the couple section is hidden without reloading the profile.
                PersonProfilerActivity.this.lovedLayout.setVisibility(8);
                zArr2[2] = true;
            }

            private static boolean[] $jacocoInit() {
                boolean[] zArr2 = $jacocoData;
                if (zArr2 != null) {
                    return zArr2;
                }
                boolean[] probes = Offline.getProbes(3164856237273522145L, "com/pelrotia/matchmaker/hongniang/activity/PersonProfilerActivity$23", 3);
                $jacocoData = probes;
                return probes;
            }
        };
        Consumer consumer2 = new Consumer() {

            private static transient boolean[] $jacocoData;

            {
                boolean[] zArr2 = $jacocoInit();
                zArr2[0] = true;
            }

            @Override
            public void accept(Object obj2) throws Exception {
                boolean[] zArr2 = $jacocoInit();
                handleError((Throwable) obj2);
                zArr2[2] = true;
            }

            public void handleError(Throwable th) throws Exception {
                $jacocoInit()[1] = true;
            }

            private static boolean[] $jacocoInit() {
                boolean[] zArr2 = $jacocoData;
                if (zArr2 != null) {
                    return zArr2;
                }
                boolean[] probes = Offline.getProbes(2060377879147287656L, "com/pelrotia/matchmaker/hongniang/activity/PersonProfilerActivity$24", 3);
                $jacocoData = probes;
                return probes;
            }
        };
        zArr[731] = true;
        compose2.subscribe(consumer, consumer2);
        zArr[732] = true;
    }

    /**
     * Starts the profile with "userId", "type" and "innerSource" extras. The context must be able
     * to start an activity.
     */
    public static void startWithSource(Context context, String str, int type, String source) {
        boolean[] $jacocoInit = $jacocoInit();
        Intent intent = new Intent(context, PersonProfilerActivity.class);
        $jacocoInit[599] = true;
        intent.putExtra("userId", str);
        $jacocoInit[600] = true;
        intent.putExtra("type", type);
        $jacocoInit[601] = true;
        intent.putExtra("innerSource", source);
        $jacocoInit[602] = true;
        context.startActivity(intent);
        $jacocoInit[603] = true;
    }

    /**
     * Confirms blacklisting this user. userProfile must already be loaded, because its userName is
     * read while the message is built.
     */
    private void showBlacklistDialog() {
        boolean[] zArr = $jacocoInit();
        AlertUtil.showSmallDialog(this, "拉黑用户", "确认要将" + this.userProfile.userName + "拉黑吗？\n拉黑他/她后，对方将无法向你发消息，可在设置-黑名单中解除", "暂时不要", "确认拉黑", new AlertUtil.DialogListener() {

            private static transient boolean[] $jacocoData;

            {
                boolean[] zArr2 = $jacocoInit();
                zArr2[0] = true;
            }

            // This callback carries the confirm action: it logs the confirm event and sends the
            // blacklist request.
            @Override
            @SuppressLint({"CheckResult"})
            public void negativeClick() {
                boolean[] zArr2 = $jacocoInit();
                LogEventUtils.logEvent("active_block_confirm_click");
                zArr2[2] = true;
                ProgressUtils.show(PersonProfilerActivity.this);
                zArr2[3] = true;
                Observable addBlackList = ApiHelper.getApiService().addBlackList("addBlackList", PersonProfilerActivity.this.userId);
                zArr2[4] = true;
                Observable compose = addBlackList.compose(TheadHelper.applySchedulers());
                Consumer<String> consumer = response -> {
                    boolean[] zArr3 = $jacocoInit();
                    ProgressUtils.dismiss();
                    zArr3[11] = true;
                    JSONObject jSONObject = new JSONObject(response);
                    zArr3[12] = true;
                    // The raw response is checked for "ec" equal to 0. Any other value closes the
                    // progress indicator with no toast and keeps the screen open.
                    if (jSONObject.optInt("ec") != 0) {
                        zArr3[13] = true;
                    } else {
                        zArr3[14] = true;
                        ToastUtil.toastForShort("拉黑成功");
                        zArr3[15] = true;
                        // The chat session with this user is marked read before the profile
                        // closes, so no unread count stays for someone who is now blocked.
                        MessageUtils.markSessionRead("msg", PersonProfilerActivity.this.userId);
                        zArr3[16] = true;
                        PersonProfilerActivity.this.finish();
                        zArr3[17] = true;
                    }
                    zArr3[18] = true;
                };
                // A server-side ApiException shows its own display message. Any other failure gets
                // the generic failure toast.
                Consumer<Throwable> consumer2 = th -> {
                    boolean[] zArr3 = $jacocoInit();
                    ProgressUtils.dismiss();
                    if (th instanceof ApiException) {
                        zArr3[7] = true;
                        ToastUtil.toastForShort(((ApiException) th).getDisplayMessage());
                        zArr3[8] = true;
                    } else {
                        ToastUtil.toastForShort("拉黑失败");
                        zArr3[9] = true;
                    }
                    zArr3[10] = true;
                };
                zArr2[5] = true;
                compose.subscribe(consumer, consumer2);
                zArr2[6] = true;
            }

            // Dismissing only logs the cancel event; nothing is sent.
            @Override
            public void positiveClick() {
                boolean[] zArr2 = $jacocoInit();
                LogEventUtils.logEvent("active_block_cancel_click");
                zArr2[1] = true;
            }

            private static boolean[] $jacocoInit() {
                boolean[] zArr2 = $jacocoData;
                if (zArr2 != null) {
                    return zArr2;
                }
                boolean[] probes = Offline.getProbes(7406420508274292987L, "com/pelrotia/matchmaker/hongniang/activity/PersonProfilerActivity$28", 19);
                $jacocoData = probes;
                return probes;
            }
        });
        zArr[812] = true;
    }

    /**
     * Like startWithSource, but it sets "jump_feed" and passes no "innerSource" extra.
     */
    public static void startWithFeedJump(Context context, String str, int type, boolean isJumpFeedPage) {
        boolean[] $jacocoInit = $jacocoInit();
        Intent intent = new Intent(context, PersonProfilerActivity.class);
        $jacocoInit[604] = true;
        intent.putExtra("userId", str);
        $jacocoInit[605] = true;
        intent.putExtra("type", type);
        $jacocoInit[606] = true;
        intent.putExtra("jump_feed", isJumpFeedPage);
        $jacocoInit[607] = true;
        context.startActivity(intent);
        $jacocoInit[608] = true;
    }

    /**
     * Lays out the mahjong card badges for 1, 2, or 3-and-more cards. Each branch sets every
     * margin it depends on, because the same views are reused between calls.
     */
    private void showMahjongCards(List<User.MahjongCard> cards) {
        boolean[] $jacocoInit = $jacocoInit();
        // An empty or null list leaves the badge views exactly as they were.
        if (ListUtil.isEmpty(cards)) {
            $jacocoInit[536] = true;
        } else if (isFinishing()) {
            $jacocoInit[537] = true;
            $jacocoInit[539] = true;
        } else if (isDestroyed()) {
            $jacocoInit[538] = true;
            $jacocoInit[539] = true;
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.countText1.getLayoutParams();
            $jacocoInit[540] = true;
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.countText2.getLayoutParams();
            $jacocoInit[541] = true;
            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) this.countText3.getLayoutParams();
            $jacocoInit[542] = true;
            int size = cards.size();
            if (size == 1) {
                this.headerLayout.setVisibility(0);
                $jacocoInit[543] = true;
                this.bottomCardLayout.setVisibility(8);
                $jacocoInit[544] = true;
                // A single card sits in the header slot, with its count nudged 5dp down and 5dp
                // past the right edge.
                layoutParams.topMargin = DensityUtil.dpToPx(5.0f);
                $jacocoInit[545] = true;
                layoutParams.rightMargin = DensityUtil.dpToPx(-5.0f);
                $jacocoInit[546] = true;
                this.countText1.setLayoutParams(layoutParams);
                $jacocoInit[547] = true;
                ImageLoaderUtil.displayUrl(thisActivity(), cards.get(0).img, this.cardImage1);
                $jacocoInit[548] = true;
                this.countText1.setText(cards.get(0).count);
                $jacocoInit[549] = true;
            } else if (size != 2) {
                this.headerLayout.setVisibility(0);
                $jacocoInit[560] = true;
                this.bottomCardLayout.setVisibility(0);
                $jacocoInit[561] = true;
                layoutParams.rightMargin = DensityUtil.dpToPx(5.0f);
                layoutParams.topMargin = 0;
                $jacocoInit[562] = true;
                this.countText1.setLayoutParams(layoutParams);
                layoutParams2.topMargin = 0;
                $jacocoInit[563] = true;
                this.countText2.setLayoutParams(layoutParams2);
                layoutParams3.topMargin = 0;
                $jacocoInit[564] = true;
                this.countText3.setLayoutParams(layoutParams3);
                $jacocoInit[565] = true;
                ImageLoaderUtil.displayUrl(thisActivity(), cards.get(0).img, this.cardImage1);
                $jacocoInit[566] = true;
                this.countText1.setText(cards.get(0).count);
                $jacocoInit[567] = true;
                ImageLoaderUtil.displayUrl(thisActivity(), cards.get(1).img, this.cardImage2);
                $jacocoInit[568] = true;
                this.countText2.setText(cards.get(1).count);
                $jacocoInit[569] = true;
                ImageLoaderUtil.displayUrl(thisActivity(), cards.get(2).img, this.cardImage3);
                $jacocoInit[570] = true;
                this.countText3.setText(cards.get(2).count);
                $jacocoInit[571] = true;
            } else {
                this.headerLayout.setVisibility(8);
                $jacocoInit[550] = true;
                this.bottomCardLayout.setVisibility(0);
                $jacocoInit[551] = true;
                layoutParams2.topMargin = DensityUtil.dpToPx(10.0f);
                $jacocoInit[552] = true;
                this.countText2.setLayoutParams(layoutParams2);
                $jacocoInit[553] = true;
                layoutParams3.topMargin = DensityUtil.dpToPx(10.0f);
                $jacocoInit[554] = true;
                this.countText3.setLayoutParams(layoutParams3);
                $jacocoInit[555] = true;
                ImageLoaderUtil.displayUrl(thisActivity(), cards.get(0).img, this.cardImage2);
                $jacocoInit[556] = true;
                this.countText2.setText(cards.get(0).count);
                $jacocoInit[557] = true;
                ImageLoaderUtil.displayUrl(thisActivity(), cards.get(1).img, this.cardImage3);
                $jacocoInit[558] = true;
                this.countText3.setText(cards.get(1).count);
                $jacocoInit[559] = true;
            }
            $jacocoInit[572] = true;
        }
    }

    /**
     * Discover entry point: type is always 0, with "discoverType" and "innerSource" passed
     * through.
     */
    public static void startWithDiscover(Context context, String str, String str2, String str3) {
        boolean[] $jacocoInit = $jacocoInit();
        Intent intent = new Intent(context, PersonProfilerActivity.class);
        $jacocoInit[609] = true;
        intent.putExtra("userId", str);
        $jacocoInit[610] = true;
        intent.putExtra("type", 0);
        $jacocoInit[611] = true;
        intent.putExtra("discoverType", str2);
        $jacocoInit[612] = true;
        intent.putExtra("innerSource", str3);
        $jacocoInit[613] = true;
        context.startActivity(intent);
        $jacocoInit[614] = true;
    }

    /**
     * Mirror of followUser, using the "userUnFollow" action with the same fromUid and toUid.
     */
    private void unfollowUser() {
        boolean[] zArr = $jacocoInit();
        ProgressUtils.show(thisActivity());
        zArr[816] = true;
        HashMap hashMap = new HashMap();
        zArr[817] = true;
        hashMap.put("action", "userUnFollow");
        zArr[818] = true;
        hashMap.put("toUid", this.userId);
        zArr[819] = true;
        hashMap.put("fromUid", HiGameKit.getInstance().getCurrentUserHiID());
        zArr[820] = true;
        Observable generalApi = ApiHelper.getApiService().generalApi(hashMap);
        zArr[821] = true;
        Observable compose = generalApi.compose(TheadHelper.applySchedulers());
        zArr[822] = true;
        Observable compose2 = compose.compose(ResponseTransformer.handleResult());
        Consumer consumer = result -> {
            boolean[] zArr2 = $jacocoInit();
            ProgressUtils.dismiss();
            zArr2[976] = true;
            ToastUtil.toastForShort("取消关注成功");
            if (this.userBaseInfo == null) {
                zArr2[977] = true;
            } else {
                // Resets the cached follow flag to 0 and shows the follow entry again.
                this.userBaseInfo.followNew = 0;
                zArr2[978] = true;
            }
            this.attentionLayout.setVisibility(0);
            zArr2[979] = true;
            LogEventUtils.logEvent("c_profile_unfollow");
            zArr2[980] = true;
        };
        // A failed unfollow only closes the progress indicator. The follow state and the entry are
        // left unchanged.
        Consumer<Throwable> consumer2 = throwable -> {
            boolean[] zArr2 = $jacocoInit();
            ProgressUtils.dismiss();
            zArr2[975] = true;
        };
        zArr[823] = true;
        compose2.subscribe(consumer, consumer2);
        zArr[824] = true;
    }

    /**
     * Opens the current user's own profile editor; no extras are passed.
     */
    private void openProfileEdit() {
        boolean[] zArr = $jacocoInit();
        Intent intent = new Intent(this, PersonalProfileEditActivity.class);
        zArr[829] = true;
        startActivity(intent);
        zArr[830] = true;
    }
}
