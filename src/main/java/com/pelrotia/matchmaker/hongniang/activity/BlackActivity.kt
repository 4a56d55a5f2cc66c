/*
 * Shows a paged blacklist through BlackViewModel. The activity sends intents for page state, list
 * fetches and removals, and observes three streams: loaded pages, errors and removal results. A
 * full reload starts at page 0, and later pages pass the last item's uid. Removal results are
 * matched back to the clicked item through pendingRemovals. Tapping a row opens that person's
 * profile.
 */
package com.pelrotia.matchmaker.hongniang.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.BlackDataInfo
import com.pelrotia.matchmaker.bean.BlackInfo
import com.pelrotia.matchmaker.bind.base.BaseMVVMActivity
import com.pelrotia.matchmaker.databinding.ActivityBlankBindingImpl
import com.pelrotia.matchmaker.hongniang.adapter.BlankAdapter
import com.pelrotia.matchmaker.hongniang.bean.BlackViewState
import com.pelrotia.matchmaker.hongniang.bean.BlackViewState.GetBlankList
import com.pelrotia.matchmaker.hongniang.bean.BlackViewState.PageState
import com.pelrotia.matchmaker.hongniang.bean.BlackViewState.RemoveBlackList
import com.pelrotia.matchmaker.hongniang.blank.BlackViewModel
import com.pelrotia.matchmaker.hongniang.view.ToolBarView
import com.pelrotia.matchmaker.util.ListUtil
import kotlinx.android.synthetic.main.activity_blank.*

class BlackActivity : BaseMVVMActivity<ActivityBlankBindingImpl, BlackViewModel>(){

    /*
     *  黑名单列表适配器
     */
    private val blackAdapter: BlankAdapter by lazy {

        BlankAdapter()
    }

    /*
     *  等待移除结果的条目，按点击时的位置记录
     */
    private val pendingRemovals = HashMap<Int, BlackDataInfo>()

    override fun initLayoutId(): Int {
        return R.layout.activity_blank
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<ToolBarView>(R.id.toolbar_blank).setOnBackClickListener {
            finish()

        }

        binding.blackViewModel = viewModel
        binding.state = R.color.higame_colorAccent

        binding.blankAdapter = blackAdapter
        binding.clickListener = View.OnClickListener {
            // Resets the page state to 0 before fetching, so the observer replaces the list rather
            // than appending to it.
            viewModel.emitIntent(BlackViewState.PageState(0))
            viewModel.emitIntent(BlackViewState.GetBlankList(true))
        }

        // The first load uses the same two intents as the click listener.
        viewModel.emitIntent(BlackViewState.PageState(0))
        viewModel.emitIntent(BlackViewState.GetBlankList(true))


        blackAdapter.setOnItemChildClickListener { adapter, view, position ->

            when (view.id) {
                R.id.tv_apply_content -> {

                    if(ListUtil.isNotEmpty(adapter?.data)){
                        val info: BlackDataInfo = adapter?.data?.get(position) as BlackDataInfo
                        // Keyed by the clicked position, so a second click on the same position
                        // before its result arrives replaces the first entry.
                        pendingRemovals[position] = info
                        viewModel.emitIntent(RemoveBlackList(info.uid,position))
                    }


                }
            }
        }
        blackAdapter.setOnItemClickListener { adapter, _, position ->

            if (position < 0) {
                // Skips negative positions, which have no matching row in data.
                return@setOnItemClickListener
            }
            val info: BlackDataInfo = adapter?.data?.get(position) as BlackDataInfo

            PersonProfilerActivity.launch(thisActivity(),info.uid,22,"black")
        }


        blackAdapter.setOnLoadMoreListener({


            viewModel.emitIntent(GetBlankList().apply {
                // The next page is requested after the uid of the last loaded row.
                lastUid = blackAdapter.data[blackAdapter.data.size - 1]?.uid
            })
        }, recyclerView)
        // When viewModel.index is 0 the page replaces the list; any other index appends to it.
        viewModel._infoData.observe(this) { info: BlackInfo ->
            if(viewModel.index == 0){
                blackAdapter.setNewData(info.infos)
            }else{
                blackAdapter.addData(info.infos)
            }

            // Sets state 1 when no rows are loaded and 3 otherwise.
            viewModel.emitIntent(PageState().apply { state = if(blackAdapter.data.size == 0) 1 else 3 })

            // A remain of 0 ends paging; otherwise the adapter can ask for the next page.
            if (info.remain == 0) {
                blackAdapter.loadMoreEnd()
            } else {
                blackAdapter.loadMoreComplete()
            }

        }
        viewModel._errorData.observe(this){
            // An error with no rows sets PageState(2); with rows it only marks the load-more as
            // failed and keeps them.
            if(blackAdapter.data.size == 0){
                viewModel.emitIntent(PageState(2))
            }else{
                blackAdapter.loadMoreFail()
            }

        }

        viewModel._positionRemove.observe(this){
            val removed = pendingRemovals.remove(it)
            // Searches by identity because indices can shift. For example, if position 3 holds X
            // and row 1 is removed first, X is found at index 2.
            val index = if (removed != null) blackAdapter.data.indexOfFirst { item -> item === removed } else -1
            if (index >= 0) {
                blackAdapter.data.removeAt(index)
                blackAdapter.notifyItemRemoved(index)
            }

            if(blackAdapter.data.size == 0){

                // Emptying the list by removals gives the same state 1 as an empty first load.
                viewModel.emitIntent(PageState(1))
            }
        }
    }
    companion object {

        @JvmStatic
        fun start(activity: Activity) {
            val i = Intent(activity,BlackActivity::class.java)
            activity.startActivity(i)

        }
    }
}
