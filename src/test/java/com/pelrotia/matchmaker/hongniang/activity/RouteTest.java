/*
 * Two navigation checks run under Robolectric after signing in against the AppServer from the
 * rule. In the first, the task center entry on the main tab starts the web activity at the task
 * center address, and a close message sent through the page's JavaScript bridge finishes that
 * activity. In the second, an album result handed to the family creation screen starts the crop
 * screen with the picked image and a .jpg output path.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.AppConstants;
import com.pelrotia.matchmaker.hongniang.activity.createrealfa.CreateFamilyActivity;
import com.pelrotia.matchmaker.mk.MomoMKWebActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;

import appserver.AppServer;
import talvetra.com.mklibrary.core.base.ui.MKWebView;

@RunWith(RobolectricTestRunner.class)
public class RouteTest {

    @Rule
    public final AppRule app = new AppRule();

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = app.server();
    }

    @Test
    public void taskCenterOpensTheWebPageWhoseBridgeClosesIt() throws Exception {
        SignInFlow.signIn(server, "13800002525", "小路");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // Drains the main looper so the main tab's current fragment has its view before it is
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        SignInFlow.tap(main.getCurrentFragment().getView().findViewById(R.id.layout_task_center));
        Intent page = SignInFlow.waitForStarted(MomoMKWebActivity.class);

        MomoMKWebActivity web = Robolectric.buildActivity(MomoMKWebActivity.class, page).setup().get();
        assertNotNull(web.utilProvider);
        ViewGroup refresh = web.findViewById(R.id.mk_webview_swiperefreshlayout);
        // The web view is taken from the refresh layout's first child, or its second when the
        // first is not an MKWebView.
        MKWebView view = (MKWebView) refresh.getChildAt(refresh.getChildAt(0) instanceof MKWebView ? 0 : 1);
        String loaded = shadowOf(view).getLastLoadedUrl();
        assertEquals(web.getIntent().getStringExtra(MomoMKWebActivity.PARAM_START_URL), loaded);
        // Only the part before the '?' of TASK_CENTER_URL is compared, so the query the page is
        // opened with may differ.
        assertTrue(loaded.startsWith(AppConstants.TASK_CENTER_URL.substring(0, AppConstants.TASK_CENTER_URL.indexOf('?'))));
        // The bridge is looked up by the name it was registered under and called by reflection,
        // the way page script would call postMessage.
        Object bridge = shadowOf(view).getJavascriptInterface("mkjsbridge");
        Method post = bridge.getClass().getMethod("postMessage", String.class);
        post.setAccessible(true);
        post.invoke(bridge, "mkjsbridge://ui/close");
        // Lets the close the bridge posted run before the finishing check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.isFinishing());
    }

    @Test
    public void aPickedFamilyAvatarGoesToTheCropScreen() throws Exception {
        SignInFlow.signIn(server, "13800002526", "小家");
        CreateFamilyActivity create = Robolectric.buildActivity(CreateFamilyActivity.class).setup().get();
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // onActivityResult is called by reflection with the album request code and RESULT_OK,
        // which stands in for the user picking an image.
        ReflectionHelpers.callInstanceMethod(create, "onActivityResult",
                ReflectionHelpers.ClassParameter.from(int.class, create.getRequestCodeAlbum()),
                ReflectionHelpers.ClassParameter.from(int.class, Activity.RESULT_OK),
                ReflectionHelpers.ClassParameter.from(Intent.class, new Intent().setData(picked)));
        Intent crop = SignInFlow.waitForStarted(ImageCropActivity.class);
        // The crop screen must get the same Uri that was picked.
        assertEquals(picked, crop.getParcelableExtra("image_uri"));
        assertTrue(crop.getStringExtra("crop_image_path").endsWith(".jpg"));
    }
}
