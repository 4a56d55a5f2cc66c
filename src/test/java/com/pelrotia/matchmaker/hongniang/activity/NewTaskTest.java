/*
 * Robolectric test of the new-user task panel, run against AppRule's AppServer. It signs a user
 * in, checks the task tip on MainTabActivity, and opens the task dialog. It then completes profile
 * fields through the API and reopens the dialog to see the next task and the paid reward.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.pelrotia.matchmaker.hongniang.activity.SignInFlow.waitFor;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.LoginBean;
import com.pelrotia.matchmaker.hongniang.dialogfragment.NewTaskFragment;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.util.SpUserUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class NewTaskTest {

    @Rule
    public final AppRule app = new AppRule();

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        // Clears SpUserUtil's stored data so an earlier test's user does not carry into this test.
        SpUserUtil.clear();
        server = app.server();
    }

    @Test
    public void newUserTasksLoadFromTheServerAndADoneTaskPaysItsReward() throws Exception {
        LoginBean login = SignInFlow.signIn(server, "13800006613", "小刚");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        TextView tip = main.findViewById(R.id.tv_new_task_tip);
        // Polls until the tip shows the new-user fund text with its 110 total.
        waitFor(() -> "新人恋爱基金\n110爱心".equals(tip.getText().toString()));

        NewTaskFragment tasks = openTasks(main);
        waitFor(() -> "上传头像20爱心".equals(tasks.binding.textName.getText().toString()));
        assertEquals("上传头像", tasks.binding.textPrice.getText().toString());
        // The balance starts at 100 while the first task is still open.
        assertEquals(100, server.balance(login.uid));

        HashMap<String, Object> profile = new HashMap<>();
        profile.put("action", "updateProfile");
        profile.put("profession", "教师");
        profile.put("residePlace", "北京");
        // Updates profession and residence directly through the API, outside the UI, so the
        // server's task state changes before the dialog reopens.
        ApiHelper.getApiService().updateProfile(profile).blockingFirst();
        // Dismisses the first dialog before reopening, so openTasks finds the new instance under
        // tag "2".
        tasks.dismiss();
        NewTaskFragment again = openTasks(main);
        waitFor(() -> "完善资料".equals(again.binding.textPrice.getText().toString()));
        assertEquals(View.VISIBLE, again.binding.imageIcon.getVisibility());
        // The balance rises from 100 to 120 once the profile update completes a task, a reward of
        // 20.
        assertEquals(120, server.balance(login.uid));
    }

    /**
     * Taps the task entry, idles the looper, and returns the dialog found under tag "2" in the
     * current fragment's child fragment manager. The cast fails if another fragment holds that
     * tag.
     */
    private static NewTaskFragment openTasks(MainTabActivity main) {
        SignInFlow.tap(main.findViewById(R.id.fl_new_task));
        shadowOf(Looper.getMainLooper()).idle();
        return (NewTaskFragment) main.getCurrentFragment().getChildFragmentManager().findFragmentByTag("2");
    }
}
