/*
 * Exposes the first selected photo's tempPath as LiveData so the confirmation layout can show it.
 */
package com.pelrotia.matchmaker.hongniang.activity.chatcamera

import androidx.lifecycle.MutableLiveData
import com.pelrotia.matchmaker.bean.Photo
import com.pelrotia.matchmaker.bind.base.BaseViewModel
import com.pelrotia.matchmaker.util.ListUtil

class ChatCameraSendConfirmViewModel : BaseViewModel() {

    val imagePath = MutableLiveData<String>()

    fun initData(isRaw: Boolean, selectedPhotos: ArrayList<Photo>?) {
        // A null or empty list leaves imagePath unset.
        if (ListUtil.isNotEmpty(selectedPhotos)) {
            imagePath.value = selectedPhotos!![0].tempPath
        }
    }
}
