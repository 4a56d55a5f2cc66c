/*
 * Robolectric tests of MainTabActivity's Mine tab and the pages its entries open, run against the
 * AppServer that AppRule provides. Most tests sign a user in with their own phone number, build
 * MainTabActivity with the Mine tab index, tap a row, the banner, the avatar or a button, and then
 * check the started intent, a shown dialog, the latest toast or state the server recorded. Two
 * tests build the mission web page directly and drive its mkjsbridge interface. Work is posted to
 * the main looper, so steps idle or poll it before asserting. Three private helpers locate the
 * view or recharge sheet that a step needs.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.androidservice.DownloadServise;
import com.pelrotia.matchmaker.bean.LoginBean;
import com.pelrotia.matchmaker.hongniang.AppConstants;
import com.pelrotia.matchmaker.hongniang.view.CustomSettingItemView;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.hongniang.activity.gift.GiftWallActivity;
import com.pelrotia.matchmaker.hongniang.activity.loveroom.LoveRoomListActivity;
import com.pelrotia.matchmaker.hongniang.dialogfragment.RechargeDialogFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.PersonVideoAuthDialog;
import com.pelrotia.matchmaker.hongniang.dialogfragment.CompleteProfileDialogFragment;
import com.pelrotia.matchmaker.hongniang.fragment.MineFragment;
import com.pelrotia.matchmaker.mk.MomoMKWebActivity;
import com.pelrotia.matchmaker.util.SingleClickUtil;
import com.pelrotia.matchmaker.view.banner.Banner;
import com.pelrotia.matchmaker.util.SpUserUtil;

import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import appserver.AppServer;
import talvetra.com.mklibrary.core.base.ui.MKWebView;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Rule
    public final AppRule app = new AppRule();

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        // Clears SpUserUtil's stored data before each test so that state written by an earlier
        // test's sign-in does not carry into this one.
        SpUserUtil.clear();
        server = app.server();
    }

    @Test
    public void mineTabOpensAndAsksAUserWithoutAvatarToCompleteTheProfile() throws Exception {
        SignInFlow.signIn(server, "13800006611", "小芳");
        Intent intent = new Intent().putExtra(MainTabActivity.EXTRA_TAB_INDEX, MainTabActivity.TAB_MINE);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, intent).setup().get();
        // Idles the main looper so that work posted during setup has run before the fragments are
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(main.getCurrentFragment() instanceof MineFragment);
        assertTrue(main.getCurrentFragment().isVisible());
        // The prompt is looked up by the fragment tag "2", and the assertions require it to be a
        // CompleteProfileDialogFragment whose dialog is showing.
        Fragment pop = main.getSupportFragmentManager().findFragmentByTag("2");
        assertTrue(pop instanceof CompleteProfileDialogFragment);
        assertTrue(((CompleteProfileDialogFragment) pop).getDialog().isShowing());
    }

    @Test
    public void videoSettingRowChecksTheApprovalsBeforeTheVideoList() throws Exception {
        SignInFlow.signIn(server, "13800006622", "小兰");
        Intent intent = new Intent().putExtra(MainTabActivity.EXTRA_TAB_INDEX, MainTabActivity.TAB_MINE);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, intent).setup().get();
        View row = MatchmakerCenterTest.mineRow(main, "视频设置");
        SignInFlow.tap(row);
        // Confirms that the approveGuide request reached the server before the test looks for the
        // dialog that follows it.
        assertTrue(SignInFlow.received(server, "/v1/api/approveGuide"));
        boolean asked = false;
        // Polls up to 3000 rounds of 10 ms, about 30 seconds, idling the main looper each round
        // until a PersonVideoAuthDialog is among the activity's fragments.
        for (int i = 0; i < 3000 && !asked; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            asked = main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PersonVideoAuthDialog);
        }
        assertTrue(asked);
    }

    @Test
    public void versionRowDownloadsTheNewerVersion() throws Exception {
        SignInFlow.signIn(server, "13800006633", "阿亮");
        // Grants both storage permissions before the activity starts, so the download path does
        // not depend on a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent().putExtra(MainTabActivity.EXTRA_TAB_INDEX, MainTabActivity.TAB_MINE);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, intent).setup().get();
        // Creates the real download service and registers its private "binder" field for
        // bindService, so a bind to DownloadServise receives this instance's binder.
        DownloadServise service = Robolectric.buildService(DownloadServise.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(main, DownloadServise.class), ReflectionHelpers.getField(service, "binder"));
        SignInFlow.tap(MatchmakerCenterTest.mineRow(main, "版本更新"));
        assertEquals(main.getString(R.string.new_version_downloading_notice), ShadowToast.getTextOfLatestToast());
        // Reads back the bind intent from the started-service queue. Its download_url must begin
        // with the server URL, then "apk/matchmaker-", then AppServer.LATEST_VERSION.
        Intent bind = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertTrue(bind.getStringExtra("download_url").startsWith(server.url() + "apk/matchmaker-" + AppServer.LATEST_VERSION));
        shadowOf(Looper.getMainLooper()).idle();
        // Hands the captured intent to onBind directly. Afterwards the DownloadManager shadow must
        // hold exactly one enqueued request.
        service.onBind(bind);
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
    }

    @Test
    public void headerBannerMissionAndRechargeEntriesOpenTheirPagesAndTheRechargeEndsUnpaid() throws Exception {
        // Adds a banner whose goto link points at the love-room list, so tapping it must start
        // LoveRoomListActivity.
        server.addBanner(18, "恋爱小屋", "", "goto://Love_Room_List_Protocol");
        String uid = SignInFlow.signIn(server, "13800006644", "小慧").uid;
        Intent intent = new Intent().putExtra(MainTabActivity.EXTRA_TAB_INDEX, MainTabActivity.TAB_MINE);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, intent).setup().get();
        RecyclerView items = main.findViewById(R.id.rv_mine);
        // Waits until the Mine list shows the banner, the recharge text and the mission entry,
        // because all three are tapped below.
        SignInFlow.waitFor(() -> find(items, v -> v instanceof Banner) != null
                && ChatGiftPanelTest.withText(items, "充值") != null && mission(items) != null);

        // Zeroes SingleClickUtil's static lastClickTime so that this tap is not measured against
        // the previous tap's time.
        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        // Taps the first child of the banner's first child, which is treated as the banner image.
        SignInFlow.tap(((ViewGroup) ((Banner) find(items, v -> v instanceof Banner)).getChildAt(0)).getChildAt(0));
        SignInFlow.waitForStarted(LoveRoomListActivity.class);

        SignInFlow.tap(mission(items));
        Intent mission = SignInFlow.waitForStarted(MomoMKWebActivity.class);
        // Decodes the whole intent URI so the check still matches MISSION_PAGE_URL where the URI
        // form escapes it.
        assertTrue(URLDecoder.decode(mission.toUri(0), "UTF-8").contains(AppConstants.MISSION_PAGE_URL));
        MomoMKWebActivity web = Robolectric.buildActivity(MomoMKWebActivity.class, mission).setup().get();
        ViewGroup refresh = web.findViewById(R.id.mk_webview_swiperefreshlayout);
        // The swipe-refresh layout's web view may be its first or its second child. Whichever
        // index 0 is not gets index 1.
        MKWebView page = (MKWebView) refresh.getChildAt(refresh.getChildAt(0) instanceof MKWebView ? 0 : 1);
        // Invokes the page's mkjsbridge interface by reflection, as page script would, asking the
        // app to POST getAccountInfo and answer through the onBalance callback.
        Object bridge = shadowOf(page).getJavascriptInterface("mkjsbridge");
        Method post = bridge.getClass().getMethod("postMessage", String.class);
        post.setAccessible(true);
        post.invoke(bridge, "mkjsbridge://http/request?param=" + URLEncoder.encode(
                "{\"url\":\"/v1/vgift/service/getAccountInfo\",\"method\":\"post\",\"callback\":\"onBalance\"}", "UTF-8"));
        // The answer arrives as evaluated JavaScript that starts with "onBalance(". It is
        // URL-decoded and its backslashes are stripped so the escaped JSON can match "balance":
        // followed by the server's balance for this user.
        SignInFlow.waitFor(() -> shadowOf(page).getLastEvaluatedJavascript() != null
                && shadowOf(page).getLastEvaluatedJavascript().startsWith("onBalance("));
        assertTrue(shadowOf(page).getLastEvaluatedJavascript(), URLDecoder.decode(shadowOf(page).getLastEvaluatedJavascript(), "UTF-8")
                .replace("\\", "").contains("\"balance\":" + server.balance(uid)));

        SignInFlow.tap(ChatGiftPanelTest.withText(items, "充值"));
        // Waits for the RechargeDialogFragment and its dialog, because the product list lives in
        // that dialog's window.
        SignInFlow.waitFor(() -> sheet(main) != null && sheet(main).getDialog() != null);
        View root = sheet(main).getDialog().getWindow().getDecorView();
        RecyclerView products = root.findViewById(R.id.recyclerview_rechange);
        SignInFlow.waitFor(() -> products.getChildCount() > 0);
        // Picks the first product and Alipay, then pays. No payment completes, so the
        // unfinished-payment toast appears and the balance stays at 100.
        SignInFlow.tap(products.getChildAt(0));
        SignInFlow.tap(root.findViewById(R.id.rl_pay_alipay));
        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        SignInFlow.tap(root.findViewById(R.id.tv_go_pay));
        SignInFlow.waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(100, server.balance(uid));
    }

    @Test
    public void aWechatPayLinkOnTheMissionPageWithoutWechatInstalledLeavesThePageOpen() throws Exception {
        SignInFlow.signIn(server, "13800006688", "小青");
        MomoMKWebActivity web = Robolectric.buildActivity(MomoMKWebActivity.class, new Intent()
                .putExtra(MomoMKWebActivity.PARAM_START_URL, AppConstants.MISSION_PAGE_URL)).setup().get();
        ViewGroup refresh = web.findViewById(R.id.mk_webview_swiperefreshlayout);
        MKWebView page = (MKWebView) refresh.getChildAt(refresh.getChildAt(0) instanceof MKWebView ? 0 : 1);
        // With checkActivities on, startActivity throws when no activity resolves the intent, as
        // on a device without the app that handles weixin links.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // The pay link must still be consumed (the call returns true) while the web activity stays
        // open.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "weixin://wap/pay?prepayid=wx1"));
        assertTrue(!web.isFinishing());
    }

    @Test
    public void theMissionPagesCommentKeyboardShowsTheInputBarWithItsAddPictureTile() throws Exception {
        SignInFlow.signIn(server, "13800006699", "小琪");
        MomoMKWebActivity web = Robolectric.buildActivity(MomoMKWebActivity.class, new Intent()
                .putExtra(MomoMKWebActivity.PARAM_START_URL, AppConstants.MISSION_PAGE_URL)).setup().get();
        ViewGroup refresh = web.findViewById(R.id.mk_webview_swiperefreshlayout);
        MKWebView page = (MKWebView) refresh.getChildAt(refresh.getChildAt(0) instanceof MKWebView ? 0 : 1);
        Object bridge = shadowOf(page).getJavascriptInterface("mkjsbridge");
        Method post = bridge.getClass().getMethod("postMessage", String.class);
        post.setAccessible(true);
        // Sends a commentKeyboard action with show 1 and a title. The title must become the hint
        // of the message editor, and the picture grid must hold one add-picture tile.
        post.invoke(bridge, "mkjsbridge://action/commentKeyboard?param=" + URLEncoder.encode("{\"show\":1,\"title\":\"说点什么\"}", "UTF-8"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("说点什么", ((EditText) web.findViewById(R.id.message_ed_msgeditor)).getHint().toString());
        GridView thumbs = web.findViewById(R.id.grid_pic_thumb);
        SignInFlow.waitFor(() -> thumbs.getChildCount() == 1);
        assertEquals("添加图片", SignInFlow.word(thumbs.getChildAt(0)));
    }

    @Test
    public void gradeRowAndAvatarOpenTheUsersGiftWall() throws Exception {
        String uid = SignInFlow.signIn(server, "13800006677", "小梅").uid;
        Intent intent = new Intent().putExtra(MainTabActivity.EXTRA_TAB_INDEX, MainTabActivity.TAB_MINE);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, intent).setup().get();
        RecyclerView items = main.findViewById(R.id.rv_mine);
        // Takes the first clickable ImageView in the Mine list, in depth-first order, as the
        // avatar. Both it and the grade row must open the gift wall with the signed-in user's own
        // uid.
        SignInFlow.waitFor(() -> find(items, v -> v instanceof ImageView && v.hasOnClickListeners()) != null);
        SignInFlow.tap(find(items, v -> v instanceof ImageView && v.hasOnClickListeners()));
        assertEquals(uid, SignInFlow.waitForStarted(GiftWallActivity.class).getStringExtra("remoteUid"));
        SignInFlow.tap(MatchmakerCenterTest.mineRow(main, "我的等级"));
        assertEquals(uid, SignInFlow.waitForStarted(GiftWallActivity.class).getStringExtra("remoteUid"));
    }

    @Test
    public void aUserWithEarningsIsOfferedAlipayInTheApproveCentreAndTheAuthEndsUnbound() throws Exception {
        LoginBean giver = SignInFlow.login(server, "13800006655");
        LoginBean me = SignInFlow.signIn(server, "13800006666", "小雅");
        // Another account sends gift 2 once to this user, giving them earnings before the Mine tab
        // opens.
        RoomSeatApplyTest.postTo(server, "v1/vgift/service/sendGift", giver.app_token, "gift_id=2&num=1&remote_id=" + me.uid);
        Intent intent = new Intent().putExtra(MainTabActivity.EXTRA_TAB_INDEX, MainTabActivity.TAB_MINE);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, intent).setup().get();
        SignInFlow.tap(MatchmakerCenterTest.mineRow(main, "认证中心"));
        // Robolectric only records startActivity, so the recorded intent is built into a real
        // ApproveManageActivity.
        ApproveManageActivity approve = Robolectric.buildActivity(ApproveManageActivity.class,
                SignInFlow.waitForStarted(ApproveManageActivity.class)).setup().get();
        CustomSettingItemView alipay = approve.findViewById(R.id.csiv_bind_alipay);
        // Waits until the Alipay row is visible and offers to bind before tapping it.
        SignInFlow.waitFor(() -> "去绑定".equals(alipay.getRightText()) && alipay.getVisibility() == View.VISIBLE);
        SignInFlow.tap(alipay);
        SignInFlow.waitFor(() -> "授权失败请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(SignInFlow.received(server, "/v1/vgift/service/getAliAuth"));
        // Reads the approval state back through the API. An ali status of 0 shows the failed
        // authorization left the account unbound.
        assertEquals(0, ApiHelper.getApiService().getUserApprove("getUserApprove").blockingFirst().getData().getAliStatus());
    }

    private static View mission(View items) {
        // Matches a shown TextView whose text starts with the mission-centre label. A hidden copy
        // of the label is skipped because of the isShown check.
        return find(items, v -> v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().startsWith("任务中心"));
    }

    /**
     * Depth-first pre-order search that tests the root itself first and returns the first match,
     * or null when nothing in the tree matches.
     */
    private static View find(View view, Predicate<View> match) {
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first RechargeDialogFragment in the activity's fragment manager, or null while
     * none has been added.
     */
    private static RechargeDialogFragment sheet(MainTabActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RechargeDialogFragment) {
                return (RechargeDialogFragment) fragment;
            }
        }
        return null;
    }
}
