/*
 * Callback for an upload flow covering a String-keyed result map, single-file upload by image
 * type, indexed batch avatar upload with a token, and completion.
 */
package com.pelrotia.matchmaker.hongniang.mvp.presenter;

import com.pelrotia.matchmaker.bean.UploadAvatarBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public interface UploadCallback {

    void onUploadResult(HashMap<String,Object> datas);

    void uploadFile(File file, int imgType);

    void uploadAvatars(String token, ArrayList<UploadAvatarBean> resource, int index);

    void onUploadComplete();
}
