/*
 * Shows a dialog that offers two actions for a room's pair of seat occupants: binding them as
 * lovers or sharing the room. newInstance packs both seat infos, the room response and a room id
 * into the fragment arguments. initData reads these back into fields, initView binds the views,
 * and initListener routes their clicks to onClick. Each action dismisses this dialog and opens
 * another one, while a tap on the root view only dismisses it.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.RoomResponse

class BindLoverAndShareDialogFragment : BaseDialogFragment(), View.OnClickListener {
    private var manInfo: RoomResponse.RoomSeatInfosBean? = null

    private var femanInfo: RoomResponse.RoomSeatInfosBean? = null

    private lateinit var tvBindLover : TextView

    private lateinit var tvShare : TextView

    private lateinit var tvTitle : TextView

    private lateinit var llRootView : View

    private var roomResponse : RoomResponse? = null


    override fun initData() {
        // Each key is read twice. A missing key leaves its field null, and the cast throws if the
        // stored object is of another type.
        if (arguments?.getSerializable("roomResponse") != null) {
            roomResponse = arguments?.getSerializable("roomResponse") as RoomResponse
        }
        if (arguments?.getSerializable("manInfo") != null) {
            manInfo = arguments?.getSerializable("manInfo") as RoomResponse.RoomSeatInfosBean
        }
        if (arguments?.getSerializable("femanInfo") != null) {
            femanInfo = arguments?.getSerializable("femanInfo") as RoomResponse.RoomSeatInfosBean
        }
    }

    override fun initListener() {
        // These lateinit views must already be set by initView, or accessing them throws.
        tvBindLover.setOnClickListener(this)
        tvShare.setOnClickListener(this)
        llRootView.setOnClickListener(this)
    }

    override fun initView(view: View?) {
        view?.apply {
            tvBindLover = findViewById(R.id.tv_bind_lover)
            tvShare = findViewById(R.id.tv_share)
            llRootView = findViewById(R.id.rl_mic_parent)
        }
    }

    override fun setContentView(inflater: LayoutInflater?): View {
        return inflater!!.inflate(R.layout.fragment_bind_share_dialog, null)
    }

    companion object{
        fun newInstance(manInfo: RoomResponse.RoomSeatInfosBean?,
                        femanInfo: RoomResponse.RoomSeatInfosBean?,
                        roomResponse: RoomResponse?,roomId:String
        ) : BindLoverAndShareDialogFragment{
            val newFragment = BindLoverAndShareDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable("manInfo",manInfo)
            bundle.putSerializable("femanInfo",femanInfo)
            bundle.putSerializable("roomResponse",roomResponse)
            // The room id is kept only in the arguments and is read back when lovers are bound.
            bundle.putString("roomId",roomId)
            newFragment.arguments = bundle
            return newFragment
        }
    }

    override fun onClick(view: View?) {
        when(view){
            tvBindLover ->{
                dismiss()
                // The seat infos may be null and are passed on unchanged.
                BindLoverDialogFragment.newInstance(manInfo,femanInfo,arguments?.getString("roomId")).show(fragmentManager)
            }
            tvShare ->{
                // With no room response, a share tap does nothing and this dialog stays open.
                roomResponse?.let {
                    ShareDialog.newInstance(it,false).show(fragmentManager)
                    dismiss()
                }
            }
            // llRootView holds rl_mic_parent, so a tap on that layout closes the dialog.
            llRootView -> dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
