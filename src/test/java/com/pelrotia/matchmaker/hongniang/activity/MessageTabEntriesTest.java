package com.pelrotia.matchmaker.hongniang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.matchmaker.MomoKit;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.fragment.MessageFragment;
import com.pelrotia.matchmaker.hongniang.fragment.allmsg.AllMsgFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class MessageTabEntriesTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        ReflectionHelpers.setStaticField(MomoKit.class, "appContext", RuntimeEnvironment.getApplication());
        server = AppServer.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void beautySquareRowOpensTheSquare() throws Exception {
        SignInFlow.signIn(server, "13800008811", "阿强");
        HiGameKit.getInstance().faceScoreSquareEntrySwitch = 1;
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class,
                new Intent().putExtra(MainTabActivity.EXTRA_TAB_INDEX, MainTabActivity.TAB_MESSAGE)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View row = null;
        for (int i = 0; i < 200 && row == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            row = sessionRow(main, "美女广场");
        }
        assertNotNull(row);
        row.performClick();
        assertEquals(BeautyGirlSquareActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private static View sessionRow(MainTabActivity main, String name) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (!(tab instanceof MessageFragment)) {
                continue;
            }
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (page instanceof AllMsgFragment && page.getView() != null) {
                    RecyclerView list = page.getView().findViewById(com.pelrotia.xinpei.R.id.recyclerview);
                    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
                    list.layout(0, 0, 1080, list.getMeasuredHeight());
                    for (int i = 0; i < list.getChildCount(); i++) {
                        TextView title = list.getChildAt(i).findViewById(com.pelrotia.matchmaker.R.id.tv_name);
                        if (title != null && name.contentEquals(title.getText())) {
                            return list.getChildAt(i);
                        }
                    }
                }
            }
        }
        return null;
    }
}
