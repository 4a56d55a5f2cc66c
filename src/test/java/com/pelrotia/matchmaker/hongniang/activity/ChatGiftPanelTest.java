/*
 * Robolectric tests of the chat screen's gift features against the AppRule server. Each test signs
 * in, clears stored sessions and opens a chat with user 2000001. The first test pays for a gift
 * from the balance and, for a gift the balance cannot cover, follows both the first-charge offer
 * and the recharge sheet. The second test adds, re-picks and deletes a wish from the love room.
 * The third asks for a gift by id through an EventBus event and checks that it is highlighted. The
 * static helpers below find views by exact visible text, and AngelTest reuses them.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.pelrotia.matchmaker.hongniang.activity.SignInFlow.waitFor;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.eventbean.ShowGiftPanelEvent;
import com.pelrotia.matchmaker.bean.LoginBean;
import com.pelrotia.matchmaker.hongniang.activity.chat.ChatActivity;
import com.pelrotia.matchmaker.hongniang.adapter.ChatMessageAdapter;
import com.pelrotia.matchmaker.hongniang.db.service.SessionDBService;
import com.pelrotia.matchmaker.hongniang.dialogfragment.FristPayRewardDialogFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.RechargeDialogFragment;
import com.pelrotia.matchmaker.mk.MomoMKWebActivity;
import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage;
import androidx.databinding.DataBindingUtil;
import com.pelrotia.matchmaker.databinding.ActivityWishListBinding;
import com.pelrotia.matchmaker.hongniang.activity.loveroom.LoveRoomActivity;
import com.pelrotia.matchmaker.hongniang.activity.loveroom.WishListActivity;
import com.pelrotia.matchmaker.hongniang.dialogfragment.WishListDialog;
import org.robolectric.shadows.ShadowToast;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class ChatGiftPanelTest {

    @Rule
    public final AppRule app = new AppRule();

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = app.server();
    }

    @Test
    public void giftPickedInTheChatPanelIsPaidFromTheBalanceAndTooDearAGiftOffersTheFirstChargePackageOrTheRechargeSheet() throws Exception {
        LoginBean login = SignInFlow.signIn(server, "13800004321", "小林");
        SessionDBService.getInstance().deleteAll();
        // The starting balance is read from the server, and later checks expect a drop of exactly
        // one after the one-love gift.
        int balance = server.balance(login.uid);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, new Intent()
                .putExtra(MainTabActivity.EXTRA_TAB_INDEX, MainTabActivity.TAB_MESSAGE)).setup().get();
        SignInFlow.waitForIm();
        // Under Robolectric the launch only records an intent; getNextStartedActivity takes it,
        // and the chat activity is built from it.
        ChatActivity.launchChatWithSource(main, "2000001", "小雨", "", "msg", "chatTab", "p_message");
        Intent intent = shadowOf(main).getNextStartedActivity();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        waitFor(() -> withText(chat.getWindow().getDecorView(), "送礼物") != null);
        SignInFlow.tap(clickable(withText(chat.getWindow().getDecorView(), "送礼物")));

        waitFor(() -> shown(chat.getWindow().getDecorView(), "玫瑰") != null);
        TextView gold = chat.findViewById(R.id.tv_gold_number);
        assertEquals(String.valueOf(balance), gold.getText().toString());
        // The first-recharge gift entry must open FristPayRewardDialogFragment before the rose is
        // picked.
        SignInFlow.tap(chat.findViewById(R.id.tv_first_recharge_gift));
        waitFor(() -> chat.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof FristPayRewardDialogFragment));
        SignInFlow.tap(clickable(shown(chat.getWindow().getDecorView(), "玫瑰")));
        SignInFlow.tap(chat.findViewById(R.id.tv_send));
        waitFor(() -> prompt("本次消费你需要支付1爱心,确认支付吗？") != null);
        SignInFlow.tap(clickable(withText(prompt("本次消费你需要支付1爱心,确认支付吗？"), "确定")));
        // Waits until the server balance and the gold label both show balance - 1.
        waitFor(() -> server.balance(login.uid) == balance - 1 && gold.getText().toString().equals(String.valueOf(balance - 1)));
        // Each poll advances the main looper clock by 10 ms so delayed posts run before the
        // message list is searched again.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            return sentGift(chat, "1个玫瑰") != null;
        });
        // The sent rose must be stored with message type 105.
        assertEquals(105, sentGift(chat, "1个玫瑰").getType());

        // Thread.sleep passes real time, which idling the Robolectric looper does not.
        Thread.sleep(200);
        SignInFlow.tap(clickable(shown(chat.getWindow().getDecorView(), "钻戒")));
        SignInFlow.tap(chat.findViewById(R.id.tv_send));
        // The ring costs 520 love, so the send shows a top-up prompt instead of charging.
        waitFor(() -> prompt("当前余额不足520爱心，是否立即充值") != null);
        View offer = prompt("当前余额不足520爱心，是否立即充值");
        assertEquals("首充特惠", SignInFlow.word(offer.findViewById(R.id.tv_recharge_title)));
        assertEquals("6元得60爱心", SignInFlow.word(offer.findViewById(R.id.tv_recharge_desc)));
        // Tapping the first-charge offer opens the web activity at the server's
        // h5/first-charge.html, and the balance stays at balance - 1.
        SignInFlow.tap(offer.findViewById(R.id.ll_recharge_reward));
        String page = SignInFlow.waitForStarted(MomoMKWebActivity.class).getStringExtra(MomoMKWebActivity.PARAM_START_URL);
        assertEquals(server.url() + "h5/first-charge.html", page);
        assertEquals(balance - 1, server.balance(login.uid));

        // After another real-time pause the same send shows the prompt again, and this time its
        // recharge button must open a resumed RechargeDialogFragment.
        Thread.sleep(1000);
        SignInFlow.tap(chat.findViewById(R.id.tv_send));
        waitFor(() -> prompt("当前余额不足520爱心，是否立即充值") != null);
        View recharge = prompt("当前余额不足520爱心，是否立即充值").findViewById(R.id.tv_recharge);
        assertEquals("立即充值", SignInFlow.word(recharge));
        SignInFlow.tap(recharge);
        waitFor(() -> chat.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof RechargeDialogFragment && f.isResumed()));
    }

    @Test
    public void wishSetFromTheLoveRoomIsShownRefusedTwiceAndDeleted() throws Exception {
        // Gifts 4 and 5 are added at prices 66 and 188 before sign-in, so the wish gift picker
        // lists them beside the one-love gift.
        server.addGift(4, "棒棒糖", 66);
        server.addGift(5, "跑车", 188);
        SignInFlow.signIn(server, "13800004322", "小敏");
        SessionDBService.getInstance().deleteAll();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, new Intent()
                .putExtra(MainTabActivity.EXTRA_TAB_INDEX, MainTabActivity.TAB_MESSAGE)).setup().get();
        ChatActivity.launchChatWithSource(main, "2000001", "小雨", "", "msg", "chatTab", "p_message");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> shown(chat.getWindow().getDecorView(), "真爱小屋") != null);
        SignInFlow.tap(clickable(withText(chat.getWindow().getDecorView(), "真爱小屋")));
        LoveRoomActivity love = Robolectric.buildActivity(LoveRoomActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        assertEquals("心愿单", SignInFlow.word(love.findViewById(R.id.iv_wish_list_enter)));
        SignInFlow.tap(love.findViewById(R.id.iv_wish_list_enter));
        WishListActivity wishes = Robolectric.buildActivity(WishListActivity.class, shadowOf(love).getNextStartedActivity()).setup().get();
        // findBinding on a view inside the wish-list layout returns the activity's binding, which
        // gives access to tvWishDialog.
        ActivityWishListBinding binding = DataBindingUtil.findBinding(wishes.findViewById(R.id.rv_wish_list));
        SignInFlow.tap(binding.tvWishDialog);
        // Idling lets the dialog fragment transaction commit, so requireView below has a view.
        shadowOf(Looper.getMainLooper()).idle();
        View view = wishDialog(wishes).requireView();
        waitFor(() -> shown(view, "添加心愿") != null);

        SignInFlow.tap(clickable(shown(view, "添加心愿")));
        SignInFlow.tap(view.findViewById(R.id.rl_select_wish_gift));
        waitFor(() -> shown(view, "(1爱心)") != null);
        RecyclerView gifts = view.findViewById(R.id.rv_gift_list);
        // The gift rows must be compact: the first row is under half the list's height, and the
        // fifth row is laid out and ends within the list's bottom edge.
        assertTrue(gifts.getChildAt(0).getHeight() < gifts.getHeight() / 2);
        View fifth = gifts.getLayoutManager().findViewByPosition(4);
        assertTrue(fifth != null && fifth.getBottom() <= gifts.getHeight());
        SignInFlow.tap(clickable(shown(view, "(1爱心)")));
        SignInFlow.tap(view.findViewById(R.id.tv_sure));
        SignInFlow.tap(view.findViewById(R.id.rl_input_wish_count));
        // The count option "一心一意" leads to the progress "0 / 1" checked after saving.
        SignInFlow.tap(clickable(shown(view, "一心一意")));
        // tv_sure is looked up again for each tap, so each call gets the first view with that id
        // in the tree at that moment.
        SignInFlow.tap(view.findViewById(R.id.tv_sure));
        SignInFlow.tap(view.findViewById(R.id.tv_sure));
        waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> shown(view, "0 / 1") != null && shown(wishes.getWindow().getDecorView(), "0 / 1") != null);
        assertEquals("玫瑰", ((TextView) view.findViewById(R.id.tv_gift_name)).getText().toString());
        SignInFlow.tap(clickable(shown(view, "添加心愿")));
        SignInFlow.tap(view.findViewById(R.id.rl_select_wish_gift));
        SignInFlow.tap(clickable(shown(view, "(1爱心)")));
        // Picking the gift already chosen as the wish is refused at once with a toast.
        assertEquals("该礼物已被选择为心愿礼物，请选择其他礼物", ShadowToast.getTextOfLatestToast());
        assertEquals("返回", SignInFlow.word(view.findViewById(R.id.iv_back)));
        // Two back taps return to the view that shows the wish and its delete button.
        SignInFlow.tap(view.findViewById(R.id.iv_back));
        SignInFlow.tap(view.findViewById(R.id.iv_back));

        SignInFlow.tap(view.findViewById(R.id.iv_delete_wish));
        SignInFlow.tap(clickable(withText(prompt("确定要删除该心愿吗？删除后进度重置，心愿失效"), "确认")));
        // Deletion is done when the toast says "删除成功" and the "0 / 1" progress is no longer shown.
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && shown(view, "0 / 1") == null);
    }

    @Test
    public void aGiftAskedForByIdOnTheSecondPageOfThePanelIsTheOneHighlighted() throws Exception {
        // Seven extra gifts, ids 4 to 10, each priced at its own id, put gift 10 on the panel's
        // second page.
        for (int id = 4; id <= 10; id++) {
            server.addGift(id, "礼物" + id, id);
        }
        SignInFlow.signIn(server, "13800004323", "小青");
        SessionDBService.getInstance().deleteAll();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, new Intent()
                .putExtra(MainTabActivity.EXTRA_TAB_INDEX, MainTabActivity.TAB_MESSAGE)).setup().get();
        ChatActivity.launchChatWithSource(main, "2000001", "小雨", "", "msg", "chatTab", "p_message");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View decor = chat.getWindow().getDecorView();
        waitFor(() -> withText(decor, "送礼物") != null);

        // The event asks for gift "10". The check passes once "礼物10" is shown and its clickable
        // ancestor has a background.
        EventBus.getDefault().post(new ShowGiftPanelEvent("10"));
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            TextView tenth = shown(decor, "礼物10");
            return tenth != null && clickable(tenth).getBackground() != null;
        });
    }

    /**
     * Returns the first WishListDialog among the activity's fragments, or null when none is
     * attached.
     */
    private static Fragment wishDialog(WishListActivity wishes) {
        for (Fragment fragment : wishes.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WishListDialog) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * Scans the chat adapter's messages for one whose content matches exactly and whose
     * getReceive() is 0, the value this test uses for a sent message.
     */
    private static MomMessage sentGift(ChatActivity chat, String text) {
        RecyclerView list = chat.findViewById(com.pelrotia.xinpei.R.id.recyclerview_msglist);
        for (MomMessage m : ((ChatMessageAdapter) list.getAdapter()).getMessages()) {
            if (text.equals(m.getContent()) && m.getReceive() == 0) {
                return m;
            }
        }
        return null;
    }

    /**
     * Returns the decor view of the most recent dialog only if it is showing and contains the
     * text, and null otherwise, so waitFor can poll on it.
     */
    static View prompt(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing() || withText(dialog.getWindow().getDecorView(), text) == null) {
            return null;
        }
        return dialog.getWindow().getDecorView();
    }

    /**
     * Climbs parent by parent to the nearest view with a click listener, so a tap on a label
     * reaches the row or button that handles it.
     */
    public static View clickable(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Asks for layout and idles the main looper first, so list rows that exist only after layout
     * can be found.
     */
    private static TextView shown(View root, String text) {
        root.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        return withText(root, text);
    }

    /**
     * Depth-first search that returns the first TextView in child order whose text equals the
     * given text and which isShown. contentEquals compares styled text by its characters.
     */
    public static TextView withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
