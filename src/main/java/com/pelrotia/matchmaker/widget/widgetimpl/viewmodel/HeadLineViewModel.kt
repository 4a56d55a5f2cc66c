/*
 * Exposes headline list data to the UI as LiveData and hands fetching, looping and event
 * registration to a HeadLineModel, which reports back through the IRequestCallBack methods. Call
 * configDataSource to start the model, getHeadLineData to request data, and onDestroy to release
 * the model.
 */
package com.pelrotia.matchmaker.widget.widgetimpl.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.pelrotia.matchmaker.bean.HeadLineListBean
import com.pelrotia.matchmaker.widget.base.viewmodel.BaseViewModel
import com.pelrotia.matchmaker.widget.widgetimpl.IRequestCallBack
import com.pelrotia.matchmaker.widget.widgetimpl.model.HeadLineModel

class HeadLineViewModel (application: Application) : BaseViewModel(application), IRequestCallBack<HeadLineListBean> {

    var headLineInfo : MutableLiveData<HeadLineListBean> = MutableLiveData()

    private val model : HeadLineModel = HeadLineModel(this)

    fun configDataSource(loopType : Int , isEvent : Boolean){
        // A negative loopType leaves the model's loop off.
        if(loopType >= 0) {
            model.loopType = loopType
            model.loop()
        }
        if(isEvent){
            model.registerEvent()
        }
    }

    fun getHeadLineData(type : Int){
        model.getHeadLineData(type)
    }

    fun onResume(){

    }

    fun onDestroy(){
        model.release()
    }

    override fun onSuccess(result: HeadLineListBean?) {
        headLineInfo.value = result
    }

    /**
     * Failure sets null, and so can a success with a null result, so observers must treat null as
     * no data.
     */
    override fun onFailed() {
        headLineInfo.value = null
    }
}
