/*
 * Checks that RealPersonUpdateActivity releases the camera when it leaves the screen and opens a
 * new one when it comes back. Robolectric creates and destroys no surfaces by itself, so the test
 * finds the preview SurfaceView and calls each registered SurfaceHolder callback where a device
 * would. It reads the activity's private camera field and checks preview and release state through
 * ShadowCamera.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.pelrotia.matchmaker.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RealPersonRecordingTest {

    @Rule
    public final AppRule app = new AppRule();

    @After
    public void tearDown() {
        // Removes the camera registered by the test so later tests see no camera.
        ShadowCamera.clearCameraInfo();
    }

    @Test
    public void leavingTheRecordingScreenWithoutRecordingFreesTheCameraAndComingBackOpensItAgain() throws Exception {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Registers a single front-facing camera under id 0 for the activity to open.
        ShadowCamera.addCameraInfo(0, front);
        RealPersonActivity check = Robolectric.buildActivity(RealPersonActivity.class).setup().get();
        SignInFlow.tap(check.findViewById(R.id.btn_start_video));
        ActivityController<RealPersonUpdateActivity> controller = Robolectric.buildActivity(RealPersonUpdateActivity.class,
                SignInFlow.waitForStarted(RealPersonUpdateActivity.class)).setup();
        ShadowSurfaceView.FakeSurfaceHolder surface = shadowOf(preview(controller.get().findViewById(android.R.id.content))).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : surface.getCallbacks()) {
            callback.surfaceCreated(surface);
        }
        // The field is read again after coming back, since the activity is expected to hold a
        // different Camera by then.
        Camera opened = ReflectionHelpers.getField(controller.get(), "camera");
        assertTrue(shadowOf(opened).isPreviewing());

        // Pause and stop followed by the surface teardown mirror leaving the screen; the first
        // camera must be released at that point.
        controller.pause().stop();
        for (SurfaceHolder.Callback callback : surface.getCallbacks()) {
            callback.surfaceDestroyed(surface);
        }
        assertTrue(shadowOf(opened).isReleased());

        controller.restart().resume();
        for (SurfaceHolder.Callback callback : surface.getCallbacks()) {
            callback.surfaceCreated(surface);
        }
        Camera reopened = ReflectionHelpers.getField(controller.get(), "camera");
        // assertNotSame requires a new Camera object rather than the first one restarted.
        assertNotSame(opened, reopened);
        assertTrue(shadowOf(reopened).isPreviewing());
        assertFalse(shadowOf(reopened).isReleased());
    }

    /**
     * Depth-first search from view for the first SurfaceView, trying children in index order;
     * returns null when the subtree has none.
     */
    private static SurfaceView preview(View view) {
        if (view instanceof SurfaceView) {
            return (SurfaceView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SurfaceView found = preview(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
