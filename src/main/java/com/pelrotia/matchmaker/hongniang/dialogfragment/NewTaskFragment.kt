/*
 * Shows the newcomer task dialog after sign-up. initData binds four task slots, then asks
 * ConfigLoader for the task list. From that list it picks a subset by sex and folds several
 * profile-field tasks into one synthetic item. Finished tasks fill the first slots and unfinished
 * ones follow. The first unfinished task decides, through taskDes, the hint, the button label and
 * the target kept in gotoDes. Clicking that button opens the target and then closes the dialog.
 * Men's amounts are shown in 爱心 and women's in 元.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.NewTaskRe
import com.pelrotia.matchmaker.databinding.FragmentNewTaskBinding
import com.pelrotia.matchmaker.hongniang.AppConstants
import com.pelrotia.matchmaker.hongniang.activity.RealNameActivity
import com.pelrotia.matchmaker.hongniang.utils.ConfigLoader
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.util.UriUtil
import java.math.BigDecimal

class NewTaskFragment : BaseDialogFragment() {
    lateinit var binding: FragmentNewTaskBinding
    private val taskMap = HashMap<Int, Boolean>()
    override fun initListener() {
    }

    override fun initView(view: View) {
        binding.textTitle.text = "注册成功"
        binding.imageCover.visibility = View.VISIBLE
        binding.dividerTop.setBackgroundResource(R.color.ff2973)
        binding.textPrice.text = "上传头像"
    }

    /**
     * These lists are filled from newMyArr in its order. A task's slot index is its position in
     * complete, or complete.size plus its position in noComplete.
     */
    private val complete = arrayListOf<NewTaskRe.TaskItem>()
    private val noComplete = arrayListOf<NewTaskRe.TaskItem>()

    /**
     * These are parallel per-slot lists: the same index in each list names views of one slot, 0 to
     * 3. ivTask holds only three views, the connectors between slots, so slot 3 never reads it.
     */
    private val flTask = arrayListOf<View>()
    private val tvTask = arrayListOf<TextView>()
    private val ivTask = arrayListOf<View>()
    private val lineTask = arrayListOf<View>()
    private val tvMoneyTask = arrayListOf<TextView>()

    private var gotoDes = ""

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // The add order below fixes which frame, title, connector, done mark and money view
        // together form slot 0, 1, 2 and 3.
        flTask.add(binding.frameLeft)
        flTask.add(binding.frameRight)
        flTask.add(binding.frameCenter)
        flTask.add(binding.frameOverlay)
        tvTask.add(binding.textPrice)
        tvTask.add(binding.textTag)
        tvTask.add(binding.textTime)
        tvTask.add(binding.textLabel)
        ivTask.add(binding.dividerBottom)
        ivTask.add(binding.viewSpacer)
        ivTask.add(binding.viewShadow)
        lineTask.add(binding.imageIcon)
        lineTask.add(binding.imageBadge)
        lineTask.add(binding.imageClose)
        lineTask.add(binding.imageArrow)
        tvMoneyTask.add(binding.textDesc)
        tvMoneyTask.add(binding.textCount)
        tvMoneyTask.add(binding.textStatus)
        tvMoneyTask.add(binding.textHint)

        // Everything below runs in the loader's callback. A null result leaves the slots as
        // initView set them.
        ConfigLoader.loadNewTask { re ->
            if (re == null) return@loadNewTask

            val newMyArr = ArrayList<NewTaskRe.TaskItem>()

            // Only sex "1" takes the men's branch; any other value gets the women's tasks and 元
            // amounts.
            val isMan = StringUtils2.isEqual("1", re.sex)
            var target = ""
            if (isMan) {
                target = "爱心"
                // 男
                re.infos.forEach {
                    // Picked items keep re.infos order, and the synthetic item is placed right
                    // after 106. Example: infos in order 105, 106, 120 give 105, 106, 10000, 120.
                    if (it.id == 105 || it.id == 106 || it.id == 120) {
                        newMyArr.add(it)
                        if (it.id == 106) {
                            // 添加完善资料
                            var b = true
                            var sum: Double = 0.0
                            // Rewards of the listed profile tasks are summed whatever their
                            // status. The merged item counts as done only if none of them has
                            // status 0, so with none present it shows reward 0 and done.
                            re.infos.forEach {
                                if (it.id in setOf(102, 103, 104, 141, 142, 143, 144)) {
                                    sum += it.reward
                                    if (it.status == 0) {
                                        b = false
                                    }
                                }
                            }
                            val data = NewTaskRe.TaskItem()
                            data.reward = sum
                            data.title = "完善资料"
                            // 10000 is the id taskDes matches to send the user to the profile
                            // page.
                            data.id = 10000
                            data.status = if (b) 1 else 0
                            newMyArr.add(data)
                        }
                    }
                }
            } else {
                target = "元"
                re.infos.forEach {
                    if (it.id == 106 || it.id == 120 || it.id == 145) {
                        newMyArr.add(it)
                        if (it.id == 145) {
                            var b = true
                            var sum: Double = 0.0
                            re.infos.forEach {
                                if (it.id in setOf(102, 103, 104, 141, 142, 143, 144)) {
                                    sum += it.reward
                                    if (it.status == 0) {
                                        b = false
                                    }
                                }
                            }

                            // This renames the server item itself, so its slot shows the new
                            // title.
                            it.title = "回复消息"
                            val data = NewTaskRe.TaskItem()
                            data.reward = sum
                            data.title = "完善资料"
                            data.id = 10000
                            data.status = if (b) 1 else 0
                            newMyArr.add(data)
                        }
                    }
                }
            }

            // Any status other than 1 counts as unfinished.
            newMyArr.forEach {
                if (it.status == 1) {
                    complete.add(it)
                } else {
                    noComplete.add(it)
                }
            }

            // Men's rewards are truncated to whole numbers (12.9 shows "12爱心"); women's are
            // rounded half-up to two decimals.
            fun rewardText(reward: Double) =
                if (isMan) "${reward.toInt()}$target" else "${BigDecimal(reward).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()}$target"

            // Example: complete [105, 10000] and noComplete [106, 120] fill slots 0 and 1 in the
            // done style, then slots 2 and 3 in the grey style.
            complete.forEachIndexed { index, item ->
                flTask[index].setBackgroundResource(R.drawable.bg_task_item)
                // Slot 3 is last and has no connector after it.
                if (index != 3) {
                    ivTask[index].setBackgroundResource(R.color.ff2973)
                }
                tvTask[index].text = item.title
                // 任务已经完成
                lineTask[index].visibility = View.VISIBLE
                tvMoneyTask[index].text = rewardText(item.reward)
            }

            noComplete.forEachIndexed { index, item ->
                val theIndex = index + complete.size
                flTask[theIndex].setBackgroundResource(R.drawable.bg_task_item_no_com)
                // The grey connector marks a slot that is not yet done; slot 3 again has none.
                if (theIndex != 3) {
                    ivTask[theIndex].setBackgroundResource(R.color.c9ccde)
                }
                tvTask[theIndex].text = item.title
                // 任务未完成
                lineTask[theIndex].visibility = View.GONE
                // This is the same index as theIndex.
                tvMoneyTask[index + complete.size].text = rewardText(item.reward)
            }

            if (isMan) {
                taskMap[3] = StringUtils2.isEqual("1", re.fillProfileCanGet)
            } else {
                taskMap[4] = StringUtils2.isEqual("1", re.fillProfileCanGet)
            }

            // The footer total uses all of re.infos, not only the shown items. For men it covers
            // ids 102 to 106, 120 and 141 to 144, then is truncated. For women it covers 102 to
            // 104, 106, 120 and 141 to 145, rounded half-up to two decimals. Both totals add
            // registerReward.
            var allitems = 0.0
            if (isMan) {
                re.infos.forEach {
                    if (it.id == 106) {
                        // 上传头像
                        taskMap[2] = it.status == 1
                    }

                    if (it.id == 120) {
                        // 实人认证
                        taskMap[4] = it.status == 1
                    }

                    if (it.id == 105) {
                        // 实名认证
                        taskMap[5] = it.status == 1
                    }

                    if (it.id == 120 || it.id in setOf(
                            102, 103, 104, 105, 106, 141, 142, 143, 144
                        )
                    ) {
                        allitems += it.reward
                    }
                }
                allitems += re.registerReward.toDouble()

                // Example: rewards summing to 20.7 plus a registerReward of 10 show 30爱心.
                if (noComplete.isEmpty()) {
                    // 任务全部完成了
                    binding.textFooter.text = "成功获得恋爱基金${allitems.toInt()}爱心"
                } else {
                    // 没有完成所有任务
                    binding.textFooter.text = "完成新手任务，立得${allitems.toInt()}爱心"
                }
            } else {
                re.infos.forEach {
                    if (it.id == 106) {
                        // 上传头像
                        taskMap[2] = it.status == 1
                    }

                    if (it.id == 145) {
                        // 回复消息
                        taskMap[3] = it.status == 1
                    }

                    if (it.id == 120) {
                        // 实人认证
                        taskMap[5] = it.status == 1
                    }

                    if (it.id == 106 || it.id == 120 || it.id in setOf(
                            102, 103, 104, 141, 142, 143, 144, 145
                        )
                    ) {
                        allitems += it.reward
                    }
                }
                allitems += re.registerReward.toDouble()
                val bg = BigDecimal(allitems)
                allitems = bg.setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()

                if (noComplete.isEmpty()) {
                    // 任务全部完成了
                    binding.textFooter.text = "成功获得${allitems}元恋爱基金"
                } else {
                    // 没有完成所有任务
                    binding.textFooter.text = "完成新手任务，立得${allitems}元"
                }
            }
            taskMap[1] = true
            binding.textSubtitle.text = "${re.registerReward}$target"
            // The first unfinished task in newMyArr order drives the call to action. The value is
            // null when every shown task is done.
            val tItem = if (noComplete.isNotEmpty()) noComplete[0] else null
            // This recomputes the same test as isMan.
            taskDes(StringUtils2.isEqual("1", re.sex), tItem)
        }
    }

    private val realName = "realName"
    /**
     * Sets the hint text and button label and picks gotoDes for the given task, or for the
     * all-done case when data is null.
     */
    private fun taskDes(isMan: Boolean, data: NewTaskRe.TaskItem?) {
        var des = ""
        var title = ""
        var obtain = ""
        var suffix = if (isMan) {
            "爱心"
        } else {
            "元"
        }

        if (data != null) {
            val bigDecimal = BigDecimal(data.reward)
            // Men round half-up to a whole number, so 12.5 gives 13爱心, unlike the truncation used
            // in the slots. Women keep two decimals.
            var mm = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).toDouble()
            obtain = "${mm.toInt()}${suffix}"
            if (!isMan) {
                // 女
                mm = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
                obtain = "${mm}元"
            }
            // Each matching branch below sets a full label. An id with no branch leaves the button
            // blank.
            title = ""
        } else {
            // When all tasks are done, the daily-task hint and web page apply. A null id matches
            // no branch below, so these values stay.
            if (isMan) {
                des = "继续完成日常任务，获得更多爱心"
            } else {
                des = "继续完成日常任务，赚取更多收益"
            }

            gotoDes =
                "goto://WebView_Page_Protocol?sourceURL=${UriUtil.encodeUrl(AppConstants.DAILY_TASK_URL)}"
            title = "继续完成任务"
            obtain = "元"
        }

        when (data?.id) {
            105 -> {
                // For women this branch changes nothing, and their task list never holds 105.
                if (isMan) {
                    des = "完成实名认证，异性回复率大幅提升"
                    title = "立即认证${obtain}"
                    // This is a sentinel, not a uri: the click handler compares against it to
                    // start RealNameActivity.
                    gotoDes = realName
                }
            }
            120 -> {
                val fix = if (isMan) {
                    "完成真人认证，异性回复率翻倍"
                } else {
                    "完成真人认证，聊天收益永久翻倍"
                }
                des = fix
                title = "立即认证${obtain}"
                gotoDes = "goto://RealPersonAuth_Page_Protocol?innerSource=newTask"
            }
            106 -> {
                des = if (isMan) {
                    "上传头像能收到更多招呼"
                } else {
                    "上传头像能收到更多招呼，赚取更多收益"
                }
                title = "上传头像${obtain}"
                gotoDes = "goto://Upload_User_Avatar_Protocol"
            }
            10000 -> {
                // 完善资料，自己虚拟的任务
                des = "完善个人资料，获得更多异性招呼"
                title = "完善资料${obtain}"
                gotoDes = "goto://UserInfo_Page_Protocol"
            }
            145 -> {
                des = "回复5名异性消息，回消息就能赚收益哦"
                title = "回复消息${obtain}"
                gotoDes = "goto://MainTab_Page_Protocol?pos=2"
            }

        }

        binding.textAddress.text = des

        binding.textName.text = title
    }

    override fun setContentView(inflater: LayoutInflater): View {
        // binding is assigned here. initView, initData and the click handlers all read it, so they
        // must run after this method.
        binding = FragmentNewTaskBinding.inflate(inflater)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Tapping imageAvatar only closes the dialog, with no navigation.
        binding.imageAvatar.setOnClickListener {
            dismiss()
        }

        binding.textName.setOnClickListener {
            // Equality with the sentinel picks the in-app real-name screen. Every other value of
            // gotoDes goes to GotoUtils as a uri.
            if (realName == gotoDes) {
                val intent = Intent(activity, RealNameActivity::class.java)
                intent.putExtra("innerSource", "newtask")
                startActivity(intent)
            } else {
                GotoUtils.openUri(context, gotoDes)
            }

            // The dialog closes after either route is started.
            dismiss()
        }
    }


    companion object {
        @JvmStatic
        fun newInstance(): NewTaskFragment {
            // The arguments bundle is empty; the fragment needs no input, because its data comes
            // from ConfigLoader.
            val fragment = NewTaskFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
