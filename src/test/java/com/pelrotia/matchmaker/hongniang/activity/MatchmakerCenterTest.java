package com.pelrotia.matchmaker.hongniang.activity;

import static com.pelrotia.matchmaker.hongniang.activity.PersonProfilerActivityTest.laidOut;
import static com.pelrotia.matchmaker.hongniang.activity.PersonProfilerActivityTest.text;
import static com.pelrotia.matchmaker.hongniang.activity.PersonProfilerActivityTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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
        SpUserUtil.clear();
        server = app.server();
    }

    @Test
    public void mineTabsMatchmakerEntryOpensTheCentreWithTheServersLevelAndDaysAndGiftsReceivedOfferTheLevelUp() throws Exception {
        LoginBean me = SignInFlow.signIn(server, "13800006622", "小王");
        Intent tab = new Intent().putExtra(MainTabActivity.EXTRA_TAB_INDEX, MainTabActivity.TAB_MINE);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, tab).setup().get();
        RecyclerView items = main.findViewById(R.id.rv_mine);
        waitFor(() -> entry(laidOut(items), "成为红娘") != null);
        SignInFlow.tap(entry(items, "成为红娘"));

        Intent intent = SignInFlow.waitForStarted(MatchMakerTaskActivity.class);
        MatchMakerTaskActivity centre = Robolectric.buildActivity(MatchMakerTaskActivity.class, intent).setup().get();
        waitFor(() -> "你是铜牌月老".equals(text(centre, R.id.tv_title)));
        assertEquals("成为月老的第1天", text(centre, R.id.tv_description));
        assertEquals(View.GONE, centre.findViewById(R.id.tv_show_up_level).getVisibility());

        SignInFlow.signIn(server, "13800006623", "阿强");
        Map<String, Object> gift = new HashMap<>();
        gift.put("gift_id", "2");
        gift.put("num", "10");
        gift.put("remote_id", me.uid);
        ApiHelper.getGiftService().sendGift(gift).blockingFirst();
        HiGameKit.saveLoginData(me);
        MatchMakerTaskActivity again = Robolectric.buildActivity(MatchMakerTaskActivity.class, intent).setup().get();
        waitFor(() -> again.findViewById(R.id.tv_show_up_level).getVisibility() == View.VISIBLE);
        SignInFlow.tap(again.findViewById(R.id.md_data));
        MatchMakerDateActivity date = Robolectric.buildActivity(MatchMakerDateActivity.class,
                SignInFlow.waitForStarted(MatchMakerDateActivity.class)).setup().get();
        waitFor(() -> "100".equals(text(date, R.id.tv_week_gift)));
    }

    private static View entry(RecyclerView items, String title) {
        for (int i = 0; i < items.getChildCount(); i++) {
            if (shows(items.getChildAt(i), title)) {
                return items.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean shows(View view, String title) {
        if (view instanceof TextView) {
            return title.equals(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), title)) {
                    return true;
                }
            }
        }
        return false;
    }
}
