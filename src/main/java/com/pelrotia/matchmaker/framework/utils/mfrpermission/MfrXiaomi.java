/*
 * Gives Xiaomi-specific guidance text for each permission and opens a settings screen.
 * Notifications go to the system application-details page, and every other permission goes to the
 * MIUI security center permission editor. Neither path catches errors, so a missing activity
 * surfaces as an exception to the caller.
 */
package com.pelrotia.matchmaker.framework.utils.mfrpermission;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.pelrotia.matchmaker.util.FlavorNameUtil;

/**
 * Xiaomi phone.
 */
class MfrXiaomi implements MfrPermissionHandler {

	@Override
	public String getMfrString() {
		return "Xiaomi";
	}
	
	@Override
	public void gotoSetting(Context context, MfrPermission permission) throws Exception {
		if (MfrPermission.Notification == permission) {
			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// From API 9 the standard application-details action with a package: URI is used;
			// older releases are sent to the InstalledAppDetails activity by class name, with the
			// package passed as an extra.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
				intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
				intent.setData(Uri.fromParts("package", context.getPackageName(), null));
			} else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
				intent.setAction(Intent.ACTION_VIEW);
				intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
				intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
			}
			// startActivity throws ActivityNotFoundException if nothing handles the intent, and it
			// is not caught here.
			context.startActivity(intent);
			return;
		}
		
		// This names an explicit component in the MIUI security center, and extra_pkgname tells
		// the editor which app's permissions to show.
		Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
		ComponentName componentName = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
		intent.setComponent(componentName);
		intent.putExtra("extra_pkgname", context.getPackageName());
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	@Override
	public String getForbiddenText(MfrPermission permission) {
		if (MfrPermission.Notification == permission) {
			return "请在「手机设置」—「通知与状态栏」—「通知管理」—「" + FlavorNameUtil.getDisplayName() + "」打开「允许通知」";
		}
		if (MfrPermission.Location == permission) {
			return "请在「手机设置」—「更多应用」—「" + FlavorNameUtil.getDisplayName() + "」—「权限管理」开启「定位」";
		}
		if (MfrPermission.Microphone == permission) {
			return "请在「手机设置」—「更多应用」—「" + FlavorNameUtil.getDisplayName() + "」—「权限管理」开启「录音」";
		}
		if (MfrPermission.Camera == permission) {
			return "请在「手机设置」—「更多应用」—「" + FlavorNameUtil.getDisplayName() + "」—「权限管理」开启「相机」";
		}
		// Any permission not listed above, including null, gets an empty string.
		return "";
	}

}
