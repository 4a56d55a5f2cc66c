/*
 * Boots the app on the host under Robolectric with native graphics and walks through its first
 * screens. It starts the local app server and launches the manifest's launcher activity. It prints
 * the view tree and any dialogs still showing, taps the agree button if a dialog has one, then
 * follows up to three further activity starts and prints each screen. When the shot system
 * property is set, the last screen and any remaining dialogs are drawn into a PNG file.
 */
package com.pelrotia.matchmaker;

import com.pelrotia.matchmaker.hongniang.activity.SignInFlow;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import appserver.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Run by StartApp.main (its name matches no surefire pattern): starts the manifest's launcher. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {

    @Test
    public void start() throws Exception {
        // The app server is started before any activity is created, and its URL is printed for
        // reference.
        AppServer server = AppServer.start();
        System.out.println("app server: " + server.url());
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // A manifest without a MAIN/LAUNCHER activity fails the run with a readable message
        // instead of failing later on a null intent.
        if (launch == null) {
            throw new AssertionError("no MAIN/LAUNCHER activity in the manifest");
        }
        System.out.println("application: " + app.getClass().getName());
        String launcher = launch.getComponent().getClassName();
        Class<? extends Activity> cls;
        try {
            // A launcher class absent from the test class path is reported as not built yet,
            // rather than as a bare ClassNotFoundException.
            cls = Class.forName(launcher).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError("launcher activity " + launcher + " is not in the build yet");
        }
        System.out.println("launcher activity: " + cls.getName());
        // setup drives the activity through create, start, post-create, resume and visible.
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        // Idling the main looper runs tasks queued by the launch, such as dialogs posted through
        // handlers, before the tree is printed.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        dump(root, 0);

        List<View> dialogRoots = new ArrayList<>();
        // Only dialogs that are still showing and have a window are printed and kept for the
        // screenshot.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null) {
                View dialogRoot = dialog.getWindow().getDecorView();
                System.out.println("dialog: " + dialog.getClass().getName());
                dump(dialogRoot, 1);
                dialogRoots.add(dialogRoot);
            }
        }

        for (View dialogRoot : dialogRoots) {
            // The button is found by the resource name tv_enter_room. getIdentifier returns 0 when
            // no such id exists, and in that case no dialog is searched.
            int agree = activity.getResources().getIdentifier("tv_enter_room", "id", activity.getPackageName());
            View button = agree == 0 ? null : dialogRoot.findViewById(agree);
            if (button != null) {
                System.out.println("agreeing: " + ((TextView) button).getText());
                SignInFlow.tap(button);
                // Clearing the list keeps the tapped dialog out of the screenshot, and the break
                // means only the first dialog holding the button is tapped.
                dialogRoots.clear();
                break;
            }
        }
        // The loop stops early when no activity is started within the wait or the intent names no
        // component.
        for (int hops = 0; hops < 3; hops++) {
            Intent next = waitForNextActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            System.out.println("next activity: " + next.getComponent().getClassName());
            // Each next activity is built from the intent that started it, so that intent's extras
            // are visible to it.
            activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            root = activity.getWindow().getDecorView();
            dump(root, 1);
        }

        String shot = System.getProperty("shot");
        // A root with width 0, meaning it was never laid out, produces no screenshot.
        if (shot != null && root.getWidth() > 0) {
            Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            root.draw(canvas);
            for (View dialogRoot : dialogRoots) {
                if (dialogRoot.getWidth() <= 0) {
                    continue;
                }
                canvas.save();
                // Dialogs are centred over the activity. For example, a 600x400 dialog on a
                // 1080x1920 root is drawn at (240, 760).
                canvas.translate((root.getWidth() - dialogRoot.getWidth()) / 2f,
                        (root.getHeight() - dialogRoot.getHeight()) / 2f);
                dialogRoot.draw(canvas);
                canvas.restore();
            }
            try (FileOutputStream out = new FileOutputStream(shot)) {
                // PNG is lossless, so the quality value of 100 does not change the output.
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + shot + " " + bmp.getWidth() + "x" + bmp.getHeight());
        }
    }

    private static Intent waitForNextActivity() throws InterruptedException {
        // Polls up to 500 times, 10 ms apart, which is about five seconds plus idle time, for the
        // next started activity. Each hit is removed from the application's started-activity
        // queue, and null means none arrived.
        for (int i = 0; i < 500; i++) {
            // The looper is idled on every attempt so that work posted by the current screen can
            // run and start the next activity.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(10);
        }
        return null;
    }

    private static void dump(View v, int depth) {
        // Views that are invisible or gone are skipped along with their whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < depth; i++) {
            sb.append("  ");
        }
        sb.append(v.getClass().getName());
        if (v.getId() != View.NO_ID) {
            try {
                // An id with no resource entry, such as one from View.generateViewId, is printed
                // in hex instead.
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException e) {
                sb.append(" #0x").append(Integer.toHexString(v.getId()));
            }
        }
        if (v instanceof TextView) {
            sb.append(" \"").append(((TextView) v).getText()).append('"');
        }
        // Sizes are the laid-out width and height, so 0x0 marks a view that was never laid out.
        sb.append(" [").append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        System.out.println(sb);
        // Children are printed depth-first, each one level deeper than its parent.
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), depth + 1);
            }
        }
    }
}
