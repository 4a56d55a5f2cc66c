/*
 * Shows a task center screen: onCreate sets the layout, then initViews wires the back arrow, sets
 * fixed title and description text and binds a vertical RecyclerView to a TaskCenterAdapter over
 * five identical entries. initStatusBar draws content behind a status bar whose colour depends on
 * API level and MIUI.
 */
package com.pelrotia.matchmaker.hongniang.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.device.DeviceUtils
import com.pelrotia.matchmaker.framework.baseview.HnBaseActivity
import com.pelrotia.matchmaker.hongniang.adapter.TaskCenterAdapter
import com.pelrotia.matchmaker.hongniang.bean.TaskCenterBean
import kotlinx.android.synthetic.main.activity_task_center.*

class TaskCenterActivity : HnBaseActivity() {


    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, TaskCenterActivity::class.java)
            context.startActivity(intent)
        }
    }

    // Stays null until initViews runs from onCreate.
    private var adapter: TaskCenterAdapter? = null
    // Empty, so a retry request from the base class does nothing here.
    override fun onRetry() {

    }

    private fun initViews() {
        iv_back.setOnClickListener {
            onBackClick(it)
        }
        tv_title.setText("您是新手月老")
        tv_description.setText("铜牌月老身份铭牌\n可开三人相亲房间，可创建相亲群组")

        val linearLayoutManager = LinearLayoutManager(this)
        rv_task.layoutManager = linearLayoutManager
        // Five entries, each built from "1"; the list size sets how many rows the adapter shows.
        val list = ArrayList<TaskCenterBean>()
        list.add(TaskCenterBean("1"))
        list.add(TaskCenterBean("1"))
        list.add(TaskCenterBean("1"))
        list.add(TaskCenterBean("1"))
        list.add(TaskCenterBean("1"))
        adapter = TaskCenterAdapter(thisActivity(), R.layout.item_task_center, list)
        rv_task.adapter = adapter

        lin_title.setBackgroundResource(R.drawable.iv_gold_sex_man)
    }

    // The clicked view is ignored, so the back arrow acts like the system back key.
    private fun onBackClick(it: View?) {
        onBackPressed()
    }

    override fun initStatusBar() {
        // Below API 21, the status bar is left untouched.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return
        }
        val decorView = window.decorView
        decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // From API 23 the bar is transparent; on API 21 and 22 it uses color_statusbar1, except on
        // MIUI where it is also transparent.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = Color.TRANSPARENT
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.statusBarColor = Color.TRANSPARENT
        } else {
            if (!DeviceUtils.isMiui()) {
                window.statusBarColor = resources.getColor(R.color.color_statusbar1)
            } else {
                window.statusBarColor = Color.TRANSPARENT
            }
        }
        // The bar colour only shows while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set and
        // FLAG_TRANSLUCENT_STATUS is cleared.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        setStatusBarTheme(false)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_task_center)
        // Must follow setContentView, because the synthetic view properties look up views in the
        // inflated layout.
        initViews()

    }


}
