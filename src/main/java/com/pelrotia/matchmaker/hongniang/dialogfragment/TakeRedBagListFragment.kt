/*
 * Shows a dialog listing room red bags from a RoomRedBagBean passed through the fragment
 * arguments. newInstance packs the bean and a click-origin string into a Bundle. initView reads
 * them back, builds the adapter and fills it with the bean's roomInfoList, and the close view
 * dismisses the dialog through onClick.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.pelrotia.matchmaker.bean.RoomRedBagBean
import com.pelrotia.matchmaker.databinding.FragmentRoomRedbagListLayoutBinding
import com.pelrotia.matchmaker.hongniang.activity.loveroom.RoomRedBagListAdapter

class TakeRedBagListFragment : BaseDialogFragment(), View.OnClickListener {

    lateinit var binding: FragmentRoomRedbagListLayoutBinding
    private var adapter: RoomRedBagListAdapter? = null

    override fun setContentView(inflater: LayoutInflater): View {
        binding = FragmentRoomRedbagListLayoutBinding.inflate(inflater)
        return binding.root
    }

    override fun initData() {
    }

    override fun initListener() {
    }

    @SuppressLint("CheckResult")
    override fun initView(view: View) {
        // The arguments must hold a RoomRedBagBean under this key, as newInstance stores it, or
        // the non-null cast throws.
        val bean = arguments?.getSerializable("roomPacketList") as RoomRedBagBean
        // A null clickFrom given to newInstance is stored as null and becomes an empty string here
        // before it reaches the adapter.
        val clickFrom = arguments?.getString("clickFrom") ?: ""
        adapter = RoomRedBagListAdapter(activity, clickFrom)
        binding.recyclerView.adapter = adapter
        adapter?.addData(bean.roomInfoList)
        binding.closeView.setOnClickListener(this)
    }

    companion object {
        fun newInstance(
            roomPacketBean: RoomRedBagBean,
            clickFrom: String?
        ): TakeRedBagListFragment {
            val fragment = TakeRedBagListFragment()
            val bundle = Bundle()
            bundle.putSerializable("roomPacketList", roomPacketBean)
            bundle.putString("clickFrom", clickFrom)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onClick(v: View) {
        if (v == binding.closeView) {
            dismiss()
        }
    }
}
