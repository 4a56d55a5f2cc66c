/*
 * Drives the home and nearby lists of MainTabActivity under Robolectric against the server that
 * AppRule supplies, checking which users a list shows and what tapping a row or its greet control
 * does. setUp signs the test account in before every test. It asks for an SMS code, logs in with
 * the code the server reports, saves the login and loads the home config. Most waits poll: they
 * idle the main looper and sleep 10 ms, up to 3000 rounds, until a view or result appears. row
 * finds an attached list child by its name text, and await blocks on an Observable with the same
 * polling.
 */
package com.pelrotia.matchmaker.hongniang.fragment.homeFragment;

import com.pelrotia.matchmaker.hongniang.activity.SignInFlow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.HomeUserResponse;
import com.pelrotia.matchmaker.bean.LoginBean;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.WithLifeCycleContextWrapper;
import com.pelrotia.matchmaker.hongniang.activity.AppRule;
import com.pelrotia.matchmaker.hongniang.activity.MainTabActivity;
import com.pelrotia.matchmaker.hongniang.activity.PersonProfilerActivity;
import com.pelrotia.matchmaker.hongniang.activity.RoomSeatApplyTest;
import com.pelrotia.matchmaker.hongniang.adapter.recommend.RecommendAdapter;
import com.pelrotia.matchmaker.hongniang.db.service.SessionDBService;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import appserver.AppServer;
import io.reactivex.Observable;

@RunWith(RobolectricTestRunner.class)
public class HomeListTest {

    /**
     * Phone number signed in by setUp for every test; each test that needs a second user logs that
     * user in with its own number.
     */
    private static final String PHONE = "13800005678";

    /**
     * As a JUnit Rule, AppRule wraps each test, and setUp takes the server from it.
     */
    @Rule
    public final AppRule app = new AppRule();

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = app.server();
        // The code request is awaited first, so it has reached the server before server.smsCode is
        // asked for this phone's code.
        await(ApiHelper.getApiService().getVerfyCode(PHONE, "0", true).compose(ResponseTransformer.handleResult()));
        LoginBean login = await(ApiHelper.getApiService().login(PHONE, server.smsCode(PHONE), "device-token", true)
                .compose(ResponseTransformer.handleResult()));
        // The login is saved before the home config is loaded, so the config load happens after
        // sign-in, as it would in the app.
        HiGameKit.saveLoginData(login);
        SignInFlow.loadHomeConfig();
    }

    @Test
    public void homeTabListsServerUsersAndTapOpensProfile() throws Exception {
        // A second account registers with a URL-encoded name, sex code 2 and a birthday that the
        // age check below depends on.
        LoginBean her = SignInFlow.login(server, "13800006789");
        RoomSeatApplyTest.post(server, "register", her.app_token, "userName=%E5%B0%8F%E9%9D%99&userSex=2&birthday=1990-05-20");
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        RecyclerView list = null;
        // Polls until the list exists and has at least two child rows. Each round measures and
        // lays the list out at 1080 by 4000 px, so the RecyclerView attaches rows as children that
        // the checks can read.
        for (int i = 0; i < 3000 && (list == null || list.getChildCount() < 2); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            list = activity.findViewById(R.id.rv_list_province_home);
            if (list != null) {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 4000);
            }
            Thread.sleep(10);
        }
        assertNotNull(list);
        List<HomeUserResponse.UserResponse> users = ((RecommendAdapter) list.getAdapter()).getData();
        // The three fixed ids come first in ascending order, then the newly registered account's
        // uid.
        assertEquals("2000001,2000002,2000003," + her.uid, users.stream().map(user -> user.uid).collect(Collectors.joining(",")));
        // The fourth row (index 3) is hers. ChronoUnit.YEARS counts only full years, so on the day
        // before her birthday the expected age is one less than on the birthday itself.
        assertEquals(ChronoUnit.YEARS.between(LocalDate.of(1990, 5, 20), LocalDate.now()) + "岁",
                ((TextView) list.getChildAt(3).findViewById(R.id.tv_age)).getText().toString());
        assertTrue(list.getChildCount() >= 2);

        // Tapping the second row, user 2000002, should start PersonProfilerActivity with that id
        // in the userId extra. Idling the looper first runs the click's posted work.
        SignInFlow.tap(list.getChildAt(1));
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonProfilerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2000002", next.getStringExtra("userId"));
    }

    @Test
    public void greetButtonOfARowGreetsThatUser() throws Exception {
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // Waits for the IM side before the greet tap, because the greet's result is checked in the
        // session store.
        SignInFlow.waitForIm();
        RecyclerView list = null;
        // Unlike the first test, this poll does not lay the list out; it only waits for two
        // children.
        for (int i = 0; i < 3000 && (list == null || list.getChildCount() < 2); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            list = activity.findViewById(R.id.rv_list_province_home);
            Thread.sleep(10);
        }
        // ll_online_icon is the greet control of the second row, user 2000002.
        SignInFlow.tap(list.getChildAt(1).findViewById(R.id.ll_online_icon));
        // The session id is the type msg joined to the user id, the same msg_<id> form that
        // SessionStoreTest reads. Polls until that session is stored.
        for (int i = 0; i < 3000 && SessionDBService.getInstance().getSession("msg_2000002") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(SessionDBService.getInstance().getSession("msg_2000002"));
    }

    @Test
    public void nearbyRowOpensTheProfileAndItsAccostControlGreetsThatUser() throws Exception {
        LoginBean her = SignInFlow.login(server, "13800006790");
        RoomSeatApplyTest.post(server, "register", her.app_token, "userName=%E5%B0%8F%E7%90%B4&userSex=2&birthday=1992-03-08");
        // Location permission is granted before the main tab starts. startMainTabPostion launches
        // from the application context, and waitForStarted returns that intent, so the activity
        // under test is built from it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        HiGameKit.startMainTabPostion(new WithLifeCycleContextWrapper(RuntimeEnvironment.getApplication()));
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, SignInFlow.waitForStarted(MainTabActivity.class)).setup().get();
        SignInFlow.waitForIm();
        HomeFragment home = (HomeFragment) main.getCurrentFragment();
        // Taps every tab whose fragment class is NearbyFragmentV2. All tabs are scanned, so if two
        // matched, each would be tapped in turn.
        for (int i = 0; i < home.getTabs().size(); i++) {
            if (home.getTabs().get(i).getFragmentClazz() == NearbyFragmentV2.class) {
                SignInFlow.tap(home.getTabLayout().getTabAt(i).view);
            }
        }
        ViewPager pager = home.getView().findViewById(R.id.pagertabcontent);
        NearbyFragmentV2 nearby = (NearbyFragmentV2) home.getCurrentFragment();
        RecyclerView list = nearby.requireView().findViewById(R.id.rv_list_province_home);
        // computeScroll advances the ViewPager's pending scroll on each poll so the tapped page
        // can settle. The wait ends once a row with the name 小琴 is attached.
        SignInFlow.waitFor(() -> {
            pager.computeScroll();
            return row(list, "小琴") != null;
        });

        SignInFlow.tap(row(list, "小琴"));
        // The row tap must open her profile, with her uid as the userId extra.
        assertEquals(her.uid, SignInFlow.waitForStarted(PersonProfilerActivity.class).getStringExtra("userId"));

        // Greeting her sends an IM packet addressed to her uid. Packets are collected until at
        // least one arrives. The first one must come from the current user's IM id and carry JSON
        // content whose text is 你好.
        SignInFlow.tap(row(list, "小琴").findViewById(R.id.ll_online_icon));
        List<String> packets = new ArrayList<>();
        SignInFlow.waitFor(() -> {
            packets.addAll(server.takeImPackets(her.uid));
            return !packets.isEmpty();
        });
        JSONObject packet = new JSONObject(packets.get(0));
        assertEquals(HiGameKit.getInstance().getCurrentUserHiID(), packet.getString("from"));
        assertEquals("你好", new JSONObject(packet.getString("content")).getString("text"));
        // After the greeting, the row's accost label changes to 私聊.
        SignInFlow.waitFor(() -> "私聊".contentEquals(((TextView) row(list, "小琴").findViewById(R.id.tv_accost)).getText()));
    }

    @Test
    public void nearbyRowShortensALongNameAndShowsTheDeclaration() throws Exception {
        LoginBean her = SignInFlow.login(server, "13800006791");
        // The name has seven characters and is URL-encoded as UTF-8. updateProfile then sets a
        // match declaration for the row to show.
        RoomSeatApplyTest.post(server, "register", her.app_token, "userName=" + URLEncoder.encode("一二三四五六七", "UTF-8") + "&userSex=2&birthday=1992-03-08");
        RoomSeatApplyTest.post(server, "updateProfile", her.app_token, "matchDeclaration=" + URLEncoder.encode("想找个伴", "UTF-8"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        HiGameKit.startMainTabPostion(new WithLifeCycleContextWrapper(RuntimeEnvironment.getApplication()));
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, SignInFlow.waitForStarted(MainTabActivity.class)).setup().get();
        HomeFragment home = (HomeFragment) main.getCurrentFragment();
        for (int i = 0; i < home.getTabs().size(); i++) {
            if (home.getTabs().get(i).getFragmentClazz() == NearbyFragmentV2.class) {
                SignInFlow.tap(home.getTabLayout().getTabAt(i).view);
            }
        }
        ViewPager pager = home.getView().findViewById(R.id.pagertabcontent);
        RecyclerView list = ((NearbyFragmentV2) home.getCurrentFragment()).requireView().findViewById(R.id.rv_list_province_home);
        // Waits for either the shortened name or the full one, so the assertions below can report
        // which form the row shows instead of the wait timing out.
        SignInFlow.waitFor(() -> {
            pager.computeScroll();
            return row(list, "一二三四五...") != null || row(list, "一二三四五六七") != null;
        });

        // A seven-character name is shown as its first five characters followed by three dots.
        assertNotNull(row(list, "一二三四五..."));
        assertEquals("想找个伴", SignInFlow.word(row(list, "一二三四五...").findViewById(R.id.tv_user_content)));
    }

    /**
     * Scans only the currently attached children, not every adapter item, and returns the first
     * child whose tv_user_name text equals name. Returns null when nothing matches, and skips
     * children without that view.
     */
    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView userName = list.getChildAt(i).findViewById(R.id.tv_user_name);
            if (userName != null && name.contentEquals(userName.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Subscribes through TheadHelper's schedulers and polls the main looper up to 3000 times, 10
     * ms apart, until onNext has stored a value. A stream that errors or completes empty leaves
     * the value null and fails assertNotNull. With several items, the result is the last one
     * stored when polling stops.
     */
    private static <T> T await(Observable<T> observable) throws InterruptedException {
        AtomicReference<T> value = new AtomicReference<>();
        observable.compose(TheadHelper.applySchedulers()).subscribe(value::set);
        for (int i = 0; i < 3000 && value.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(value.get());
        return value.get();
    }
}
