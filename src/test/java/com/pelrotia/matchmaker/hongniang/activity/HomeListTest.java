/*
 * Drives the home tab through the real activities against the in-process AppServer, covering four
 * areas: hello buttons and their daily limits and prices, the daily picks dialog, a beauty list
 * card, and lighting a gift on a user's wall. Each test signs a user in through SignInFlow, builds
 * MainTabActivity or another screen with Robolectric, taps views, and polls with waitFor until a
 * toast, a dialog, a server balance or IM packets show the result. helloOf, shown and loveFund
 * find views and dialogs again on every poll, so they can run inside waitFor. The per-uid hello
 * counts are kept across calls in one map.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import static com.pelrotia.matchmaker.hongniang.activity.SignInFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cosmos.photon.im.PhotonIMClient;
import com.google.android.material.tabs.TabLayout;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.HomeUserResponse;
import com.pelrotia.matchmaker.bean.LoginBean;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.activity.chat.ChatActivity;
import com.pelrotia.matchmaker.hongniang.activity.chat.ChatActivityTest;
import com.pelrotia.matchmaker.hongniang.activity.gift.GiftWallActivity;
import com.pelrotia.matchmaker.hongniang.activity.gift.NormalGiftFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.AuthTotalDialog;
import com.pelrotia.matchmaker.hongniang.dialogfragment.DailyPicksDialog;
import com.pelrotia.matchmaker.hongniang.dialogfragment.HeartBeatDialog;
import com.pelrotia.matchmaker.hongniang.dialogfragment.LightGiftFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.NewUserLoginRewardDialog;
import com.pelrotia.matchmaker.hongniang.fragment.homeFragment.BeautyGirlFragment;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.util.SingleClickUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class HomeListTest {

    @Rule
    public final AppRule app = new AppRule();

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = app.server();
        SignInFlow.loadHomeConfig();
    }

    @After
    public void tearDown() {
        // PhotonIMClient is a process-wide singleton, so the IM login a test opened through
        // waitForIm is ended here rather than carried into the next test.
        PhotonIMClient.getInstance().logout();
    }

    @Test
    public void aWomanWithoutAvatarIsRefusedAndOnceApprovedHerHeartbeatHellosLowerHerDailyChances() throws Exception {
        LoginBean login = SignInFlow.login(server, "13800009101");
        Map<String, Object> profile = new HashMap<>();
        profile.put("uid", login.uid);
        profile.put("userName", "小美");
        profile.put("userSex", "2");
        // Registering without any avatar field gives a woman with no photo; the register response
        // replaces the login and is saved, so the activity built next acts as her.
        login = ApiHelper.getApiService().register(profile).blockingFirst().getData();
        HiGameKit.saveLoginData(login);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        SignInFlow.waitForIm();

        // Before approval her hello is refused: an AuthTotalDialog appears instead, and it is
        // dismissed so the later lookup of HeartBeatDialog doesn't meet it.
        SignInFlow.tap(helloOf(main, "2000002"));
        waitFor(() -> shown(main, AuthTotalDialog.class) != null);
        shown(main, AuthTotalDialog.class).dismiss();

        VideoJobsTest.approve(server, login);
        // upLoadVoice answers with a guid that uploadProfileVoice then needs, so these two posts
        // must run in this order and after the approval.
        String guid = new JSONObject(RoomSeatApplyTest.post(server, "upLoadVoice", login.app_token, "action=voice"))
                .getJSONObject("data").getString("guid");
        RoomSeatApplyTest.post(server, "uploadProfileVoice", login.app_token, "guid=" + guid + "&p2=8");
        // Zeroing the static lastClickTime keeps SingleClickUtil from taking this second tap on
        // the same button as a repeat click.
        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        SignInFlow.tap(helloOf(main, "2000002"));
        waitFor(() -> shown(main, HeartBeatDialog.class) != null);
        // The hello is sent by tapping the dialog's firstText; the toast then reports two chances
        // left for the day.
        SignInFlow.tap(((HeartBeatDialog) shown(main, HeartBeatDialog.class)).getBinding().firstText);
        waitFor(() -> "今日心动机会剩余2次".equals(ShadowToast.getTextOfLatestToast()));

        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        // A hello to another user from the same woman lowers the count again, from 2 to 1, without
        // waiting for the dialog.
        SignInFlow.tap(helloOf(main, "2000001"));
        waitFor(() -> "今日心动机会剩余1次".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aHelloAfterTheDaysFreeOneTakesItsPriceAndAShortBalanceRefusesIt() throws Exception {
        LoginBean me = SignInFlow.signIn(server, "13800009105", "阿强");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        assertTrue(SignInFlow.received(server, "/v1/api/getImLogin"));
        SignInFlow.waitForIm();
        SignInFlow.tap(helloOf(main, "2000001"));
        // The first hello of the day is free: it reaches 2000001 as one packet and the balance
        // stays at 100.
        waitFor(() -> hellos("2000001") == 1);
        assertEquals(100, server.balance(me.uid));

        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        SignInFlow.tap(helloOf(main, "2000003"));
        // The second hello costs one: the test expects the balance to go from 100 to 99 as soon as
        // 2000003 has the hello.
        waitFor(() -> hellos("2000003") == 1 && server.balance(me.uid) == 99);

        Map<String, Object> send = new HashMap<>();
        send.put("gift_id", "1");
        send.put("num", "99");
        send.put("remote_id", "2000001");
        // Sending 99 of gift 1 to 2000001 uses up the remaining 99, so the balance is 0 before the
        // third hello.
        ApiHelper.getGiftService().sendGift(send).blockingFirst();
        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        SignInFlow.tap(helloOf(main, "2000002"));
        // With nothing left the hello is refused by the 余额不足 toast: no packet reaches 2000002 and
        // the balance stays 0.
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, hellos("2000002"));
        assertEquals(0, server.balance(me.uid));
    }

    /** Daily picks closed before their answer comes start no countdown that runs on for the closed dialog. */
    @Test
    public void dailyPicksClosedBeforeTheirAnswerStartNoCountdown() throws Exception {
        SignInFlow.signIn(server, "13800009106", "阿强");
        // The dialog is hosted on a bare FragmentActivity, so no main tab or home list is
        // involved.
        DailyPicksDialog picks = new DailyPicksDialog(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        picks.show();
        TextView time = picks.findViewById(R.id.daily_pick_dialog_time);
        String[] closedWith = new String[1];
        // Closed as soon as it is on the screen, before its picks come back.
        time.post(() -> {
            closedWith[0] = time.getText().toString();
            picks.dismiss();
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SignInFlow.received(server, "/dailyPicksRecommend"));
        // About half a second of idling (50 rounds of 10 ms) lets the late answer arrive and any
        // countdown tick run; the text must still equal what it showed when closed.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(closedWith[0], time.getText().toString());
    }

    /**
     * Running hello totals per uid, because each call to hellos adds the packets newly taken from
     * the server to what was counted before.
     */
    private final Map<String, Integer> hellos = new HashMap<>();

    /** The hellos {@code uid} has received so far. */
    private int hellos(String uid) {
        for (String packet : server.takeImPackets(uid)) {
            // Only packets containing apiInnerSource count as a hello; any other packet merges 0,
            // which still records the uid with a count of 0.
            hellos.merge(uid, packet.contains("apiInnerSource") ? 1 : 0, Integer::sum);
        }
        // A uid that never had a packet taken counts 0.
        return hellos.getOrDefault(uid, 0);
    }

    @Test
    public void aBeautyCardShowsTheDeclarationItsUserSaved() throws Exception {
        LoginBean other = SignInFlow.login(server, "13800009102");
        // The other user is registered as a woman and given a match declaration through raw posts;
        // the Chinese values are URL-encoded for the form body.
        RoomSeatApplyTest.post(server, "register", other.app_token, "userName=" + URLEncoder.encode("阿花", "UTF-8") + "&userSex=2");
        RoomSeatApplyTest.post(server, "updateProfile", other.app_token, "matchDeclaration=" + URLEncoder.encode("想找个一起旅行的人", "UTF-8"));
        // The viewer signs in last, so the main tab that follows runs as 阿东 and not as 阿花.
        SignInFlow.signIn(server, "13800009103", "阿东");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        TabLayout tabs = main.getCurrentFragment().getView().findViewById(R.id.tablayout_id);
        // Selects the tab whose home config type is 6; if several tabs had that type, the last one
        // would end up selected.
        for (int i = 0; i < HiGameKit.getInstance().homeConfigList.size(); i++) {
            if (HiGameKit.getInstance().homeConfigList.get(i).getType() == 6) {
                tabs.getTabAt(i).select();
            }
        }
        TextView[] desc = new TextView[1];
        waitFor(() -> {
            for (Fragment page : main.getCurrentFragment().getChildFragmentManager().getFragments()) {
                if (page instanceof BeautyGirlFragment && page.getView() != null) {
                    RecyclerView list = page.getView().findViewById(R.id.rv_list_recommend_home);
                    BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
                    for (int i = 0; i < list.getChildCount(); i++) {
                        // Subtracting the header count maps a list child to its data index; for
                        // example, with one header, a child at adapter position 3 is data item 2.
                        // Indexes outside the data, such as the header itself, are skipped.
                        int position = list.getChildAdapterPosition(list.getChildAt(i)) - adapter.getHeaderLayoutCount();
                        if (position >= 0 && position < adapter.getData().size()
                                && other.uid.equals(((HomeUserResponse.UserResponse) adapter.getData().get(position)).uid)) {
                            desc[0] = list.getChildAt(i).findViewById(R.id.tv_user_desc);
                        }
                    }
                }
            }
            // The poll ends only once the card for the other user is bound and its description
            // view is on screen.
            return desc[0] != null && desc[0].isShown();
        });
        assertEquals("想找个一起旅行的人", SignInFlow.word(desc[0]));
        List<String> listed = new ArrayList<>();
        for (Fragment page : main.getCurrentFragment().getChildFragmentManager().getFragments()) {
            if (page instanceof BeautyGirlFragment) {
                for (Object user : ((BaseQuickAdapter<?, ?>) ((RecyclerView) page.requireView().findViewById(R.id.rv_list_recommend_home)).getAdapter()).getData()) {
                    listed.add(((HomeUserResponse.UserResponse) user).uid);
                }
            }
        }
        // The list must contain 2000001 and must not contain 2000002; the collected uids are the
        // failure message.
        assertTrue(listed.toString(), listed.contains("2000001") && !listed.contains("2000002"));
    }

    @Test
    public void aGiftLitOnTheWallOfAUserFromTheHomeListSendsHerTheCardWithTheGiftsWords() throws Exception {
        SignInFlow.signIn(server, "13800009104", "阿明");
        Map<String, Object> send = new HashMap<>();
        send.put("gift_id", "1");
        send.put("num", "1");
        send.put("remote_id", "2000001");
        // Gift 1 is sent to 2000001 before her profile is opened from home.
        ApiHelper.getGiftService().sendGift(send).blockingFirst();
        PersonProfilerActivity profile = PersonProfilerActivityTest.openFromHome(server, "2000001", "小雨");
        waitFor(() -> profile.findViewById(R.id.gift_parent).isShown());
        SignInFlow.tap(profile.findViewById(R.id.gift_parent));
        // waitForStarted returns the intent the tap started, and the wall is built from that
        // intent.
        GiftWallActivity wall = Robolectric.buildActivity(GiftWallActivity.class,
                SignInFlow.waitForStarted(GiftWallActivity.class)).setup().get();
        Fragment[] gifts = new Fragment[1];
        // The gift tab sits one fragment level below the wall's own fragments; it is taken once
        // its medal list has three laid-out rows.
        waitFor(() -> {
            for (Fragment child : wall.getSupportFragmentManager().getFragments()) {
                for (Fragment tab : child.getChildFragmentManager().getFragments()) {
                    if (tab instanceof NormalGiftFragment && tab.getView() != null
                            && PersonProfilerActivityTest.laidOut(tab.requireView().findViewById(R.id.rv_medal_gift)).getChildCount() == 3) {
                        gifts[0] = tab;
                    }
                }
            }
            return gifts[0] != null;
        });
        // Taps the second of the three gift rows.
        SignInFlow.tap(((RecyclerView) gifts[0].requireView().findViewById(R.id.rv_medal_gift)).getChildAt(1));
        // The light-gift panel is ready only when it is the gift tab's single child fragment and
        // its send button has a click listener.
        waitFor(() -> gifts[0].getChildFragmentManager().getFragments().size() == 1
                && ((LightGiftFragment) gifts[0].getChildFragmentManager().getFragments().get(0)).getBinding().secondBoldTextView.hasOnClickListeners());
        SignInFlow.tap(((LightGiftFragment) gifts[0].getChildFragmentManager().getFragments().get(0)).getBinding().secondBoldTextView);
        waitFor(() -> "赠送成功".equals(ShadowToast.getTextOfLatestToast()));

        // Opening the chat with 2000001 from the wall must show her the card of type 111 carrying
        // the gift's words.
        ChatActivity.launchChatWithSource(wall, "2000001", "小雨", "", "msg", "chatTab", "p_message");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, SignInFlow.waitForStarted(ChatActivity.class)).setup().get();
        waitFor(() -> ChatActivityTest.card(chat, 111) != null);
        assertEquals("为你点亮了爱心", SignInFlow.word(ChatActivityTest.card(chat, 111)));
    }

    /** The hello button of {@code uid}'s row on the home tab's first list. */
    private static View helloOf(MainTabActivity main, String uid) throws InterruptedException {
        View[] hello = new View[1];
        waitFor(() -> {
            RecyclerView list = main.findViewById(R.id.rv_list_province_home);
            List<HomeUserResponse.UserResponse> users = list == null ? null : ((BaseQuickAdapter<HomeUserResponse.UserResponse, ?>) list.getAdapter()).getData();
            // Assumes list child i shows data item i, with no header and no scroll; rows past the
            // ones laid out are not searched.
            for (int i = 0; users != null && i < users.size() && i < list.getChildCount(); i++) {
                if (uid.equals(users.get(i).uid)) {
                    hello[0] = list.getChildAt(i).findViewById(R.id.ll_online_icon);
                }
            }
            return hello[0] != null;
        });
        return hello[0];
    }

    /** Job 69: a new user whose seven days aren't taken is offered the love fund on Home and takes the first day's reward. */
    @Test
    public void theLoveFundDialogOnHomeGivesANewUserTheFirstDaysReward() throws Exception {
        // The flag is set before sign-in, so the server reports that the seven-day fund has not
        // been taken for the new user.
        server.setLoveFundTaken(false);
        LoginBean login = SignInFlow.signIn(server, "13800009104", "阿福");
        // Balance is read before the reward so the final check can be relative: it should be this
        // value plus 10.
        int balance = server.balance(login.uid);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        waitFor(() -> HiGameKit.getInstance().needShowLoveTask);
        // The test leaves Home for Mine and comes back after needShowLoveTask is set, then looks
        // for the fund dialog.
        SignInFlow.tap(main.findViewById(R.id.main_tab_mine));
        SignInFlow.tap(main.findViewById(R.id.main_tab_home));
        waitFor(() -> loveFund(main) != null);
        View fund = loveFund(main).requireView();
        // The first day is shown in the highlight pink and the second in the plain text colour.
        assertEquals(main.getColor(R.color.hn_color_barbiePinkTwo), ((TextView) fund.findViewById(R.id.tv_first_day)).getCurrentTextColor());
        assertEquals(main.getColor(R.color.text_color323333), ((TextView) fund.findViewById(R.id.tv_second_day)).getCurrentTextColor());
        SignInFlow.tap(fund.findViewById(R.id.pag_take_reward));
        waitFor(() -> "第1天爱心基金已领取，获得10爱心".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(balance + 10, server.balance(login.uid));
    }

    private static Fragment loveFund(MainTabActivity main) {
        // Idles first so pending fragment transactions are committed; only a resumed
        // NewUserLoginRewardDialog under the current tab counts, otherwise null, which lets
        // waitFor keep polling.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : main.getCurrentFragment().getChildFragmentManager().getFragments()) {
            if (fragment instanceof NewUserLoginRewardDialog && fragment.isResumed()) {
                return fragment;
            }
        }
        return null;
    }

    private static androidx.fragment.app.DialogFragment shown(MainTabActivity main, Class<?> type) {
        // Same search as loveFund but over the activity's own fragments; the cast assumes callers
        // pass only DialogFragment types.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isResumed()) {
                return (androidx.fragment.app.DialogFragment) fragment;
            }
        }
        return null;
    }
}
