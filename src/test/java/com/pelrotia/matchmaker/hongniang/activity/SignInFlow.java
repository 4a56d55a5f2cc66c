package com.pelrotia.matchmaker.hongniang.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.cosmos.photon.im.PhotonIMClient;
import com.pelrotia.matchmaker.bean.HomeConfigBean;
import com.pelrotia.matchmaker.bean.LoginBean;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.SingleClickUtil;
import com.talvetra.framework.base.BaseScrollTabGroupFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import appserver.AppServer;

/** Waits for the app's asynchronous steps the way the main looper sees them. */
public final class SignInFlow {

    private SignInFlow() {
    }

    /** Polls the started activities until one of {@code cls} shows up (others are skipped). */
    public static Intent waitForStarted(Class<?> cls) throws InterruptedException {
        for (int i = 0; i < 3000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) {
                    return next;
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("not started: " + cls.getName());
    }

    /** Whether the server has been asked for {@code path} (requests before it are dropped). */
    static boolean received(AppServer server, String path) throws InterruptedException {
        return server.takeRequest(path, 30) != null;
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Waits until the IM client is connected as the signed-in user: the app's messages sent before it fail (status 3). */
    public static void waitForIm() throws InterruptedException {
        PhotonIMClient im = PhotonIMClient.getInstance();
        waitFor(() -> (int) ReflectionHelpers.getField(im, "state") == PhotonIMClient.STATE_CONNECTED
                && HiGameKit.getInstance().getCurrentUserHiID().equals(ReflectionHelpers.getField(im, "loginUserId")));
    }

    public static <T> T waitFor(AtomicReference<T> value) throws InterruptedException {
        for (int i = 0; i < 3000 && value.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(value.get());
        return value.get();
    }

    /** Opens the profile editor from the Mine tab's complete-profile prompt (shown to a user without avatar). */
    static PersonalProfileEditActivity openProfileEditFromMine() throws InterruptedException {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class,
                new Intent().putExtra(MainTabActivity.EXTRA_TAB_INDEX, MainTabActivity.TAB_MINE)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment prompt = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("2");
        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        SignInFlow.tap(prompt.getDialog().findViewById(com.pelrotia.xinpei.R.id.tv_enter_room));
        return Robolectric.buildActivity(PersonalProfileEditActivity.class, waitForStarted(PersonalProfileEditActivity.class)).setup().get();
    }

    /** Loads the home tabs' config from the server, as the start does before the home tab shows. */
    public static void loadHomeConfig() {
        HomeConfigBean config = ApiHelper.getApiService().getHomeConfig().blockingFirst().getData();
        HiGameKit.getInstance().homeConfigList.clear();
        HiGameKit.getInstance().homeConfigList.addAll(config.getHomeList());
    }

    /** Signs a phone in through the server without storing it in the app, as another user's client would. */
    public static LoginBean login(AppServer server, String phone) {
        ApiHelper.getApiService().getVerfyCode(phone, "0", true).blockingFirst();
        return ApiHelper.getApiService().login(phone, server.smsCode(phone), "device-token", true).blockingFirst().getData();
    }

    /** Signs a phone in through the server and stores the login as the app does after sign-in. */
    public static LoginBean signIn(AppServer server, String phone, String name) throws Exception {
        AtomicReference<Object> sent = new AtomicReference<>();
        ApiHelper.getApiService().getVerfyCode(phone, "0", true)
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe(sent::set);
        waitFor(sent);
        AtomicReference<LoginBean> login = new AtomicReference<>();
        ApiHelper.getApiService().login(phone, server.smsCode(phone), "device-token", true)
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe(login::set);
        LoginBean bean = waitFor(login);
        bean.user.userProfile.userName = name;
        HiGameKit.saveLoginData(bean);
        return bean;
    }

    /**
     * Taps {@code view} as a finger would: fails unless it and each of its parents are shown with a size on the laid-out
     * screen, and some of it lies inside the visible window once the lists and scroll views that hold it scrolled to it.
     */
    public static void tap(View view) {
        if (!view.isShown() || view.getWidth() == 0 || view.isLayoutRequested()) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (View shown = view; shown != null; shown = shown.getParent() instanceof View ? (View) shown.getParent() : null) {
            if (!shown.isShown() || shown.getWidth() == 0 || shown.getHeight() == 0) {
                throw new AssertionError("can't be tapped: " + name(view) + ", as " + name(shown) + " is "
                        + (shown.isShown() ? shown.getWidth() + "x" + shown.getHeight() : "not shown"));
            }
        }
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        if (!view.getGlobalVisibleRect(new Rect())) {
            throw new AssertionError("can't be tapped: " + name(view) + " lies off the screen");
        }
        view.performClick();
    }

    /** What {@code view} says to the user: the first shown text, hint or content description in it or its children, else "". */
    public static String word(View view) {
        if (!view.isShown()) {
            return "";
        }
        CharSequence said = view.getContentDescription();
        if ((said == null || said.length() == 0) && view instanceof TextView) {
            TextView text = (TextView) view;
            said = text.getText().length() > 0 ? text.getText() : text.getHint();
        }
        if (said != null && said.length() > 0) {
            return said.toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String child = word(((ViewGroup) view).getChildAt(i));
            if (!child.isEmpty()) {
                return child;
            }
        }
        return "";
    }

    /** The rooms tab's shown page (inside 交友, its shown kind): the other pages of the pagers list the same rooms off the screen. */
    public static View shownRoomPage(MainTabActivity main) {
        View page = ((BaseScrollTabGroupFragment) main.getCurrentFragment()).getCurrentFragment().getView();
        ViewPager kinds = page.findViewById(com.pelrotia.matchmaker.R.id.pager_tab_content);
        for (int i = 0; kinds != null && i < kinds.getChildCount(); i++) {
            if ((int) ReflectionHelpers.getField(kinds.getChildAt(i).getLayoutParams(), "position") == kinds.getCurrentItem()) {
                return kinds.getChildAt(i);
            }
        }
        return page;
    }

    private static String name(View view) {
        return view.getId() == View.NO_ID ? view.getClass().getSimpleName()
                : view.getClass().getSimpleName() + " " + view.getResources().getResourceEntryName(view.getId());
    }
}
