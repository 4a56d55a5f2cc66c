/*
 * Pages through a list of room items and runs a withdrawal flow, publishing every result through
 * LiveData fields. beforeWithDrawCash stores the chosen item and sends a pre-check request. Its
 * reply goes to cashContent, to noMoneyInfo or to a toast. loadCallInfo reads the stored item's
 * remoteUid, so it relies on beforeWithDrawCash having run first; otherwise it sends a null uid.
 */
package com.pelrotia.matchmaker.hongniang.activity.loveroom

import androidx.lifecycle.MutableLiveData

import com.talvetra.mmutil.toast.Toaster
import com.pelrotia.matchmaker.bean.CallInfo
import com.pelrotia.matchmaker.bean.LoveRoomListBean
import com.pelrotia.matchmaker.bind.base.BaseViewModel
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.StringUtil

import io.reactivex.functions.Consumer

import org.json.JSONObject

/**
 * 房间列表VM
 */
class LoveRoomListViewModel : BaseViewModel() {

    /**
     * Holds only the most recent page, because each successful load replaces the value rather than
     * appending to it.
     */
    val listResponse = MutableLiveData<List<LoveRoomListBean.LoveRoomItem>>()
    /**
     * Mirrors the server's remain flag after each page, so true means more pages exist; it is set
     * to false on a failed load.
     */
    var isLoadComplete = MutableLiveData(false)

    //选中提现用户
    var remoteUser: MutableLiveData<LoveRoomListBean.LoveRoomItem> =
        MutableLiveData<LoveRoomListBean.LoveRoomItem>()

    // 无法提现时 toast
    var noMoneyInfo = MutableLiveData("")

    // 主叫方通话信息
    var callInfo: MutableLiveData<CallInfo> = MutableLiveData<CallInfo>()

    // 提现内容
    var cashContent: MutableLiveData<JSONObject> = MutableLiveData<JSONObject>()

    /**
     * 提现前置判断接口
     */
    fun beforeWithDrawCash(userBean: LoveRoomListBean.LoveRoomItem?) {
        // A null item or an empty remoteUid or remoteUserName stops the call with a toast, leaving
        // remoteUser unchanged.
        if (userBean == null || StringUtil.isEmpty(userBean!!.remoteUid) || StringUtil.isEmpty(userBean!!.remoteUserName)) {
            Toaster.show("请求参数异常")
            return
        }
        // Stored before the request so that loadCallInfo can read the uid even when the pre-check
        // later fails.
        remoteUser.setValue(userBean)
        ApiHelper.getApiService().beforeWithDrawCash(userBean!!.remoteUid)
            .compose(TheadHelper.applySchedulers())
            .subscribe(object : Consumer<String?> {
                @Throws(Exception::class)
                override fun accept(body: String?) {
                    val resp = JSONObject(body)
                    val ec: Int = resp.optInt("ec")
                    val data: JSONObject? = resp.optJSONObject("data")
                    val em: String = resp.optString("em")
                    // Code 0 publishes data only when it is present, 405 routes em to noMoneyInfo,
                    // and 402 and every other code toast em.
                    when (ec) {
                        0 -> {
                            if (data == null) {
                                return
                            }
                            cashContent.setValue(data)
                        }
                        402 -> Toaster.show(em)
                        405 -> noMoneyInfo.setValue(em)
                        else -> Toaster.show(em)
                    }
                }
            }, object : Consumer<Throwable> {
                @Throws(Exception::class)
                override fun accept(t: Throwable) {
                    Toaster.show(t.message)
                }
            })
    }

    // 分页偏移，-1 表示没有更多数据
    var index = 0

    fun loadCallInfo() {
        // The uid comes from the item stored by beforeWithDrawCash and is null if none was stored.
        ApiHelper.getApiService().callInfo(remoteUser.value?.remoteUid, "0", "", 0)
            .compose(ResponseTransformer.handleResult())
            .compose(TheadHelper.applySchedulers<CallInfo>())
            .subscribe(object : Consumer<CallInfo?> {
                @Throws(Exception::class)
                override fun accept(info: CallInfo?) {
                    callInfo.setValue(info)
                }
            }, object : Consumer<Throwable?> {
                @Throws(Exception::class)
                override fun accept(throwable: Throwable?) {
                    Toaster.show(throwable?.message)
                }
            })
    }

    /**
     * 获取列表数据
     */
    fun getLoveRoomListData() {
        // Once a page reports no remaining data, index is -1 and later calls send no request.
        if (index == -1) return
        // Offsets advance by the page size of 20: with remain true, 0 becomes 20 and then 40; with
        // remain false, index becomes -1.
        ApiHelper.getApiService().loveRoomList(index, 20)
            .compose(ResponseTransformer.handleResult())
            .compose(TheadHelper.applySchedulers<LoveRoomListBean?>())
            .subscribe({ i ->
                index = if (i.remain) index + 20 else -1
                listResponse.setValue(i.list)
                isLoadComplete.setValue(i.remain)
            }
            ) { e ->
                isLoadComplete.setValue(false)
                // index is left unchanged on failure, so the next call retries the same offset.
                Toaster.show(e.message)
            }
    }
}
