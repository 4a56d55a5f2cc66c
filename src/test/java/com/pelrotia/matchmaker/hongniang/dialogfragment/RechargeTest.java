/*
 * An end-to-end Robolectric test of recharging from a private chat against the in-process
 * AppServer. It signs in, opens the message tab, and starts ChatActivity from the intent that main
 * records. It opens the gift panel and taps recharge, then picks the "980爱心" package and the
 * alipay row in the recharge sheet. It then checks the /doRecharge request parameters, the unpaid
 * toast, and that the server balance stays at 100. sheet and findText search the fragment manager
 * and the view tree.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.pelrotia.matchmaker.hongniang.activity.SignInFlow.waitFor;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.activity.ChatGiftPanelTest;
import com.pelrotia.matchmaker.hongniang.activity.MainTabActivity;
import com.pelrotia.matchmaker.hongniang.activity.SignInFlow;
import com.pelrotia.matchmaker.hongniang.activity.chat.ChatActivity;
import com.pelrotia.matchmaker.hongniang.activity.AppRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    private static final String PHONE = "13800006602";

    @Rule
    public final AppRule app = new AppRule();

    private AppServer server;

    private String uid;

    @Before
    public void setUp() throws Exception {
        server = app.server();
        // Only the uid of the signed-in user is kept; it is read at the end to query the
        // server-side balance.
        uid = SignInFlow.signIn(server, PHONE, "小林").uid;
    }

    @Test
    public void rechargeFromTheChatGiftPanelGoesToPaymentWhichStaysUnpaid() throws Exception {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, new Intent()
                .putExtra(MainTabActivity.EXTRA_TAB_INDEX, MainTabActivity.TAB_MESSAGE)).setup().get();
        // launchChatWithSource starts ChatActivity from main, but Robolectric does not create it.
        // The intent is taken from main's shadow and the activity is built from it by hand.
        ChatActivity.launchChatWithSource(main, "2000001", "小雨", "", "msg", "chatTab", "p_message");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> ChatGiftPanelTest.withText(chat.getWindow().getDecorView(), "送礼物") != null);
        // The tap goes to the view that clickable returns for the "送礼物" text view.
        SignInFlow.tap(ChatGiftPanelTest.clickable(ChatGiftPanelTest.withText(chat.getWindow().getDecorView(), "送礼物")));
        waitFor(() -> chat.findViewById(R.id.tv_chongzhi).isShown());
        SignInFlow.tap(chat.findViewById(R.id.tv_chongzhi));
        // The recharge sheet is found by type among the chat's fragments, and both it and its
        // dialog must exist before the test goes on.
        waitFor(() -> sheet(chat) != null && sheet(chat).getDialog() != null);

        RechargeDialogFragment sheet = sheet(chat);
        View root = sheet.getDialog().getWindow().getDecorView();
        RecyclerView list = root.findViewById(R.id.recyclerview_rechange);
        // The package list fills asynchronously, so the test waits for exactly 3 items.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Exact 1080 by 4000 measure specs give the RecyclerView room to create a child for each
        // of the 3 items, so getChildCount matches the item count.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        assertEquals(3, list.getChildCount());
        // The opening balance text shows 100, which is the same amount the server must still hold
        // at the end.
        assertEquals("余额：100爱心", ((TextView) root.findViewById(R.id.tv_pay_coin_number)).getText().toString());

        // findText returns the label itself. The loop climbs parents until it reaches the list's
        // direct child, the whole cell, and that cell takes the tap.
        View cell = findText(list, "980爱心");
        while (cell.getParent() != list) {
            cell = (View) cell.getParent();
        }
        SignInFlow.tap(cell);
        // The payment row and then the pay button are tapped in that order.
        SignInFlow.tap(root.findViewById(R.id.rl_pay_alipay));
        SignInFlow.tap(root.findViewById(R.id.tv_go_pay));

        // Waits up to 30, in AppServer's unit, for a request to "/doRecharge"; null means none
        // arrived.
        AppServer.Request request = server.takeRequest("/doRecharge", 30);
        assertNotNull(request);
        // The product id "p980" follows from the 980 cell that was tapped, and payType "2" goes
        // with the alipay row.
        assertEquals("p980", request.params.get("productId"));
        assertEquals("2", request.params.get("payType"));
        // ext must hold the chat partner's uid as JSON; it is checked as a substring, so field
        // order does not matter.
        assertTrue(request.params.get("ext").contains("\"remoteUid\":\"2000001\""));
        waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        // The payment never completes, so the "支付未完成" toast shows and the balance must remain 100.
        assertEquals(100, server.balance(uid));
    }

    /**
     * Returns the first RechargeDialogFragment among the activity's top-level fragments, or null;
     * child fragment managers are not searched.
     */
    private static RechargeDialogFragment sheet(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RechargeDialogFragment) {
                return (RechargeDialogFragment) fragment;
            }
        }
        return null;
    }

    /**
     * Depth-first search in child index order. It returns the first TextView whose text equals
     * text exactly, or null.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
