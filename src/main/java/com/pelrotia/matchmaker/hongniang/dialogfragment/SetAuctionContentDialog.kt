/*
 * Lets the user pick one auction content string from a three-column grid and submit it for a room
 * and target user, then closes. showDialog packs the list, roomId and uid into the arguments.
 * initView reads them back and binds the views, initData builds the grid and its adapter, and
 * initListener wires the taps. A tap on the backdrop dismisses the dialog, a tap on an item
 * records the selection and refreshes the highlight, and confirm submits the choice. The request's
 * result or error is toasted and the dialog dismissed, and the pending request is kept in
 * disposable so it can be dropped.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.hongniang.adapter.AuctionContentAdapter
import com.pelrotia.matchmaker.hongniang.view.BoldTextView
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.ListUtil
import common.toolkit.ui.toast.ToastUtil
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import org.json.JSONObject

class SetAuctionContentDialog : BaseDialogFragment() {

    private var auctionParent: RelativeLayout? = null    //蒙层 点击消失
    private var tagRecyclerView: RecyclerView? = null    // 拍卖标签容器
    private var btnPositive: BoldTextView? = null    //确认按钮 点击事件
    private var auctionContentAdapter: AuctionContentAdapter? = null
    private var contentList: List<String>? = null
    /**
     * Starts empty, so confirm is refused until an item is tapped.
     */
    private var selectedContent: String? = ""
    private var targetUid:String?=""//当前选择的用户uid
    private var roomId:String?=""//房间号id
    private var disposable: Disposable? = null

    companion object {
        /**
         * Argument keys here must match the ones read in initView.
         */
        fun showDialog(list:ArrayList<String>,roomId:String?,uid:String?,supportFragmentManager: FragmentManager) {
            val bundle = Bundle().apply {
                putStringArrayList("list",list)
                putString("roomId",roomId)
                putString("uid",uid)
            }
            SetAuctionContentDialog().apply {
                arguments = bundle
            }.show(supportFragmentManager)
        }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        when{
            // Covers both null and "", so no request goes out without a selection.
            TextUtils.isEmpty(selectedContent)->{
                ToastUtil.show("请选择拍卖内容")
            }
            else->{
                submitSaleStage(selectedContent)
            }
        }
    }

    private fun submitSaleStage(content:String?){
        // Drops any earlier request so repeated confirm taps leave only the latest one subscribed.
        disposable?.dispose()
        disposable = ApiHelper.getApiService()
                .saleStageChange(roomId, targetUid, content)
                .compose(TheadHelper.applySchedulers())
                .subscribe(Consumer<String> {
                    handleSetResult(it)
                }, Consumer<Throwable> {
                    handleSetError(it)
                })

    }

    private fun handleSetResult(response: String){
        val jsonObject = JSONObject(response)
        // optInt gives 0 when "ec" is absent, so such a response shows the success toast.
        val ec = jsonObject.optInt("ec")
        val em = jsonObject.optString("em")
        when(ec){
            0->{
                ToastUtil.show("设置成功")
            }
            else->{
                ToastUtil.show(em)
            }
        }
        // Dismisses on every server reply, whatever the code.
        dismiss()
    }

    private fun handleSetError(error: Throwable){
        ToastUtil.show(error.message)
        dismiss()
    }

    override fun setContentView(inflater: LayoutInflater?): View {
        return inflater!!.inflate(R.layout.dialog_set_auction_content_layout, null)
    }

    override fun initView(v: View?) {
        // Views are looked up only inside this block, so with no arguments every view field stays
        // null and no listener gets attached.
        arguments?.let {  //使用let函数判断是否为空
            contentList = it.getStringArrayList("list")
            targetUid = it.getString("uid")
            roomId = it.getString("roomId")
            auctionParent = v?.findViewById(R.id.rl_auction_parent)
            tagRecyclerView = v?.findViewById(R.id.rl_tag_auction)
            btnPositive = v?.findViewById(R.id.tv_btn_positive)
        }
    }

    override fun initData() {
        val mFlexboxLayoutManager = object : GridLayoutManager(
                context,
                3
        ) {
            override fun canScrollVertically(): Boolean {
                // With 3 columns, scrolling turns on only past two full rows; for example, 7 items
                // scroll and 6 do not.
                return contentList!!.size > 6
            }
        }
        // The adapter is created here and read in initListener, so initData must run first or item
        // taps get no listener.
        auctionContentAdapter = AuctionContentAdapter(contentList)
        tagRecyclerView?.layoutManager = mFlexboxLayoutManager
        tagRecyclerView?.adapter = auctionContentAdapter

    }

    override fun initListener() {
        auctionParent?.setOnClickListener { onCancelClick(it) }
        btnPositive?.setOnClickListener { onConfirmClick(it) }
        auctionContentAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (ListUtil.isNotEmpty(adapter?.data)) {
                // The adapter's data is contentList, so each item is a String.
                selectedContent = adapter?.data?.get(position) as String
                auctionContentAdapter!!.setSelectedTag(selectedContent)
                // Refreshes the whole list so the old selection loses its highlight and the new
                // one gains it.
                auctionContentAdapter!!.notifyDataSetChanged()
            }
        }
    }

    override fun onDestroyView() {
        // Cancels an unfinished request so its callbacks don't toast or dismiss after the view is
        // gone.
        disposable?.dispose()
        disposable = null
        super.onDestroyView()
    }


}
