/*
 * Reports whether the app may post notifications by reading the OP_POST_NOTIFICATION op code from
 * AppOpsManager through reflection and then calling checkOpNoThrow with the app's uid and package
 * name. check answers the permission question and reports any lookup or call failure as granted.
 * isCheckable runs the same reflective lookup and only reports whether it can complete on this
 * device.
 */
package com.pelrotia.matchmaker.framework.utils.mfrpermission;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.talvetra.mmutil.log.Log4Android;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * check notification permission.
 */
class MfrPermissionNotification extends AbsMfrPermission {

	@Override
	public boolean check(Context context) {
		boolean result = false;
		try {
			AppOpsManager aom = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
			ApplicationInfo ai = context.getApplicationInfo();
			String pkgName = context.getApplicationContext().getPackageName();
			int uid = ai.uid;
			Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
			Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", new Class[]{ Integer.TYPE, Integer.TYPE, String.class});
			Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
			// Field.get ignores its argument for a static field, so passing Integer.class still
			// returns the op code.
			int value = (Integer) opPostNotificationValue.get(Integer.class);
			// Only MODE_ALLOWED counts as granted; any other mode, such as ignored or errored,
			// yields false.
			result = ((Integer) checkOpNoThrowMethod.invoke(aom, new Object[]{ value, uid, pkgName}) == AppOpsManager.MODE_ALLOWED);
		} catch (Throwable e) {
			Log4Android.getInstance().logException(e);
			// Any failure, including the hidden field or method being absent, reports the
			// permission as granted rather than denied.
			return true;
		}
		return result;
	}
	
	@Override
	public boolean isCheckable(Context context) {
		try {
			AppOpsManager aom = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
			ApplicationInfo ai = context.getApplicationInfo();
			String pkgName = context.getApplicationContext().getPackageName();
			int uid = ai.uid;
			Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
			Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", new Class[]{ Integer.TYPE, Integer.TYPE, String.class});
			Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
			int value = (Integer) opPostNotificationValue.get(Integer.class);
			// The mode is discarded; only whether the reflective call completes without throwing
			// matters here.
			@SuppressWarnings("unused")
			int result = (int)((Integer) checkOpNoThrowMethod.invoke(aom, new Object[]{ value, uid, pkgName}));
		} catch (Throwable e) {
			Log4Android.getInstance().logException(e);
			// False here means the op cannot be queried on this device, not that the permission is
			// denied.
			return false;
		}
		return true;
	}

}
