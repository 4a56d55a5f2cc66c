/*
 * Receives OpenInstall install data for InputUserDataActivity, logs it, and parses its data string
 * as JSON to read a "cd" field.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import com.cosmos.mdlog.MDLog;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;
import com.pelrotia.matchmaker.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

class InstallListener extends AppInstallAdapter {
    final InputUserDataActivity activity;

    InstallListener(InputUserDataActivity activity){
        this.activity = activity;
    }
    @Override
    public void onInstall(AppData appData) {
        // 获取携带数据
        if (appData != null) {
            try {
                MDLog.d("OpenInstall", "getInstall : installData = " + appData.toString());
                appData.getChannel();
                String bindData = appData.getData();
                // Empty data or an empty cd ends processing, and a malformed JSON string is only
                // printed.
                if (StringUtil.isEmpty(bindData)) return;
                JSONObject jsonObject = new JSONObject(bindData);
                String cd = jsonObject.optString("cd");
                if (StringUtil.isEmpty(cd)) return;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
