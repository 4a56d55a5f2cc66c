/*
 * Mirrors permission-description state from a PermissionModel into LiveData. The model calls back
 * through IPermissionListener, which updates the description type and whether it is shown.
 */
package com.pelrotia.matchmaker.widget.widgetimpl.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.pelrotia.matchmaker.widget.base.viewmodel.BaseViewModel
import com.pelrotia.matchmaker.widget.widgetimpl.IPermissionListener
import com.pelrotia.matchmaker.widget.widgetimpl.model.PermissionModel

class PermissionViewModel (application: Application) : BaseViewModel(application), IPermissionListener{

    /**
     * Starts at 1 and can become null, because onPermissionDescChanged takes a nullable type.
     */
    var permissionDesc : MutableLiveData<Int> = MutableLiveData(1)
    var isShowDesc : MutableLiveData<Boolean> = MutableLiveData(false)

    var permissionModel : PermissionModel? = PermissionModel(this)

    override fun onPermissionDescChanged(type: Int?) {
        permissionDesc.value = type
    }

    override fun onPermissionDescVisible(visible: Boolean) {
        this.isShowDesc.value = visible
    }

    fun release(){
        // A second call does nothing, since the reference is cleared after the first release.
        if(null != permissionModel) {
            permissionModel!!.release()
            permissionModel = null
        }
    }
}
