/*
 * Shows a small popup menu with five filter options and reports the chosen one to a
 * caller-supplied callback. The constructor inflates the layout and binds each option, so the
 * popup is ready once created. Each click passes a label and a numeric code to the single stored
 * listener, then dismisses the popup. With no listener set, a click only closes the window.
 */
package com.pelrotia.matchmaker.hongniang.familydetial

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.pelrotia.matchmaker.family.R

class FilterPopWindow(var context: Context) : PopupWindow(context) {

    /**
     * Holds at most one callback. Setting a new one replaces the old one.
     */
    private var itemClickListener: ((String, Int) -> Unit)? = null


    init {


        height = ViewGroup.LayoutParams.WRAP_CONTENT
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        // Outside-touchable plus focusable, together with the non-null background below, lets a
        // tap outside the popup close it.
        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(0x00000000)) //设置窗口背景


        //实例化菜单视图
        var contentView = LayoutInflater.from(context).inflate(R.layout.filter_pop, null, false)
        setContentView(contentView)

        // Runs after setContentView, because it looks up option ids inside the inflated view.
        bindViews(contentView)


        }

    fun setOnItemClickListener(itemClick: (String, Int) -> Unit) {
        itemClickListener = itemClick
    }

    /**
     * Alias that stores into the same field, so whichever setter is called last wins.
     */
    fun setItemClickListener(itemClick: (String, Int) -> Unit) = setOnItemClickListener(itemClick)

    private fun bindViews(contentView: View) {

        contentView.findViewById<View>(R.id.filter_week_huoy).setOnClickListener{ onWeekHuoyClicked(this, it)}
        contentView.findViewById<View>(R.id.filter_total_huoy).setOnClickListener{ onTotalHuoyClicked(this, it) }
        contentView.findViewById<View>(R.id.filter_only_men).setOnClickListener{ onOnlyMenClicked(this, it) }
        contentView.findViewById<View>(R.id.filter_only_women).setOnClickListener{ onOnlyWomenClicked(this, it) }
        contentView.findViewById<View>(R.id.filter_only_defult).setOnClickListener{ onDefaultClicked(this, it) }
    }


    /**
     * Codes are 2 for weekly, 3 for total, 0 for men, 1 for women and 4 for default. The callback
     * runs before dismiss, while the popup is still showing.
     */
    private fun onWeekHuoyClicked(popWindow: FilterPopWindow, view: View) {
        popWindow.itemClickListener?.let {
            it("周活跃值", 2)
        }
        popWindow.dismiss()
    }


    private fun onTotalHuoyClicked(popWindow: FilterPopWindow, view: View) {
        popWindow.itemClickListener?.let {
            it("总活跃值", 3)
        }
        popWindow.dismiss()
    }

    private fun onOnlyMenClicked(popWindow: FilterPopWindow, view: View) {
        popWindow.itemClickListener?.let {
            it("仅看男生", 0)
        }
        popWindow.dismiss()
    }


    private fun onOnlyWomenClicked(popWindow: FilterPopWindow, view: View) {
        popWindow.itemClickListener?.let {
            it("仅看女生", 1)
        }
        popWindow.dismiss()
    }

    private fun onDefaultClicked(popWindow: FilterPopWindow, view: View) {
        popWindow.itemClickListener?.let {
            it("默认", 4)
        }
        popWindow.dismiss()
    }

}
