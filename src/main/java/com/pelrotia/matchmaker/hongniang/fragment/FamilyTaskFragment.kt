/*
 * Shows a family's weekly activity header, with four reward boxes, above a list of family tasks,
 * and lets the user claim boxes and task rewards. onActivityCreated reads the family ids,
 * identity, guest flag and a TaskListInfo from the arguments, builds the adapter, adds the header
 * and then calls queryFamilyBoxList. When that query succeeds, dealHeaderBoxList sets each box's
 * lock state, rewardStatus and click handler and positions the seek bar; only after that is the
 * stored taskList pushed into the adapter. Clicks log a stats event before they open a box, claim
 * a task or navigate.
 */
package com.pelrotia.matchmaker.hongniang.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.talvetra.framework.base.BaseTabOptionFragment
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.bean.FamilyMemberBean
import com.pelrotia.matchmaker.bean.FamilyProfileBean
import com.pelrotia.matchmaker.bean.TaskListInfo
import com.pelrotia.matchmaker.bean.eventbean.RefreshDataEvent
import com.pelrotia.matchmaker.family.R
import com.pelrotia.matchmaker.hongniang.AppConstants
import com.pelrotia.matchmaker.hongniang.activity.loveroom.FamilyTaskListAdapter
import com.pelrotia.matchmaker.hongniang.dialogfragment.FamilyTaskRewardFragment
import com.pelrotia.matchmaker.hongniang.familydetial.NoScrollLinearLayoutManager
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.provider.UtilProvider
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.util.NumberUtil
import com.pelrotia.matchmaker.util.StatsReporter
import com.pelrotia.matchmaker.util.StringUtils
import com.pelrotia.matchmaker.util.UriUtil
import com.pelrotia.matchmaker.view.statelayout.StateLayoutManager
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_family_task.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FamilyTaskFragment : BaseTabOptionFragment() {

    /**
     * Created in onActivityCreated, where the header and footer are added to it. It receives
     * taskList only after a successful box query.
     */
    private var mAdapter: FamilyTaskListAdapter? = null
    private var mTvWeekActiveValue: TextView? = null
    private var mIvTaskRule: ImageView? = null
    private var mSbFamilyActiveProgress: SeekBar? = null
    private var mFooterView: View? = null
    private var mEmptyContentView: View? = null
    private var mTvTimeCountDown: TextView? = null
    private var mLlNewUserCountDown: View? = null

    /**
     * These four lists are filled in initHeaderView in first-to-fourth order, so index i in each
     * list belongs to the same box slot. dealHeaderBoxList indexes them by each box's position in
     * the server list.
     */
    private val mLockStatusViews = ArrayList<ImageView>()
    private val mRewardDescViews = ArrayList<TextView>()
    private val mLevelProgressViews = ArrayList<TextView>()
    private val mTakeStatusViews = ArrayList<ImageView>()
    private var mFamilyId: String? = null
    private var mFamilyLevel: String? = null
    private var mFamilyOwnerId: String? = null
    private var identity: String? = null

    /**
     * Comes from the arguments or from the latest TaskListInfo event. It is held here and shown
     * only when a box query returns a non-empty box list.
     */
    private var taskList: List<FamilyProfileBean.TaskInfo>? = null
    /**
     * An absolute deadline in epoch milliseconds, compared against System.currentTimeMillis. It
     * stays 0 without a TaskListInfo argument, and 0 keeps the countdown row hidden.
     */
    private var countDownTime: Long = 0
    /**
     * Chooses the non-scrolling layout manager, is passed to the adapter and to every reward
     * dialog, and stops a claimable box click from calling openFamilyBox.
     */
    private var isGuest = false

    /**
     * Wraps rv_family_task. It is assigned in onActivityCreated before queryFamilyBoxList uses it;
     * reading this lateinit any earlier throws.
     */
    private lateinit var layoutManager: StateLayoutManager


    /**
     * Shows the loading state, then the content state on success or the retry state on any error.
     * Boxes are redrawn and tasks replaced only when boxList is not empty, so an empty box list
     * leaves both the header and the list unchanged.
     */
    private fun queryFamilyBoxList() {
        layoutManager.showLoading()
        ApiHelper.getApiService().queryFamilyBoxList(mFamilyId)
            .compose(TheadHelper.applySchedulers())
            .compose(ResponseTransformer.handleResult<FamilyProfileBean.BoxListInfo>())
            .subscribe(Consumer { boxListInfo ->
                layoutManager.showContent()
                if (ListUtil.isNotEmpty(boxListInfo.boxList)) {
                    dealHeaderBoxList(boxListInfo.familyActivityVal, boxListInfo.boxList)
                    if (ListUtil.isNotEmpty(taskList)) {
                        mAdapter?.replaceData(taskList!!)
                    }
                }
            }, Consumer { e -> layoutManager.showRetry() })
    }

    /**
     * Claims a task's reward. The server returns one BoxConfig, which is wrapped in a new BoxInfo
     * marked claimable (rewardStatus 1) with empty preview texts, so that FamilyTaskRewardFragment
     * can display it like a box. Any failure is shown as a toast of the error message.
     */
    private fun receiveTask(taskId: String) {
        ApiHelper.getApiService().receiveTask(mFamilyId, taskId)
            .compose(TheadHelper.applySchedulers())
            .compose(ResponseTransformer.handleResult<FamilyProfileBean.BoxConfig>())
            .subscribe(Consumer { boxInfo ->
                val info = FamilyProfileBean.BoxInfo()
                val list = ArrayList<FamilyProfileBean.BoxConfig>()

                list.add(boxInfo)
                info.boxItemDtoList = list
                info.rewardStatus = 1
                info.rewardConditionPreviewText = ""
                info.boxConditionPreviewText = ""
                FamilyTaskRewardFragment.create(mFamilyId, mFamilyOwnerId, info, isGuest).show(childFragmentManager)
            }, Consumer { e -> ToastUtil.show(e.message) })
    }

    /**
     * Redraws the countdown as HH:MM:SS and schedules itself again on the text view one second
     * later. Once the deadline has passed, it hides the row and posts RefreshDataEvent instead of
     * scheduling again, which ends the loop.
     */
    private fun upTimeLoveDuration() {
        if (System.currentTimeMillis() > countDownTime) {
            mLlNewUserCountDown?.visibility = View.GONE
            EventBus.getDefault().post(RefreshDataEvent())
            return
        }

        // 剩余秒数
        var seconds = (countDownTime - System.currentTimeMillis()) / 1000
        // 剩余小时
        val hour = seconds / (60 * 60)
        // 计算剩余分钟数
        var minute: Long
        // 计算剩余秒数
        var second: Long

        val stringBuffer = StringBuilder()
        // Each field is padded to two digits. The hour and minute parts are subtracted from
        // seconds so that later fields hold only the remainder. Example: 3725 s left gives hour 1
        // ("01"), then 125 s for minute 2 ("02"), then 5 s ("05"), so "01:02:05". Hours of 100 or
        // more print all their digits.
        if (hour >= 10) {
            stringBuffer.append(hour)
            seconds -= hour * 60 * 60
        } else if (hour == 0L) {
            stringBuffer.append("00")
        } else {
            stringBuffer.append("0")
            stringBuffer.append(hour)
            seconds -= hour * 60 * 60
        }
        stringBuffer.append(":")

        minute = seconds / 60
        if (minute >= 10) {
            stringBuffer.append(minute)
            seconds -= minute * 60
        } else if (minute == 0L) {
            stringBuffer.append("00")
        } else {
            stringBuffer.append("0")
            stringBuffer.append(minute)
            seconds -= minute * 60
        }
        stringBuffer.append(":")
        second = seconds
        if (second >= 10) {
            stringBuffer.append(second)
        } else if (second == 0L) {
            stringBuffer.append("00")
        } else {
            stringBuffer.append("0")
            stringBuffer.append(second)
        }
        mTvTimeCountDown?.text = stringBuffer.toString()
        // The only way this chain stops is the expiry branch at the top of the method.
        mTvTimeCountDown?.postDelayed({ upTimeLoveDuration() }, 1000)
    }

    // Maps the active value onto the seek bar; the four boxes sit at 125, 375, 625 and 875.
    private fun computeProgress(position: Int, weekActiveValue: Int, fourScoreList: List<Int>) {
        val progress: Float
        val distance = 125
        // position is the index of the first box not yet reached, and the value is interpolated
        // between the previous box's mark and this box's mark. Example: scores 10, 20, 30, 40 with
        // value 15 give position 1 and 125 + 250 * (15 - 10) / (20 - 10) = 250. Position 4 means
        // every box is reached, which gives 1000.
        progress = when (position) {
            0 -> {
                // The first segment starts at 0. A value of 5 with a first score of 10 gives 125 *
                // 5 / 10 = 62.5.
                distance * weekActiveValue / fourScoreList[0].toFloat()
            }
            1 -> {
                distance + 2 * distance * (weekActiveValue - fourScoreList[0]) / (fourScoreList[1] - fourScoreList[0]).toFloat()
            }
            2 -> {
                3 * distance + 2 * distance * (weekActiveValue - fourScoreList[1]) / (fourScoreList[2] - fourScoreList[1]).toFloat()
            }
            3 -> {
                5 * distance + 2 * distance * (weekActiveValue - fourScoreList[2]) / (fourScoreList[3] - fourScoreList[2]).toFloat()
            }
            4 -> {
                (distance * 8).toFloat()
            }
            else -> {
                0.0f
            }
        }
        // toInt truncates any fraction, so 62.5 becomes 62 on the seek bar.
        mSbFamilyActiveProgress?.progress = progress.toInt()
    }

    /**
     * Applies the server's box list to the four header slots and derives the seek bar position.
     * boxList must hold at most four entries, one per slot, or indexing the view lists throws. The
     * loop writes rewardStatus into each BoxInfo (0 locked, 1 reached but unclaimed, 2 claimed),
     * which the click handlers later read. position starts at 4, meaning all boxes are reached.
     */
    private fun dealHeaderBoxList(familyActivityVal: String?, boxList: List<FamilyProfileBean.BoxInfo>) {
        mTvWeekActiveValue?.text = familyActivityVal
        val weekActiveValue = NumberUtil.parseInt(familyActivityVal)
        var position = 4
        var isTrue = false
        val fourScoreList = ArrayList<Int>()
        var index = 0
        for (boxInfo in boxList) {
            // The taken badge depends only on claimed, not on the activity value.
            if (boxInfo.claimed) {
                mTakeStatusViews[index].visibility = View.VISIBLE
            } else {
                mTakeStatusViews[index].visibility = View.GONE
            }
            // When the value is strictly above the box's score, the box is drawn unlocked, and its
            // reward text shows only while the box is unclaimed.
            if (weekActiveValue > boxInfo.score) {
                if (boxInfo.claimed) {
                    mRewardDescViews[index].visibility = View.GONE
                } else {
                    mRewardDescViews[index].visibility = View.VISIBLE
                }
                mLockStatusViews[index].setImageResource(R.drawable.icon_family_task_unlock)
                mLevelProgressViews[index].setTextColor(Color.parseColor("#1E1E1E"))

                if (boxInfo.claimed) {
                    boxInfo.rewardStatus = 2
                } else {
                    boxInfo.rewardStatus = 1
                }

            } else {
                boxInfo.rewardStatus = 0
                mRewardDescViews[index].visibility = View.GONE
                mLockStatusViews[index].setImageResource(R.drawable.icon_family_task_lock)
                mLevelProgressViews[index].setTextColor(Color.parseColor("#999999"))
            }
            // Each listener captures this pass's boxInfo and the rewardStatus just set; a later
            // call replaces it. After logging, only a non-guest clicking a rewardStatus 1 box
            // calls openFamilyBox. Every other case shows the reward dialog directly.
            mLockStatusViews[index].setOnClickListener { v ->
                val map = HashMap<String, Any>()

                if (boxInfo.rewardStatus == 0) {
                    map["box_status"] = "unlocked"
                } else if (boxInfo.rewardStatus == 1) {
                    map["box_status"] = "get_wait"
                } else {
                    map["box_status"] = "get_already"
                }
                map["page"] = "family_information"
                map["box_level"] = boxInfo.boxId

                if (StringUtils.isNotEmpty(mFamilyLevel)) {
                    map["family_level"] = mFamilyLevel!!
                }
                if (StringUtils.isNotEmpty(mFamilyId)) {
                    map["family_id"] = mFamilyId!!
                }
                if (StringUtils.isNotEmpty(mFamilyOwnerId)) {
                    map["family_owner_id"] = mFamilyOwnerId!!
                }
                // The identity codes map as follows: "1" owner, "2" vice owner, "4" visitor, "0"
                // member. Any other value adds no family_user_type. The same mapping is repeated
                // in the rule and task click handlers.
                if (StringUtils.equals(identity, "1")) {
                    map["family_user_type"] = "family_owner"
                } else if (StringUtils.equals(identity, "2")) {
                    map["family_user_type"] = "vice_family_owner"
                } else if (StringUtils.equals(identity, "4")) {
                    map["family_user_type"] = "visitor"
                } else if (StringUtils.equals(identity, "0")) {
                    map["family_user_type"] = "member"
                }

                StatsReporter.logEventWithExtra("family_task_activeweekly_box_click", map)

                if (boxInfo.rewardStatus != 1) {
                    FamilyTaskRewardFragment.create(mFamilyId, mFamilyOwnerId, boxInfo, isGuest).show(childFragmentManager)
                } else {
                    if (!isGuest) {
                        openFamilyBox(boxInfo)
                    } else {
                        FamilyTaskRewardFragment.create(mFamilyId, mFamilyOwnerId, boxInfo, isGuest).show(childFragmentManager)
                    }
                }
            }

            mRewardDescViews[index].text = boxInfo.name
            mLevelProgressViews[index].text = boxInfo.score.toString()

            // Reached boxes leave position unchanged; the isTrue flag lets only the first
            // unreached box set it.
            if (weekActiveValue >= boxInfo.score) {
            } else {
                if (!isTrue) {
                    isTrue = true
                    position = index
                }
            }
            // Scores are kept in server order for computeProgress, which reads the entries up to
            // position.
            fourScoreList.add(boxInfo.score)
            index++
        }
        computeProgress(position, weekActiveValue, fourScoreList)
    }

    /**
     * Inflates the header and clears the four slot lists before refilling them, so a repeat call
     * does not append a second set. It then wires the rule icon, starts the countdown when a
     * deadline is set, and adds the header to mAdapter. It must run after mAdapter exists, because
     * the safe call skips addHeaderView on null.
     */
    private fun initHeaderView() {
        val headerView = View.inflate(activity, R.layout.layout_family_task_header, null)
        mLevelProgressViews.clear()
        mLockStatusViews.clear()
        mRewardDescViews.clear()
        mTakeStatusViews.clear()
        mTvWeekActiveValue = headerView.findViewById<View>(R.id.tv_family_week_active) as TextView?
        mLlNewUserCountDown = headerView.findViewById(R.id.ll_newuser_count_down)
        mTvTimeCountDown = headerView.findViewById<View>(R.id.tv_time_count_down) as TextView?
        mIvTaskRule = headerView.findViewById<View>(R.id.iv_family_task_rule) as ImageView?
        mSbFamilyActiveProgress = headerView.findViewById<View>(R.id.sb_family_active_progress) as SeekBar?

        mLevelProgressViews.add(headerView.findViewById<View>(R.id.tv_level_progress_first) as TextView)
        mLevelProgressViews.add(headerView.findViewById<View>(R.id.tv_level_progress_second) as TextView)
        mLevelProgressViews.add(headerView.findViewById<View>(R.id.tv_level_progress_third) as TextView)
        mLevelProgressViews.add(headerView.findViewById<View>(R.id.tv_level_progress_four) as TextView)
        mLockStatusViews.add(headerView.findViewById<View>(R.id.iv_lock_status_first) as ImageView)
        mLockStatusViews.add(headerView.findViewById<View>(R.id.iv_lock_status_second) as ImageView)
        mLockStatusViews.add(headerView.findViewById<View>(R.id.iv_lock_status_third) as ImageView)
        mLockStatusViews.add(headerView.findViewById<View>(R.id.iv_lock_status_four) as ImageView)
        mRewardDescViews.add(headerView.findViewById<View>(R.id.tv_reward_desc_first) as TextView)
        mRewardDescViews.add(headerView.findViewById<View>(R.id.tv_reward_desc_second) as TextView)
        mRewardDescViews.add(headerView.findViewById<View>(R.id.tv_reward_desc_third) as TextView)
        mRewardDescViews.add(headerView.findViewById<View>(R.id.tv_reward_desc_four) as TextView)
        mTakeStatusViews.add(headerView.findViewById<View>(R.id.iv_take_status_first) as ImageView)
        mTakeStatusViews.add(headerView.findViewById<View>(R.id.iv_take_status_second) as ImageView)
        mTakeStatusViews.add(headerView.findViewById<View>(R.id.iv_take_status_third) as ImageView)
        mTakeStatusViews.add(headerView.findViewById<View>(R.id.iv_take_status_four) as ImageView)
        // Logs a stats event, then opens the rule page through invokeUtil, which is set only once
        // ARouter injection has run.
        mIvTaskRule?.setOnClickListener { v ->
            val map = HashMap<String, Any>()

            if (StringUtils.isNotEmpty(mFamilyId)) {
                map["family_id"] = mFamilyId!!
            }
            if (StringUtils.isNotEmpty(mFamilyOwnerId)) {
                map["family_owner_id"] = mFamilyOwnerId!!
            }
            if (StringUtils.equals(identity, "1")) {
                map["family_user_type"] = "family_owner"
            } else if (StringUtils.equals(identity, "2")) {
                map["family_user_type"] = "vice_family_owner"
            } else if (StringUtils.equals(identity, "4")) {
                map["family_user_type"] = "visitor"
            } else if (StringUtils.equals(identity, "0")) {
                map["family_user_type"] = "member"
            }
            StatsReporter.logEventWithExtra("family_task_activeweekly_question_click", map)
            // The rule URL is encoded before it goes into the sourceURL parameter, so its own
            // characters cannot break the outer link.
            invokeUtil.gotoPage(activity, "goto://WebView_Page_Protocol?sourceURL=" +
                    UriUtil.encodeUrl(AppConstants.FAMILY_TASK_RULE_URL))
        }
        // Zero means no deadline. A past deadline shows the row, then upTimeLoveDuration
        // immediately hides it and posts RefreshDataEvent.
        if (countDownTime > 0) {
            mLlNewUserCountDown?.visibility = View.VISIBLE
            upTimeLoveDuration()
        }
        mAdapter?.addHeaderView(headerView)
    }

    /**
     * Asks the server to open a claimable box; a null box or an empty boxId does nothing. State 1
     * shows the reward dialog, and any other state toasts the reason. For an ApiException the
     * display message is toasted, and one specific code also posts RefreshDataEvent. Other error
     * types show nothing.
     */
    private fun openFamilyBox(boxInfo: FamilyProfileBean.BoxInfo?) {
        if (boxInfo != null) {
            if (StringUtils.isEmpty(boxInfo.boxId)) {
                return
            }
            ApiHelper.getApiService().openFamilyBox(mFamilyId, boxInfo.boxId, "family_information")
                .compose(ResponseTransformer.handleResult<FamilyMemberBean.FamilyTreasuryInfo>())
                .compose(TheadHelper.applySchedulers<FamilyMemberBean.FamilyTreasuryInfo>())
                .subscribe(Consumer {resultInfo ->
                    if (resultInfo.state == 1) {
                        FamilyTaskRewardFragment.create(mFamilyId, mFamilyOwnerId, boxInfo, isGuest).show(childFragmentManager)
                    } else {
                        ToastUtil.show(resultInfo.reason)
                    }
                }, Consumer { e ->
                    if (e is ApiException) {
                        val apiException = e
                        ToastUtil.show(apiException.displayMessage)
                        if (apiException.code == 11110) {
                            EventBus.getDefault().post(RefreshDataEvent())
                        }
                    }
                })

        }
    }

    override fun getLayout(): Int {
        return R.layout.fragment_family_task
    }

    /**
     * Both base hooks are left empty; all setup happens in onActivityCreated.
     */
    override fun initViews(view: View?) {}
    override fun onLoad() {}

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Injection runs first so that invokeUtil is set before any click handler can use it.
        ARouter.getInstance().inject(this)
        // The isRegistered check avoids a second registration if this runs again for the same
        // instance; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mFamilyOwnerId = arguments?.getString("family_owner")
        identity = arguments?.getString("identity")
        mFamilyId = arguments?.getString("family_id")
        mFamilyLevel = arguments?.getString("family_level")
        // Missing arguments fall back to false.
        isGuest = arguments?.getBoolean("is_guest", false) ?: false

        val info = arguments?.getSerializable("task_list")
        if (info is TaskListInfo) {
            taskList = info.taskList
            // When task_list holds a TaskListInfo, its newUserCountDown must be non-null, or the
            // !! throws.
            countDownTime = info.newUserCountDown!!
        }

        // Guests get NoScrollLinearLayoutManager; all other users get a standard
        // LinearLayoutManager.
        if (isGuest) {
            rv_family_task.layoutManager = NoScrollLinearLayoutManager(requireActivity())
        } else {
            rv_family_task.layoutManager = LinearLayoutManager(requireActivity())
        }

        layoutManager = StateLayoutManager(rv_family_task) { }
        layoutManager.showLoading()

        // A task click returns early for an out-of-range position, then logs status 0 as finish, 1
        // as get and anything else as sign. Status 0 navigates to buttonGoto, status 1 calls
        // receiveTask, and any other status is only logged.
        mAdapter = FamilyTaskListAdapter(getActivity(), isGuest, object : FamilyTaskListAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                if (mAdapter == null || ListUtil.isEmpty(mAdapter!!.data) || position < 0 || position >= mAdapter!!.data.size) {
                    return
                }
                // The cast assumes every data item is a TaskInfo.
                val taskInfo = mAdapter!!.data[position] as FamilyProfileBean.TaskInfo

                val map = HashMap<String, Any>()

                if (StringUtils.isNotEmpty(mFamilyId)) {
                    map["family_id"] = mFamilyId!!
                }
                map["task_id"] = taskInfo.taskId
                map["page"] = "family_information"
                if (taskInfo.status == 0) {
                    map["button_status"] = "finish"
                } else if (taskInfo.status == 1) {
                    map["button_status"] = "get"
                } else {
                    map["button_status"] = "sign"
                }
                if (StringUtils.isNotEmpty(mFamilyOwnerId)) {
                    map["family_owner_id"] = mFamilyOwnerId!!
                }
                if (StringUtils.equals(identity, "1")) {
                    map["family_user_type"] = "family_owner"
                } else if (StringUtils.equals(identity, "2")) {
                    map["family_user_type"] = "vice_family_owner"
                } else if (StringUtils.equals(identity, "4")) {
                    map["family_user_type"] = "visitor"
                } else if (StringUtils.equals(identity, "0")) {
                    map["family_user_type"] = "member"
                }
                StatsReporter.logEventWithExtra("family_task_list_button_click", map)

                if (taskInfo.status == 0) {
                    invokeUtil.gotoPage(activity, taskInfo.buttonGoto)
                } else if (taskInfo.status == 1) {
                    receiveTask(taskInfo.taskId)
                }
            }
        })
        // The empty-content footer is added with its text set to INVISIBLE, which keeps the
        // footer's space while hiding the message.
        mFooterView = View.inflate(activity, R.layout.layout_member_empty, null)
        mEmptyContentView = mFooterView?.findViewById(R.id.tv_empty_content)
        mFooterView?.visibility = View.VISIBLE
        mEmptyContentView?.visibility = View.INVISIBLE
        mAdapter?.addFooterView(mFooterView)
        rv_family_task?.adapter = mAdapter
        // The header is built once the adapter exists, and the query comes last because
        // dealHeaderBoxList indexes the view lists that initHeaderView fills.
        initHeaderView()
        queryFamilyBoxList()
    }

    /**
     * Set by the ARouter syringe during inject. Because it is lateinit, reading it before
     * onActivityCreated throws.
     */
    @Autowired
    lateinit var invokeUtil: UtilProvider

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Runs on the main thread because the reload redraws views. An event with an empty list is
     * ignored. A non-empty one replaces taskList and reloads the boxes, and the new tasks appear
     * only if that query returns boxes. countDownTime is not updated from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: TaskListInfo) {
        if (ListUtil.isNotEmpty(event.taskList)) {
            this.taskList = event.taskList
            queryFamilyBoxList()
        }
    }
}
