/*
 * Checks the matchmaker centre reached from the Mine tab and the screens it opens: level and days
 * from the server, the level-up page before and after enough gifts, the apprentice award screen
 * with its counts and task lists, and rating a matchmaker from her room. Tests sign users in
 * through SignInFlow, change server state with gifts, binds and raw posts, then reopen screens
 * from the intent their tap started and poll with waitFor for the expected text. Because several
 * users sign in within one test, HiGameKit.saveLoginData puts the right user back before a screen
 * is reopened. The helpers find Mine rows by exact title, open the upgrade page, and return the
 * page a tabbed award screen is showing.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import static com.pelrotia.matchmaker.hongniang.activity.PersonProfilerActivityTest.text;
import static com.pelrotia.matchmaker.hongniang.activity.SignInFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.LoginBean;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.util.SpUserUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class MatchmakerCenterTest {

    @Rule
    public final AppRule app = new AppRule();

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        // Clears the stored user data so nothing saved by an earlier test reaches this one.
        SpUserUtil.clear();
        server = app.server();
    }

    @Test
    public void mineTabsMatchmakerEntryOpensTheCentreWithTheServersLevelAndDaysAndGiftsReceivedOfferTheLevelUp() throws Exception {
        LoginBean me = SignInFlow.signIn(server, "13800006622", "小王");
        // The centre's intent is kept so the same centre can be opened again after the gifts
        // change the server's figures.
        Intent intent = openCentre();
        MatchMakerTaskActivity centre = Robolectric.buildActivity(MatchMakerTaskActivity.class, intent).setup().get();
        waitFor(() -> "你是铜牌月老".equals(text(centre, R.id.tv_title)));
        assertEquals("成为月老的第1天", text(centre, R.id.tv_description));
        // At the start the level-up entry is hidden and the upgrade page shows the income not
        // reached, at 0元.
        assertEquals(View.GONE, centre.findViewById(R.id.tv_show_up_level).getVisibility());
        TaskUpgradeActivity notMet = openUpgrade(centre);
        waitFor(() -> "未满足升级条件".equals(text(notMet, R.id.tv_hint)));
        assertEquals("当前：0元", text(notMet, R.id.tv_price));

        SignInFlow.signIn(server, "13800006623", "阿强");
        Map<String, Object> gift = new HashMap<>();
        gift.put("gift_id", "2");
        gift.put("num", "10");
        gift.put("remote_id", me.uid);
        // A second user sends ten of gift 2 to me; the date page later shows 100 for the week's
        // gifts received.
        ApiHelper.getGiftService().sendGift(gift).blockingFirst();
        // Signing in as 阿强 replaced the saved login, so mine is saved back before the centre is
        // reopened.
        HiGameKit.saveLoginData(me);
        MatchMakerTaskActivity again = Robolectric.buildActivity(MatchMakerTaskActivity.class, intent).setup().get();
        waitFor(() -> again.findViewById(R.id.tv_show_up_level).getVisibility() == View.VISIBLE);
        TaskUpgradeActivity met = openUpgrade(again);
        // Once the income is met, the price line turns into the applied-for condition and the
        // button becomes enabled; applying needs the confirm dialog's positive button.
        waitFor(() -> "已满足申请条件".equals(text(met, R.id.tv_price)) && met.findViewById(R.id.btn_upgrade).isEnabled());
        SignInFlow.tap(met.findViewById(R.id.btn_upgrade));
        SignInFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn_positive));
        waitFor(() -> "已发送申请，等待官方审核".equals(ShadowToast.getTextOfLatestToast()));
        // Reopening the upgrade page after applying shows the review hint and keeps the button
        // disabled.
        TaskUpgradeActivity applied = openUpgrade(again);
        waitFor(() -> "已发送申请，等待官方审核".equals(text(applied, R.id.tv_hint)));
        assertFalse(applied.findViewById(R.id.btn_upgrade).isEnabled());
        SignInFlow.tap(again.findViewById(R.id.md_data));
        MatchMakerDateActivity date = Robolectric.buildActivity(MatchMakerDateActivity.class,
                SignInFlow.waitForStarted(MatchMakerDateActivity.class)).setup().get();
        waitFor(() -> "100".equals(text(date, R.id.tv_week_gift)));
    }

    @Test
    public void aMasterWhoseApprenticeBoundHimSeesTheApprenticeEntryAndItsAwardScreenCountsAndListsThem() throws Exception {
        LoginBean master = SignInFlow.signIn(server, "13800006624", "老周");
        LoginBean apprentice = SignInFlow.signIn(server, "13800006625", "小周");
        // The bind runs while the apprentice is the signed-in user, since the apprentice signed in
        // last; it binds the apprentice to the master's uid.
        ApiHelper.getApiService().bindMaster("bindMaster", master.uid, master.uid).blockingFirst();
        HiGameKit.saveLoginData(master);
        MatchMakerTaskActivity centre = Robolectric.buildActivity(MatchMakerTaskActivity.class, openCentre()).setup().get();
        // The apprentice entry appears only after the bind has reached the server.
        waitFor(() -> centre.findViewById(R.id.md_accept_apprentice).getVisibility() == View.VISIBLE);
        SignInFlow.tap(centre.findViewById(R.id.md_accept_apprentice));
        StudentAwardActivity award = Robolectric.buildActivity(StudentAwardActivity.class,
                SignInFlow.waitForStarted(StudentAwardActivity.class)).setup().get();
        waitFor(() -> "1".equals(text(award, R.id.tv_student_num)));
        assertEquals("0", text(award, R.id.tv_week_student_award));
        assertEquals("0", text(award, R.id.tv_week_award));
        // The award tab first shows its empty message; tapping the not-yet-live section reveals
        // the apprentice's ID row, which must have a laid-out height.
        View week = shownPage(award, com.pelrotia.matchmaker.hongniang.fragment.AwardFragment.class);
        waitFor(() -> ChatGiftPanelTest.withText(week, "当前暂无徒弟，快去收徒吧") != null);
        SignInFlow.tap(ChatGiftPanelTest.withText(week, "以下徒弟未开播"));
        waitFor(() -> ChatGiftPanelTest.withText(week, "[ID:" + apprentice.uid + "]") != null);
        assertTrue(ChatGiftPanelTest.withText(week, "[ID:" + apprentice.uid + "]").getHeight() > 0);

        LoginBean invited = SignInFlow.login(server, "13800006626");
        SignInFlow.tap(award.findViewById(R.id.tv_student));
        android.app.Dialog invite = null;
        // The invite dialog is whichever shown dialog has an et_text field; the last such dialog
        // wins.
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            invite = shown.findViewById(R.id.et_text) != null ? shown : invite;
        }
        ((android.widget.EditText) invite.findViewById(R.id.et_text)).setText(invited.uid);
        SignInFlow.tap(invite.findViewById(R.id.tv_btn_positive));
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // The invited user sends ten of gift 2 to the apprentice through a raw post with the
        // invited user's token.
        RoomSeatApplyTest.postTo(server, "v1/vgift/service/sendGift", invited.app_token, "gift_id=2&num=10&remote_id=" + apprentice.uid);
        // The apprentice's applyTime must fall today; the expected cycle is that day to the day
        // seven days later, that is applyTime plus 7 × 86,400,000 ms, both formatted as yyyy.MM.dd
        // and joined by a dash.
        long bound = ApiHelper.getApiService().getApprenticeTask("getApprenticeTask", "0", "2", "1", 0, 20).blockingFirst().getData().infos.get(0).applyTime;
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy.MM.dd");
        assertEquals(day.format(new java.util.Date()), day.format(bound));
        String sevenDayCycle = day.format(bound) + "-" + day.format(bound + java.util.concurrent.TimeUnit.DAYS.toMillis(7));

        assertEquals("任务", SignInFlow.word(award.findViewById(R.id.tab_item_task)));
        View tasks = taskPages(award);
        View inReview = shownPage(award, com.pelrotia.matchmaker.hongniang.fragment.TaskFragment.class);
        waitFor(() -> ChatGiftPanelTest.withText(inReview, "[ID:" + apprentice.uid + "]") != null);
        assertTrue(ChatGiftPanelTest.withText(inReview, "[ID:" + apprentice.uid + "]").getHeight() > 0);
        View reviewRow = (View) ChatGiftPanelTest.withText(inReview, "[ID:" + apprentice.uid + "]").getParent();
        // The in-review row shows that seven-day cycle and 已完成.
        assertEquals(sevenDayCycle, ((TextView) reviewRow.findViewById(R.id.tv_living_tiem_cycle)).getText().toString());
        assertEquals("已完成", ((TextView) reviewRow.findViewById(com.pelrotia.xinpei.R.id.tv_complete)).getText().toString());
        com.google.android.material.tabs.TabLayout.Tab month = ((com.google.android.material.tabs.TabLayout) tasks.findViewById(R.id.tablayout_id)).getTabAt(1);
        assertEquals("7日任务", SignInFlow.word(month.view));
        SignInFlow.tap(month.view);
        androidx.viewpager.widget.ViewPager pages = tasks.findViewById(R.id.pagertabcontent);
        // Switching to the second tab is awaited until the pager is on item 1 and laid out,
        // otherwise the page read next could be the first one.
        waitFor(() -> pages.getCurrentItem() == 1 && pages.getHeight() > 0);
        View sevenDays = shownPage(award, com.pelrotia.matchmaker.hongniang.fragment.TaskFragment.class);
        waitFor(() -> ChatGiftPanelTest.withText(sevenDays, "暂无该等级徒弟，快去收徒吧") != null);
        // The seven-day page shows its empty message and no retry text, so its request did not
        // fail.
        assertTrue(ChatGiftPanelTest.withText(sevenDays, "点击重试") == null);
        // The apprentice is registered as a woman, then the award screen is opened again from the
        // centre and its seven-day page is checked.
        RoomSeatApplyTest.post(server, "register", apprentice.app_token, "userName=" + java.net.URLEncoder.encode("小周", "UTF-8") + "&userSex=2");
        ReflectionHelpers.setStaticField(com.pelrotia.matchmaker.util.SingleClickUtil.class, "lastClickTime", 0L);
        SignInFlow.tap(centre.findViewById(R.id.md_accept_apprentice));
        StudentAwardActivity again = Robolectric.buildActivity(StudentAwardActivity.class,
                SignInFlow.waitForStarted(StudentAwardActivity.class)).setup().get();
        View againTasks = taskPages(again);
        SignInFlow.tap(((com.google.android.material.tabs.TabLayout) againTasks.findViewById(R.id.tablayout_id)).getTabAt(1).view);
        waitFor(() -> ((androidx.viewpager.widget.ViewPager) againTasks.findViewById(R.id.pagertabcontent)).getCurrentItem() == 1);
        View metPage = shownPage(again, com.pelrotia.matchmaker.hongniang.fragment.TaskFragment.class);
        waitFor(() -> ChatGiftPanelTest.withText(metPage, "[ID:" + apprentice.uid + "]") != null);
        View metRow = (View) ChatGiftPanelTest.withText(metPage, "[ID:" + apprentice.uid + "]").getParent();
        // After that registration the apprentice's row on the seven-day page keeps its no-award
        // hint hidden.
        assertFalse(metRow.findViewById(R.id.tv_no_have_award).isShown());
    }

    /** Taps the award screen's 任务 tab and answers the view that holds its task pages. */
    private static View taskPages(StudentAwardActivity award) throws Exception {
        // Resets the repeat-click guard so this tap counts even if a tap came just before it.
        ReflectionHelpers.setStaticField(com.pelrotia.matchmaker.util.SingleClickUtil.class, "lastClickTime", 0L);
        SignInFlow.tap(award.findViewById(R.id.tab_item_task));
        waitFor(() -> award.getSupportFragmentManager().getFragments().stream().anyMatch(shown ->
                shown instanceof com.pelrotia.matchmaker.hongniang.fragment.TaskFragment && shown.isVisible()));
        // Returns the first TaskFragment's view; get() throws if none is attached.
        return award.getSupportFragmentManager().getFragments().stream()
                .filter(shown -> shown instanceof com.pelrotia.matchmaker.hongniang.fragment.TaskFragment).findFirst().get().requireView();
    }

    /** The page that the award screen's tab of type {@code tab} shows. */
    private static View shownPage(StudentAwardActivity award, Class<?> tab) {
        // The fragment of the given type is cast to the tab-group base class, and the view of the
        // child page it is showing now is returned; a missing fragment makes get() throw.
        return ((com.talvetra.framework.base.BaseScrollTabGroupFragment) award.getSupportFragmentManager().getFragments().stream()
                .filter(tab::isInstance).findFirst().get()).getCurrentFragment().requireView();
    }

    @Test
    public void aGuestOfAMatchmakersRoomRatesHerOnlyWithAReasonBelowFiveStarsAndTheRatingIsKept() throws Exception {
        SignInFlow.signIn(server, "13800006626", "阿明");
        // Camera and audio are granted before the main tab opens on the room tab.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, new Intent()
                .putExtra(MainTabActivity.EXTRA_TAB_INDEX, MainTabActivity.TAB_ROOM)).setup().get();
        waitFor(() -> ChatGiftPanelTest.withText(SignInFlow.shownRoomPage(main), "相亲房") != null);
        // Taps the clickable ancestor of the 相亲房 text on the room page being shown.
        SignInFlow.tap(ChatGiftPanelTest.clickable(ChatGiftPanelTest.withText(SignInFlow.shownRoomPage(main), "相亲房")));
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class, SignInFlow.waitForStarted(RoomActivity.class)).setup().get();
        // Waits for the private roomResponse field, read by reflection, so the room has loaded
        // before the rating button is tapped.
        waitFor(() -> ReflectionHelpers.getField(room, "roomResponse") != null);
        SignInFlow.tap(room.findViewById(R.id.iv_appraise));
        AppraiseDialogActivity rating = Robolectric.buildActivity(AppraiseDialogActivity.class,
                SignInFlow.waitForStarted(AppraiseDialogActivity.class)).setup().get();
        ((RatingBar) rating.findViewById(R.id.rb_appraise)).setRating(3f);
        SignInFlow.tap(rating.findViewById(R.id.tv_appraise_commit));
        assertEquals("请至少选择或填写一项不满意的原因~", ShadowToast.getTextOfLatestToast());
        assertEquals("说说小雨哪里让你不满意", text(rating, R.id.tv_hide_tip));
        SignInFlow.tap(ChatGiftPanelTest.withText(rating.findViewById(R.id.flex_box_label), "态度冷淡"));
        ((EditText) rating.findViewById(R.id.et_appraise)).setText("回复太慢");
        SignInFlow.tap(rating.findViewById(R.id.tv_appraise_commit));
        waitFor(() -> "非常感谢你的评价".equals(ShadowToast.getTextOfLatestToast()));
        // The server keeps exactly one rating for 2000001, with 3 stars, reason 2 and the typed
        // comment.
        assertEquals(1, server.makerRatings("2000001").size());
        assertEquals("3", server.makerRatings("2000001").get(0).get("starNum"));
        assertEquals("2", server.makerRatings("2000001").get(0).get("starReason"));
        assertEquals("回复太慢", server.makerRatings("2000001").get(0).get("evaluationComment"));
    }

    @Test
    public void theLevelUpScreenSaysWhetherTheIncomeIsReachedAndTheApplyPromptNamesTheNextTier() throws Exception {
        LoginBean me = SignInFlow.signIn(server, "13800006627", "小王");
        Intent intent = openCentre();
        MatchMakerTaskActivity centre = Robolectric.buildActivity(MatchMakerTaskActivity.class, intent).setup().get();
        waitFor(() -> "你是铜牌月老".equals(text(centre, R.id.tv_title)));
        TaskUpgradeActivity notMet = openUpgrade(centre);
        waitFor(() -> "未满足升级条件".equals(text(notMet, R.id.tv_hint)));
        // Before the gifts, the condition line reads 未满足.
        assertEquals("未满足", text(notMet, R.id.tv_is_meet));

        SignInFlow.signIn(server, "13800006628", "阿强");
        Map<String, Object> gift = new HashMap<>();
        gift.put("gift_id", "2");
        gift.put("num", "10");
        gift.put("remote_id", me.uid);
        ApiHelper.getGiftService().sendGift(gift).blockingFirst();
        HiGameKit.saveLoginData(me);
        MatchMakerTaskActivity again = Robolectric.buildActivity(MatchMakerTaskActivity.class, intent).setup().get();
        waitFor(() -> again.findViewById(R.id.tv_show_up_level).getVisibility() == View.VISIBLE);
        TaskUpgradeActivity met = openUpgrade(again);
        // Waits for any condition text, then expects 已满足 and an enabled button.
        waitFor(() -> !text(met, R.id.tv_is_meet).isEmpty());
        assertEquals("已满足", text(met, R.id.tv_is_meet));
        assertTrue(met.findViewById(R.id.btn_upgrade).isEnabled());
        SignInFlow.tap(met.findViewById(R.id.btn_upgrade));
        String prompt = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_info)).getText().toString();
        // The apply prompt must name the next tier, starting with the text for gold.
        assertTrue(prompt, prompt.startsWith("你将获得额外收益，以及金牌"));
    }

    private static Intent openCentre() throws InterruptedException {
        // Opens the main tab on Mine, taps the 成为红娘 row, and returns the intent that tap started.
        Intent tab = new Intent().putExtra(MainTabActivity.EXTRA_TAB_INDEX, MainTabActivity.TAB_MINE);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, tab).setup().get();
        SignInFlow.tap(mineRow(main, "成为红娘"));
        return SignInFlow.waitForStarted(MatchMakerTaskActivity.class);
    }

    /** The Mine tab's row titled {@code title}, scrolled into the laid-out list. */
    static View mineRow(MainTabActivity main, String title) throws InterruptedException {
        // Each poll that doesn't find the row scrolls the list down 200 pixels and looks again.
        RecyclerView items = main.findViewById(R.id.rv_mine);
        waitFor(() -> {
            if (entry(items, title) == null) {
                items.scrollBy(0, 200);
            }
            return entry(items, title) != null;
        });
        return entry(items, title);
    }

    private static TaskUpgradeActivity openUpgrade(MatchMakerTaskActivity centre) throws InterruptedException {
        // Taps the centre's task entry and builds the upgrade page from the intent that tap
        // started.
        SignInFlow.tap(centre.findViewById(R.id.md_task));
        return Robolectric.buildActivity(TaskUpgradeActivity.class, SignInFlow.waitForStarted(TaskUpgradeActivity.class)).setup().get();
    }

    private static View entry(RecyclerView items, String title) {
        // Checks only the list's attached children; a match anywhere inside a child returns that
        // whole row.
        for (int i = 0; i < items.getChildCount(); i++) {
            if (shows(items.getChildAt(i), title)) {
                return items.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean shows(View view, String title) {
        // A TextView matches only when its whole text equals the title exactly.
        if (view instanceof TextView) {
            return title.equals(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // Searches groups depth-first and stops at the first descendant that matches.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), title)) {
                    return true;
                }
            }
        }
        return false;
    }
}
