/*
 * Shows a paged list of apprentices for one tab, whose mode comes from the `titleKey` argument.
 * initViews finds the views, initData reads the mode and builds the filter chips and adapter, and
 * initListener wires row clicks. Checking a chip updates the filter fields (liveType, sexType,
 * makerLevel), resets the page index and calls downLoadData, which builds its request from those
 * fields through createRewardObservable. A first-page result replaces the list and refreshes the
 * tip, while a load-more result is appended. The server's index and remain then drive the next
 * page and the end of paging; each load disposes the previous subscription before subscribing.
 */
package com.pelrotia.matchmaker.hongniang.fragment

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.talvetra.framework.base.BaseTabOptionFragment
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.RewardDataBean
import com.pelrotia.matchmaker.bean.RewardItemData
import com.pelrotia.matchmaker.hongniang.activity.PersonProfilerActivity
import com.pelrotia.matchmaker.hongniang.adapter.AllAwardAdapter
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.SingleClickUtil
import com.pelrotia.matchmaker.view.statelayout.StateLayoutManager
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class AllStudentFragment : BaseTabOptionFragment(), BaseQuickAdapter.RequestLoadMoreListener {

    companion object {
        /**
         * Argument key read in initData; when it is absent the mode defaults to 1, which equals
         * weekType.
         */
        var titleKey = "fragment_title_type"
        var weekType = 1
        var monthType = 2
        var notLiveType = 3
        var certifiedRedType = 4
        var certifiedMatchType = 5
        var bronzeType = 6
        /**
         * These vals copy the vars' values once, when the companion is initialised, so reassigning
         * weekType later does not change HAS_REWARD.
         */
        val HAS_REWARD = weekType
        val COMMENT = monthType
        val ALL_STUDENT = notLiveType
        val APPLY_SUCCESS = 0
    }

    private lateinit var stateManger: StateLayoutManager
    private lateinit var chipGroup: ChipGroup
    private lateinit var recyclerView: RecyclerView
    private lateinit var tvTip: TextView

    /**
     * Sent only by the task request: 0 for notLiveType, 1 for certifiedRedType, 2 for
     * certifiedMatchType, 3 for bronzeType.
     */
    private var taskType = 0//任务类型
    /**
     * Mode that selects which chips are built, which request is sent, how the tip is written and
     * which empty message is shown.
     */
    private var type = 1
    /**
     * Set by the chips in the certified and bronze modes: the first chip of each pair gives 2 and
     * the second gives 1, so chip 1 gives 2 and chip 2 gives 1.
     */
    private var sexType = 2//2红娘 1月老

    /**
     * Id of the last chip handled, used to ignore a repeated callback for the same chip; it starts
     * at -1, so the first programmatic check always loads.
     */
    private var checkId = -1
    private var timeType = 1 //1 本周，2 本月
    private var liveType = 0//徒弟开播情况 1开播 0未开播
    /**
     * In bronze mode each pair of chips shares a level: chips 1–2 give 1, chips 3–4 give 2, chips
     * 5–6 give 3 and chips 7–8 give 4.
     */
    private var makerLevel = 1//等级

    //适配器
    private var adapter: AllAwardAdapter? = null

    //当前列表请求
    private var listDisposable: Disposable? = null

    //页数 20条一页
    private var index = 0
    /**
     * Count reported by the server after each page; 0 ends load-more.
     */
    private var remain: Int = 0
    /**
     * Backs the first page; the row click handler reads the uid from this list by adapter
     * position.
     */
    private var datalist = arrayListOf<RewardItemData>()

    override fun getLayout(): Int {
        return R.layout.student_all_recyclerview
    }

    override fun initViews(rootView: View?) {
        rootView?.run {
            chipGroup = findViewById(R.id.chip_group)
            recyclerView = findViewById(com.pelrotia.xinpei.R.id.recyclerView)
            tvTip = findViewById(R.id.tv_tip)
            // The callback shows loading and reloads the first page with the current filters,
            // using the default which = 0.
            stateManger = StateLayoutManager(recyclerView) {
                stateManger.showLoading()
                downLoadData()
            }
        }
        // initListener must follow initData, because it attaches to the adapter created there; if
        // the order were reversed, adapter?. would skip and rows would have no click handler.
        initData()
        initListener()
    }

    /**
     * 初始化chip
     */
    private fun initChips() {
        // Each chip mode adds its chips, installs a checked-change listener and then checks the
        // first chip. That check fires the listener, which sets the filters and starts the first
        // download.
        when (type) {
            weekType -> {
                timeType = 1
                val button1 = View.inflate(activity, R.layout.item_chip, null) as Chip
                button1.text = "本周徒弟开播情况"
                button1.id = R.id.id_chip_1
                val button2 = View.inflate(activity, R.layout.item_chip, null) as Chip
                button2.text = "以下徒弟未开播"
                button2.id = R.id.id_chip_2
                chipGroup.addView(button1)
                chipGroup.addView(button2)
                // A callback for the chip already handled returns early; a -1 id, meaning nothing
                // is selected, keeps the previous checkId and matches no branch.
                chipGroup.setOnCheckedChangeListener { group, checkedId ->
                    if (checkId == checkedId) return@setOnCheckedChangeListener
                    if (checkedId != -1) {
                        checkId = checkedId
                    }
                    when (checkedId) {
                        R.id.id_chip_1 -> {
                            liveType = 1
                            setChipSelectStyle(group, R.id.id_chip_1)
                        }
                        R.id.id_chip_2 -> {
                            liveType = 0
                            setChipSelectStyle(group, R.id.id_chip_2)
                        }
                        else -> {
                        }
                    }
                }
                // Must come after the listener is set: this check is what triggers the initial
                // load for this mode.
                button1.isChecked = true
            }
            monthType -> {
                timeType = 2
                val button1 = View.inflate(activity, R.layout.item_chip, null) as Chip
                button1.text = "本月徒弟开播情况"
                button1.id = R.id.id_chip_1
                val button2 = View.inflate(activity, R.layout.item_chip, null) as Chip
                button2.text = "以下徒弟未开播"
                button2.id = R.id.id_chip_2
                chipGroup.addView(button1)
                chipGroup.addView(button2)
                chipGroup.setOnCheckedChangeListener { group, checkedId ->
                    if (checkId == checkedId) return@setOnCheckedChangeListener
                    if (checkedId != -1) {
                        checkId = checkedId
                    }
                    when (checkedId) {
                        R.id.id_chip_1 -> {
                            liveType = 1
                            setChipSelectStyle(group, R.id.id_chip_1)
                        }
                        R.id.id_chip_2 -> {
                            liveType = 0
                            setChipSelectStyle(group, R.id.id_chip_2)
                        }
                        else -> {
                        }
                    }
                }
                button1.isChecked = true
            }
            // No chips are built here; the list loads at once with taskType 0 and the defaults
            // sexType 2 and makerLevel 1.
            notLiveType -> {
                taskType = 0
                chipGroup.visibility = View.GONE
                tvTip.visibility = View.VISIBLE
                tvTip.text = "官方运营会在3个工作日内处理认证红娘权限申请，请各位师父及时将徒弟资料发送给官方运营审核。"
                downLoadData()
            }
            // The tip is only made visible here; setTipText fills it in from each first-page
            // response.
            certifiedRedType -> {
                taskType = 1
                tvTip.visibility = View.VISIBLE
                val button1 = View.inflate(activity, R.layout.item_chip, null) as Chip
                button1.text = "认证红娘"
                button1.id = R.id.id_chip_1
                val button2 = View.inflate(activity, R.layout.item_chip, null) as Chip
                button2.text = "认证月老"
                button2.id = R.id.id_chip_2
                chipGroup.addView(button1)
                chipGroup.addView(button2)
                chipGroup.setOnCheckedChangeListener { group, checkedId ->
                    if (checkId == checkedId) return@setOnCheckedChangeListener
                    if (checkedId != -1) {
                        checkId = checkedId
                    }
                    when (checkedId) {
                        R.id.id_chip_1 -> {
                            sexType = 2
                            setChipSelectStyle(group, R.id.id_chip_1)
                        }
                        R.id.id_chip_2 -> {
                            sexType = 1
                            setChipSelectStyle(group, R.id.id_chip_2)
                        }
                        else -> {
                        }
                    }
                }
                button1.isChecked = true
            }
            certifiedMatchType -> {
                taskType = 2
                tvTip.visibility = View.VISIBLE
                val button1 = View.inflate(activity, R.layout.item_chip, null) as Chip
                button1.text = "认证红娘"
                button1.id = R.id.id_chip_1
                val button2 = View.inflate(activity, R.layout.item_chip, null) as Chip
                button2.text = "认证月老"
                button2.id = R.id.id_chip_2
                chipGroup.addView(button1)
                chipGroup.addView(button2)
                chipGroup.setOnCheckedChangeListener { group, checkedId ->
                    if (checkId == checkedId) return@setOnCheckedChangeListener
                    if (checkedId != -1) {
                        checkId = checkedId
                    }
                    when (checkedId) {
                        R.id.id_chip_1 -> {
                            sexType = 2
                            setChipSelectStyle(group, R.id.id_chip_1)
                        }
                        R.id.id_chip_2 -> {
                            sexType = 1
                            setChipSelectStyle(group, R.id.id_chip_2)
                        }
                        else -> {
                        }
                    }
                }
                button1.isChecked = true
            }
            // Eight chips in four pairs. For example, checking chip 5 sets sexType 2 and
            // makerLevel 3 before reloading.
            bronzeType -> {
                taskType = 3
                tvTip.visibility = View.VISIBLE
                val button1 = View.inflate(activity, R.layout.item_chip, null) as Chip
                button1.text = "铜牌红娘"
                button1.id = R.id.id_chip_1
                val button2 = View.inflate(activity, R.layout.item_chip, null) as Chip
                button2.text = "铜牌月老"
                button2.id = R.id.id_chip_2
                val button3 = View.inflate(activity, R.layout.item_chip, null) as Chip
                button3.text = "银牌红娘"
                button3.id = R.id.id_chip_3
                val button4 = View.inflate(activity, R.layout.item_chip, null) as Chip
                button4.text = "银牌月老"
                button4.id = R.id.id_chip_4


                val button5 = View.inflate(activity, R.layout.item_chip, null) as Chip
                button5.text = "金牌红娘"
                button5.id = R.id.id_chip_5
                val button6 = View.inflate(activity, R.layout.item_chip, null) as Chip
                button6.text = "金牌月老"
                button6.id = R.id.id_chip_6
                val button7 = View.inflate(activity, R.layout.item_chip, null) as Chip
                button7.text = "王牌红娘"
                button7.id = R.id.id_chip_7
                val button8 = View.inflate(activity, R.layout.item_chip, null) as Chip
                button8.text = "王牌月老"
                button8.id = R.id.id_chip_8
                chipGroup.addView(button1)
                chipGroup.addView(button2)
                chipGroup.addView(button3)
                chipGroup.addView(button4)
                chipGroup.addView(button5)
                chipGroup.addView(button6)
                chipGroup.addView(button7)
                chipGroup.addView(button8)
                // The same guard as the other modes, but every chip sets both sexType and
                // makerLevel, so the task request always carries a matching pair.
                chipGroup.setOnCheckedChangeListener { group, checkedId ->
                    if (checkId == checkedId) return@setOnCheckedChangeListener
                    if (checkedId != -1) {
                        checkId = checkedId
                    }
                    when (checkedId) {
                        R.id.id_chip_1 -> {
                            sexType = 2
                            makerLevel = 1
                            setChipSelectStyle(group, R.id.id_chip_1)
                        }
                        R.id.id_chip_2 -> {
                            sexType = 1
                            makerLevel = 1
                            setChipSelectStyle(group, R.id.id_chip_2)
                        }
                        R.id.id_chip_3 -> {
                            sexType = 2
                            makerLevel = 2
                            setChipSelectStyle(group, R.id.id_chip_3)
                        }
                        R.id.id_chip_4 -> {
                            sexType = 1
                            makerLevel = 2
                            setChipSelectStyle(group, R.id.id_chip_4)
                        }
                        R.id.id_chip_5 -> {
                            sexType = 2
                            makerLevel = 3
                            setChipSelectStyle(group, R.id.id_chip_5)
                        }
                        R.id.id_chip_6 -> {
                            sexType = 1
                            makerLevel = 3
                            setChipSelectStyle(group, R.id.id_chip_6)
                        }
                        R.id.id_chip_7 -> {
                            sexType = 2
                            makerLevel = 4
                            setChipSelectStyle(group, R.id.id_chip_7)
                        }
                        R.id.id_chip_8 -> {
                            sexType = 1
                            makerLevel = 4
                            setChipSelectStyle(group, R.id.id_chip_8)
                        }
                        else -> {
                        }

                    }
                }
                button1.isChecked = true
            }
        }
    }

    /**
     * 创建网络请求的ob
     */
    private fun createRewardObservable(): Observable<RewardDataBean>? {
        // Filters are read when this is called, so they must be set before downLoadData. Week and
        // month modes ask for rewards with timeType and liveType; every other mode asks for tasks
        // with taskType, sexType and makerLevel. Both send the current index and a page size of
        // 20.
        return when (type) {
            weekType, monthType -> {
                ApiHelper.getApiService().getApprenticeReward("getApprenticeReward", timeType.toString(), liveType.toString(), index, 20)
                        .compose(ResponseTransformer.handleResult())
                        .compose(TheadHelper.applySchedulers())
            }
            else -> {
                ApiHelper.getApiService().getApprenticeTask("getApprenticeTask", taskType.toString(), sexType.toString(), makerLevel.toString(), index, 20)
                        .compose(ResponseTransformer.handleResult())
                        .compose(TheadHelper.applySchedulers())
            }
        }

    }


    /**
     * Index returns to 0 so that the new filter starts from the first page. The selected chip gets
     * one text colour and every other chip the other, then the first page reloads.
     */
    private fun setChipSelectStyle(group: ChipGroup?, checkedId: Int) {
        index = 0
        for (i in 0 until group!!.childCount) {
            // Every child is cast to Chip; only chips are added to this group in this class.
            val button = group.getChildAt(i) as Chip
            if (button.id == checkedId) {
                button.setTextColor(resources.getColor(R.color.hn_color_dusk))
            } else {
                button.setTextColor(resources.getColor(R.color.hn_color_cloudyBlue))
            }
        }
        stateManger.showLoading()
        downLoadData()
    }

    /**
     * Scans every map in the list, and for each key the last map that contains it wins. For
     * example, [{income:100},{apprenticeNum:5}] yields income 100 and apprenticeNum 5.
     */
    private fun setTipText(task: ArrayList<HashMap<String, String>>?) {
        var income: String? = null
        var apprenticeIncome: String? = null
        var apprenticeNum: String? = null
        if (!task.isNullOrEmpty()) {
            task.forEach {
                it["apprenticeIncome"]?.let {
                    apprenticeIncome = it
                }
                it["apprenticeNum"]?.let {
                    apprenticeNum = it
                }
                it["income"]?.let {
                    income = it
                }
            }
        }

        // Modes without a branch here, such as week, month and notLiveType, leave the tip text
        // unchanged.
        when (type) {
            certifiedRedType -> {
                if (income != null) {
                    tvTip.text = "任务要求：开权限起7日内收益满" + income + "元"
                } else {
                    tvTip.text = "任务要求：无"
                }
            }
            certifiedMatchType -> {
                if (income != null) {
                    tvTip.text = "任务要求：开权限起30日内收益满" + income + "元"
                } else {
                    tvTip.text = "任务要求：无"
                }
            }
            // When task is null, the bronze tip is left as it was.
            bronzeType -> if (task != null) {
                // Only a three-entry list at makerLevel 4 gives the three-option text, which reads
                // entries 0, 1 and 2 by position. Every other case falls back to the single income
                // line.
                if (task.size == 3) {
                    if (makerLevel == 4) {
                        tvTip.text = "任务要求(完成其一即可)：1. 月度考核期间开播收益满"+task[0]["income"] +"元。2. 月度考核期间新收"+task[1]["apprenticeNum"] +"名徒弟。3. 月度考核期新收"+task[2]["apprenticeNum"] +"名徒弟，且收益"+task[2]["apprenticeIncome"] +"元"
                        return
                    }
                }
                tvTip.text = "任务要求：月收益≥" + income + "元"
            }
        }
    }

    private fun initData() {
        arguments?.run {
            // Mode must be known before initChips, which branches on it, and before the adapter,
            // which receives it.
            type = getInt(titleKey, 1)
        }
        initChips()
        stateManger.showLoading()
        // initChips runs before these lines, so the first chip check and its download start before
        // the adapter exists.
        recyclerView.layoutManager = LinearLayoutManager(activity)
        //初始化缺省数据
        adapter = AllAwardAdapter(activity, type)
        recyclerView.adapter = adapter
    }

    private fun initListener() {
        adapter?.setOnItemClickListener { adapter, view, position ->
            if (SingleClickUtil.isFastClick()) {
                return@setOnItemClickListener
            }
            // Opens the profile of the tapped row, using the uid at that position in datalist.
            PersonProfilerActivity.startWithSource(activity, datalist[position].uid, 17, "p_apprentice_rewards")
        }
    }

    /**
     * `which` is 0 for a first-page load, which replaces the list, refreshes the tip and sets the
     * empty or content state, and 1 for load-more, which appends rows. An error shows the retry
     * view for 0 and marks load-more as failed for 1.
     */
    @SuppressLint("CheckResult")
    private fun downLoadData(which: Int = 0) {
        //网络请求，获取列表数据
        val loadrewardRequest = createRewardObservable()
        // Cancels any pending request, so that a late response for an old filter cannot overwrite
        // the list.
        listDisposable?.dispose()
        listDisposable = loadrewardRequest?.subscribe({
            when (which) {
                0 -> {
                    setTipText(it.task)
                    datalist.clear()
                    datalist.addAll(it.infos)
                    adapter?.setNewData(datalist)
                    adapter?.setEnableLoadMore(true)
                    val data = it.infos
                    if (data.isNullOrEmpty()) {
                        if (type == weekType || type == monthType) {
                            stateManger.showEmptyMessage("当前暂无徒弟，快去收徒吧")
                        } else {
                            stateManger.showEmptyMessage("暂无该等级徒弟，快去收徒吧")
                        }

                    } else {
                        stateManger.showContent()
                    }
                    // The load-more listener is attached only when the adapter holds more than one
                    // row; a null adapter counts as 1. For example, a one-row first page never
                    // gets load-more.
                    if ((adapter?.data?.size ?: 1) > 1) {
                        adapter?.setOnLoadMoreListener(this)
                    }
                }
                1 -> {
                    adapter?.addData(it.infos)
                }
            }
            // The server's index replaces the local one rather than being incremented here; the
            // next createRewardObservable call sends it.
            index = it.index
            remain = it.remain
            if (remain == 0) {
                //如果接口返回的 remain 等于 0，显示没有更多数据
                adapter?.loadMoreEnd()
            } else {
                adapter?.loadMoreComplete()
            }
        }, {
            when (which) {
                0 -> stateManger.showRetry()
                1 -> adapter?.loadMoreFail()
            }
        })

    }


    /**
     * Called by the adapter when the list is scrolled to its end; it fetches the next page and
     * appends it.
     */
    override fun onLoadMoreRequested() {
        downLoadData(1)
    }

    override fun onLoad() {
    }

    /**
     * Builds a standalone Chip with 14sp text; it is not added to chipGroup here.
     */
    fun createTagTextView(): Chip {
        val tagTextView = Chip(activity)
        tagTextView.textSize = 14F
        return tagTextView
    }

    override fun onDestroyView() {
        // Disposing here keeps a response that arrives after the views are destroyed from touching
        // them.
        listDisposable?.dispose()
        super.onDestroyView()
    }

}
