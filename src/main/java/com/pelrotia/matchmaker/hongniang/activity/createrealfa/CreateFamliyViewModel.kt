/*
 * Backs the create-family and edit-family screens. Each request sets the loading flag, runs
 * through the shared scheduler and result transformers, and clears the flag on both success and
 * error. Results reach the view through LiveData: the permission check fills familyPermisson and a
 * create fills createSuccess. After a create, or after an edit when no family session map has
 * entries, a group message is built so the family appears in the message list. A
 * CreateFamilyEvent(0) is then posted to EventBus.
 */
package com.pelrotia.matchmaker.hongniang.activity.createrealfa

import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.bean.FamilyCreate
import com.pelrotia.matchmaker.bean.FamilyPermisson
import com.pelrotia.matchmaker.bean.eventbean.CreateFamilyEvent
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent
import com.pelrotia.matchmaker.bind.base.BaseViewModel
import com.pelrotia.matchmaker.hongniang.im.beans.PhotoMomMessage
import com.pelrotia.matchmaker.innergoto.constant.CollectionUtils
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.provider.UtilProvider
import com.pelrotia.matchmaker.util.HiGameKitInvoker
import com.pelrotia.matchmaker.util.LogEventUtils
import org.greenrobot.eventbus.EventBus

class CreateFamliyViewModel : BaseViewModel(){
    init {
        // Fills the @Autowired invokeUtil through ARouter; doing it in init means the lateinit
        // field is set before any success callback reads it.
        ARouter.getInstance().inject(this)
    }

    @Autowired
    lateinit var invokeUtil: UtilProvider

    val familyName = MutableLiveData<String>()
    val famliyDes = MutableLiveData<String>()
    val familyAddress = MutableLiveData<String>()
    val avatarUrl = MutableLiveData<String>()
    val btContent = MutableLiveData<String>()
    val createSuccess = MutableLiveData<FamilyCreate>()
    var btEnable = MutableLiveData<Boolean>()
    var familyPermisson = MutableLiveData<FamilyPermisson>()

    /**
     * 创建家族
     */
    fun createRoom(map: HashMap<String, Any>) {
        loadingLiveData.value = true
        val apiService = ApiHelper.getApiService()
        // addDisposable ties the subscription to the view model, and the success lambda receives
        // the FamilyCreate that createSuccess then holds.
        addDisposable(apiService.createFamily(map)
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe({
                    createSuccess.value = it
                    LogEventUtils.logEventSimple("createfamily_data_success")
                    ToastUtil.show("创建成功")
                    loadingLiveData.value = false
                    //类似接受到一条群消息，并把群添加进消息列表
                    val momMessage = PhotoMomMessage()
                    val roomMessageEvent = RoomMessageEvent()
                    momMessage.event = roomMessageEvent
                    momMessage.setAction("gmsg")
                    momMessage.setTime(System.currentTimeMillis())
                    momMessage.setTo(it.familyId)
                    momMessage.event.setFriend(5)
                    momMessage.event.groupMode = "1"
                    invokeUtil.addSessionByMessage(momMessage)
                    //通知修改数据
                    EventBus.getDefault().post(CreateFamilyEvent(0))
                }, {
                    // On error only the loading flag is reset, so createSuccess keeps its old
                    // value and gets no new one.
                    loadingLiveData.value = false
                }))
    }

    /**
     * 是否有权限创建家族
     */
    fun isHavePermisson() {
        LogEventUtils.logEventSimple("createfamily_create")
        loadingLiveData.value = true
        val apiService = ApiHelper.getApiService()
        addDisposable(apiService.beforeCreateFamilyV2()
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe({
                    loadingLiveData.value = false
                    // The flag is reset before the value is set; on error familyPermisson gets no
                    // new value.
                    familyPermisson.value = it

                }, {
                    loadingLiveData.value = false
                }))

    }


    fun updateProfileFamily(map: HashMap<String, Any>) {
        loadingLiveData.value = true
        val apiService = ApiHelper.getApiService()
        addDisposable(apiService.updateProfileFamily(map)
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe({
                    ToastUtil.show("修改成功")
                    loadingLiveData.value = false
                    // If a family session map has entries, only the cached family entry is
                    // cleared, and only when the family map is non-empty, so the family info
                    // reloads on next entry. Otherwise a group message adds the session, as in
                    // createRoom.
                    if (!CollectionUtils.isMapEmpty(HiGameKitInvoker.getInstance().getFamilySession())) {
                        if (!CollectionUtils.isMapEmpty(HiGameKitInvoker.getInstance().getFamilyMap())) //修改信息后，再次进入家族置空以刷新家族信息
                            invokeUtil.setFamilyMapItem(map["familyId"] as String, null)
                    } else {
                        //类似接受到一条群消息，并把群添加进消息列表
                        val momMessage = PhotoMomMessage()
                        val roomMessageEvent = RoomMessageEvent()
                        momMessage.event = roomMessageEvent
                        momMessage.setAction("gmsg")
                        momMessage.setTime(System.currentTimeMillis())
                        momMessage.setTo(map["familyId"] as String)
                        momMessage.event.setFriend(5)
                        momMessage.event.groupMode = "1"
                        invokeUtil.addSessionByMessage(momMessage)
                    }
                    // The cast throws if "familyId" is missing or not a String, and that exception
                    // is ignored here.
                    try {
                        invokeUtil.setFamilyMapItem(map["familyId"] as String, null)
                    } catch (ignored: java.lang.Exception) {
                    }
                    //通知修改数据
                    EventBus.getDefault().post(CreateFamilyEvent(0))
                    // Runs only after the cache update and the event post.
                    finish()
                }, {
                    loadingLiveData.value = false
                }))
    }
}
