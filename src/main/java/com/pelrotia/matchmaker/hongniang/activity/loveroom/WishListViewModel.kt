/*
 * Holds wish list state for the user in remoteUid. getIntimacyWishPage loads the page data and
 * resets the paging index. queryIntimacyWishList fetches recent records from that index and stores
 * the index returned in the response for the next call. Results are published through LiveData,
 * failures and missing page data show a toast, and a null response is ignored. remoteUid starts as
 * an empty string, so it has to be set before either call.
 */
package com.pelrotia.matchmaker.hongniang.activity.loveroom

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson

import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.bean.WishListBean
import com.pelrotia.matchmaker.bean.WishRecentRecordBean
import com.pelrotia.matchmaker.bind.base.BaseViewModel
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.StringUtils2

import io.reactivex.functions.Consumer

class WishListViewModel: BaseViewModel() {

    val remoteUid: MutableLiveData<String> = MutableLiveData("")
    val wishListBean: MutableLiveData<WishListBean> = MutableLiveData()
    val wishRecentRecordBean: MutableLiveData<WishRecentRecordBean> = MutableLiveData()
    /**
     * Paging cursor sent as text, where "0" means start from the beginning.
     */
    var index = "0"


    fun getIntimacyWishPage(){
         ApiHelper.getApiService().getIntimacyWishPage(remoteUid.value).compose(TheadHelper.applySchedulers()).subscribe(Consumer {
             if (it == null) {

             } else {
                 if (it.data != null) {
                     index = "0"
                     wishListBean.value = it.data
                 } else {
                     ToastUtil.show(it?.msg)
                 }

             }
         }, Consumer {
             ToastUtil.show(it.message)
         })
    }

    fun queryIntimacyWishList(){
        ApiHelper.getApiService().queryIntimacyWishList(index, remoteUid.value).compose(TheadHelper.applySchedulers()).subscribe(Consumer {
            if (it == null) {

            } else {
                // data is serialized back to JSON and parsed again so it can be read as a
                // WishRecentRecordBean.
                val record = Gson().fromJson(Gson().toJson(it.data), WishRecentRecordBean::class.java)
                wishRecentRecordBean.value = record
                // An empty returned index resets the cursor to "0", so the next query starts from
                // the beginning again.
                if (StringUtils2.isNotEmpty(record?.index)){
                    index = record.index.toString()
                }else{
                    index = "0"
                }
            }
        }, Consumer {
            ToastUtil.show(it.message)
        })
    }


}
