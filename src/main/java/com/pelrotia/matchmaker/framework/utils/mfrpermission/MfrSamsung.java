/*
 * Supplies Samsung-specific text telling the user where in system settings to enable each
 * permission. Opening a settings screen directly is not offered, because gotoSetting always
 * throws.
 */
package com.pelrotia.matchmaker.framework.utils.mfrpermission;

import android.content.Context;

import com.pelrotia.matchmaker.util.FlavorNameUtil;

/**
 * samsung phone.
 */
class MfrSamsung implements MfrPermissionHandler {

	@Override
	public String getMfrString() {
		return "Samsung";
	}

	@Override
	public void gotoSetting(Context context, MfrPermission permission) throws Exception {
		// Every call throws, so on this device type only the text guidance below is available.
		throw new Exception("not support");
	}
	
	@Override
	public String getForbiddenText(MfrPermission permission) {
		if (MfrPermission.Notification == permission) {
			return "请在「手机设置」—「通知」—「" + FlavorNameUtil.getDisplayName() + "」打开通知";
		}
		if (MfrPermission.Location == permission) {
			return "请在「手机设置」—「应用程序」—「应用程序管理器」—「" + FlavorNameUtil.getDisplayName() + "」—「权限」—开启位置信息";
		}
		if (MfrPermission.Microphone == permission) {
			return "请在「手机设置」—「应用程序」—「应用程序管理器」—「" + FlavorNameUtil.getDisplayName() + "」—「权限」—开启麦克风";
		}
		if (MfrPermission.Camera == permission) {
			return "请在「手机设置」—「应用程序」—「应用程序管理器」—「" + FlavorNameUtil.getDisplayName() + "」—「权限」—开启相机";
		}
		// Any permission not listed above, including null, gets an empty string.
		return "";
	}

}
