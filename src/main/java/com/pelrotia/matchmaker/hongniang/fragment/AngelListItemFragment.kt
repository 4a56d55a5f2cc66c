/*
 * Fetches a ranked list of entries from the API and shows it in a RecyclerView, or an empty-state
 * message when the list is empty. onLoad reads the fragment arguments, creates the shared backing
 * list and adapter, then calls loadRankList. The response is routed to onRankListLoaded or
 * onRankListFailed, and both hide the progress view. initViews must run before onLoad, and onLoad
 * before any other call to loadRankList, because the views and listData are lateinit.
 */
package com.pelrotia.matchmaker.hongniang.fragment

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.framework.base.BaseTabOptionFragment
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.PublishAngelListBean
import com.pelrotia.matchmaker.hongniang.adapter.PublishAngelDialogAdapter
import com.pelrotia.matchmaker.hongniang.dialogfragment.callback.ResultCallback
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.view.HnProgressView
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.HashMap

class AngelListItemFragment : BaseTabOptionFragment() {

    private lateinit var recyclerView : RecyclerView
    private lateinit var llEmpty : LinearLayout
    private lateinit var tvEmptyNotice : TextView
    private lateinit var progressView : View

    private var userId: String? = null
    private var source: String? = null
    private var roomId: String? = null
    private var roomMode: String? = null
    /**
     * Takes priority over roomMode when choosing the empty-state text.
     */
    private var hasPeople: Boolean = false

    /**
     * Called after every successful load, even when the list is empty.
     */
    var listener: ResultCallback? = null

    private var adapter: PublishAngelDialogAdapter? = null
    /**
     * Holds the in-flight request so that a reload or view destruction can cancel it.
     */
    private var rankDisposable: Disposable? = null
    /**
     * Same instance as the adapter's data, so it is cleared and refilled in place rather than
     * replaced.
     */
    private lateinit var listData: ArrayList<PublishAngelListBean.InfosBean>
    override fun getLayout(): Int {
        return R.layout.dialog_angel_member_list_item
    }

    override fun initViews(view: View?) {
        // Throws if the view is null or the progress view is not an HnProgressView.
        progressView = view!!.findViewById<View>(R.id.angel_progress) as HnProgressView
        recyclerView = view.findViewById(R.id.rl_mic_list)
        llEmpty = view.findViewById(com.pelrotia.xinpei.R.id.ll_empty)
        tvEmptyNotice = view.findViewById(R.id.tv_empty_text)
    }

    private fun onRankListLoaded(bean: PublishAngelListBean) {
        dismissLoading()
        // Both branches fall through to the listener call below.
        if (bean.list.size > 0) {
            llEmpty.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            listData.clear()
            listData.addAll(bean.list)
            adapter?.setNewData(listData)
            // Rank order starts at 1
            listData.indices.forEach {
                listData[it].order = it + 1
            }
        } else {
            showEmpty()
        }
        // The second argument is 0 only when source equals "0"; any other value, including null,
        // gives 1.
        listener?.onResult(bean.flag, if (StringUtils2.isEqual(source, "0")) 0 else 1)
    }

    private fun onRankListFailed(e: Throwable) {
        dismissLoading()
        // Errors that are not ApiException only hide the spinner and show no message.
        when (e) {
            is ApiException -> {
                // Error code 50161 is not shown to the user
                if (e.code != 50161) {
                    ToastUtil.showToast(e.displayMessage)
                }
            }
        }
    }

    private fun showEmpty(){
        llEmpty.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
        // The first matching branch wins, so hasPeople overrides the superPaiPai room mode.
        when{
            hasPeople  -> {
                tvEmptyNotice.text = "麦上嘉宾还没有收到礼物"
            }
            StringUtils2.isEqual(roomMode, "superPaiPai") -> {
                tvEmptyNotice.text = "暂无天使"
            }
            else -> {
                tvEmptyNotice.text = "当前无嘉宾连线"
            }
        }
    }

    private fun showLoading() {
        progressView.visibility = View.VISIBLE
    }

    private fun dismissLoading() {
        progressView.visibility = View.GONE
    }

    fun loadRankList() {
        showLoading()
        val dataMap = HashMap<String, String?>()
        dataMap["action"] = "openAngelRankList"
        dataMap["uid"] = userId
        dataMap["source"] = source
        dataMap["roomId"] = roomId
        // Cancels any earlier request so that its late response cannot overwrite newer results.
        rankDisposable?.dispose()
        rankDisposable = ApiHelper.getApiService().openAngelRankList(dataMap)
            .compose(ResponseTransformer.handleNoToast())
            .compose(TheadHelper.applySchedulers())
            .subscribe( { onRankListLoaded(it) }, { onRankListFailed(it) })
    }

    override fun onDestroyView() {
        // Disposing before super stops callbacks from touching views that are being destroyed.
        rankDisposable?.dispose()
        rankDisposable = null
        super.onDestroyView()
    }

    override fun onLoad() {
        // hasPeople defaults to false when the argument is absent; the string fields stay null.
        arguments?.let {
            roomMode = it.getString("roomMode")
            roomId = arguments?.getString("roomId")
            source = arguments?.getString("source")
            userId = arguments?.getString("uid")
            hasPeople = it.getBoolean("hasPeople", false)
        }
        listData = ArrayList()
        // The boolean tells the adapter whether source equals "0".
        adapter = PublishAngelDialogAdapter(listData, StringUtils2.isEqual(source, "0"))
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter
        loadRankList()
    }
}
