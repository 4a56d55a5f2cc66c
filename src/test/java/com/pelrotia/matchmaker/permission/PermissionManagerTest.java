/*
 * Checks PermissionManager's helpers on the Robolectric application, whose shadow grants
 * permissions one at a time. The first test reads granted state from the app. The second only
 * folds the arrays that a permission request returns.
 */
package com.pelrotia.matchmaker.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PermissionManagerTest {

    @Test
    public void deniedPermissionsAreAskedOfTheHost() {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        PermissionManager pm = PermissionManager.getInstance();

        assertTrue(pm.hasPermission(app, Manifest.permission.CAMERA));
        // Only RECORD_AUDIO is returned, because CAMERA was granted above.
        assertEquals(Collections.singletonList(Manifest.permission.RECORD_AUDIO),
                pm.getDeniedPermissions(app, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}));
        // No location permission is held yet. Granting coarse location alone is then enough for
        // hasLocationPermission.
        assertFalse(pm.hasLocationPermission(app));

        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        assertTrue(pm.hasLocationPermission(app));
    }

    @Test
    public void requestResultsCountAsGrantedOnlyWhenAllAre() {
        PermissionManager pm = PermissionManager.getInstance();
        int ok = PackageManager.PERMISSION_GRANTED;
        int no = PackageManager.PERMISSION_DENIED;
        assertTrue(pm.isAllGranted(new int[]{ok, ok}));
        assertFalse(pm.isAllGranted(new int[]{ok, no}));
        // An empty result array, such as a request that returned no results, counts as not
        // granted.
        assertFalse(pm.isAllGranted(new int[0]));
        // Names and results are paired by index, so b with a denied result is the only name
        // returned.
        assertEquals(Arrays.asList("b"), pm.getDeniedPermissions(new String[]{"a", "b"}, new int[]{ok, no}));
    }
}
