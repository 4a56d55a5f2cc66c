/*
 * Gives Vivo-specific guidance text for each permission and tries to open a matching settings
 * screen. gotoSetting starts explicit activities, using the system UI status-bar settings screen
 * for notifications and the com.iqoo.secure permission tab for everything else. If these fail, it
 * logs the error and falls back to launching the com.iqoo.secure app, throwing when that app has
 * no launch intent.
 */
package com.pelrotia.matchmaker.framework.utils.mfrpermission;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.talvetra.mmutil.log.Log4Android;
import com.pelrotia.matchmaker.util.FlavorNameUtil;

/**
 * VIVO phone.
 */
class MfrVivo implements MfrPermissionHandler {

	@Override
	public String getMfrString() {
		return "Vivo";
	}
	
	@Override
	public String getForbiddenText(MfrPermission permission) {
		if (MfrPermission.Notification == permission) {
			return "请在「手机设置」—「状态栏与通知」—「" + FlavorNameUtil.getDisplayName() + "」开启「允许通知」";
		}
		if (MfrPermission.Microphone == permission) {
			return "请在「i管家」—「软件管理」—「软件权限管理」—「软件」—「" + FlavorNameUtil.getDisplayName() + "」开启「录音」";
		}
		if (MfrPermission.Camera == permission) {
			return "请在「i管家」—「软件权限管理」—「软件」—「" + FlavorNameUtil.getDisplayName() + "」开启「拍照/摄像」";
		}
		if (MfrPermission.Location == permission) {
			return "请在「i管家」—「软件权限管理」—「软件」—「" + FlavorNameUtil.getDisplayName() + "」开启「定位」";
		}
		// Any permission not listed above, including null, gets an empty string.
		return "";
	}

	@Override
	public void gotoSetting(Context context, MfrPermission permission) throws Exception {
		if (MfrPermission.Notification == permission) {
			try {
				Intent intent = new Intent();
				// FLAG_ACTIVITY_NEW_TASK lets the activity start from a non-Activity context.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				ComponentName comp = new ComponentName("com.android.systemui", "com.android.systemui.vivo.common.notification.StatusbarSettingActivity");
				intent.setComponent(comp);
				context.startActivity(intent);
				// Returning on success skips the fallback launch at the end of the method.
				return;
			} catch (Exception e) {
				// startActivity throws when the component is absent; the error is logged and the
				// next attempt runs.
				Log4Android.getInstance().logException(e);
			}
			
			try {
				Intent intent = new Intent();
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				ComponentName comp = new ComponentName("com.android.systemui", "com.android.systemui.vivo.common.notification.StatusbarSettingActivity");
				intent.setComponent(comp);
				context.startActivity(intent);
				return;
			} catch (Exception e) {
				Log4Android.getInstance().logException(e);
			}
		} else {
			// Each non-notification permission opens the same permission tab of com.iqoo.secure.
			try {
				Intent clsss = new Intent();
				clsss.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				ComponentName comn = new ComponentName("com.iqoo.secure", "com.iqoo.secure.safeguard.PurviewTabActivity");
				clsss.setComponent(comn);
				context.startActivity(clsss);
				return;
			} catch (Exception e) {
				Log4Android.getInstance().logException(e);
			}
		}
		
		// Reached only after the explicit attempts above failed; getLaunchIntentForPackage returns
		// null when the package is not installed or has no launchable activity.
		Intent secureIntent = context.getPackageManager().getLaunchIntentForPackage("com.iqoo.secure");
		if (secureIntent == null) {
			throw new Exception("com.iqoo.secure not exist");
		}
		// setFlags replaces any flags already on the launch intent with NEW_TASK alone.
		secureIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Unlike the attempts above, a failure here propagates to the caller.
		context.startActivity(secureIntent);
	}

}
