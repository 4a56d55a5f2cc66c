/*
 * Shows a dialog with up to two room seat users, one in a male slot and one in a female slot, and
 * lets the viewer ask the server to bind them as a couple. newInstance packs both seat beans and a
 * room id into the fragment arguments. initView looks up the views, initData reads the arguments
 * and fills or hides each slot, and initListener sends clicks to onClick. A bind click checks that
 * both users are present and both checkboxes are ticked, then bindLover asks for confirmation and
 * bindLoverOnNet sends the request. initData and onClick use the lateinit views, so initView must
 * have run first.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.RoomResponse
import com.pelrotia.matchmaker.hongniang.utils.UserUtils
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.HongniangLevelUtil
import com.pelrotia.matchmaker.util.SingleClickUtil

class BindLoverDialogFragment : BaseDialogFragment(), View.OnClickListener {
    private lateinit var backView: View
    private lateinit var tvTitle: TextView
    private lateinit var tvNanName: TextView
    private lateinit var tvNanAddress: TextView
    private lateinit var ivNanAvatar: ImageView
    private lateinit var ivMakerNan: ImageView
    private lateinit var checkBoxNan: CheckBox

    private lateinit var tvNvName: TextView
    private lateinit var tvNvAddress: TextView
    private lateinit var ivNvAvatar: ImageView
    private lateinit var ivMakerNv: ImageView
    private lateinit var checkBoxNv: CheckBox

    private lateinit var llViewNan: View
    private lateinit var llViewNv: View
    private lateinit var tvBind: View
    private lateinit var tvEmpty: View
    private lateinit var rootView: View
    private lateinit var tvNvNumber: TextView

    /**
     * Filled only from the arguments in initData. A null seat bean means that slot is empty, and
     * the slot is hidden.
     */
    private var roomId:String? = null
    private var manInfo: RoomResponse.RoomSeatInfosBean? = null
    private var femanInfo: RoomResponse.RoomSeatInfosBean? = null

    companion object {
        /**
         * The keys "manInfo", "femanInfo" and "roomId" must match the ones initData reads. Null
         * beans and a null room id are stored as they are.
         */
        fun newInstance(
            manInfo: RoomResponse.RoomSeatInfosBean?,
            femanInfo: RoomResponse.RoomSeatInfosBean?,
            roomId: String?
        ): BindLoverDialogFragment {
            val fragment = BindLoverDialogFragment()
            val bundle = Bundle().apply {
                putSerializable("manInfo", manInfo)
                putSerializable("femanInfo", femanInfo)
                putString("roomId", roomId)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
    private fun bindLover() {
        // The request is sent only from the positive button. The negative button does nothing, so
        // this dialog stays open.
        AlertUtil.showCommonDialog(activity,
            "提示","确认将麦上用户绑定成为平台认证情侣吗？", "确定", "取消", object: AlertUtil.DialogListener{
                override fun positiveClick() {
                    bindLoverOnNet()
                }

                override fun negativeClick() {

                }

            })
    }
    @SuppressLint("CheckResult")
    private fun bindLoverOnNet() {
        // A confirm that SingleClickUtil reports as a fast repeat returns here and sends no
        // request.
        if (SingleClickUtil.isFastClick()) return
        ApiHelper.getApiService()
            .bindLover("bindLover",manInfo?.uid,femanInfo?.uid,roomId)
            .compose(TheadHelper.applySchedulers())
            .subscribe({
                // Only code 0 closes this dialog. Any other code shows the server message and
                // leaves the dialog open for another try. A request error shows a failure message.
                if(it.code == 0){
                    ToastUtil.show("绑定情侣成功")
                    dismiss()
                }else{
                    ToastUtil.show(it.msg)
                }

            },{
                ToastUtil.show("绑定情侣失败")
            })
    }
    override fun initData() {
        tvTitle.text="绑定情侣关系"
        // Each value is checked for null before the cast, because casting null with `as` to a
        // non-null type throws. A missing argument leaves the field null.
        if (arguments?.getSerializable("manInfo") != null) {
            manInfo = arguments?.getSerializable("manInfo") as RoomResponse.RoomSeatInfosBean
        }
        if (arguments?.getSerializable("femanInfo") != null) {
            femanInfo = arguments?.getSerializable("femanInfo") as RoomResponse.RoomSeatInfosBean
        }
        roomId = arguments?.getString("roomId")
        manInfo?.run{
            // The region is appended to the location with no separator. With location "A" and
            // region "B", city becomes "AB". A null location becomes an empty string.
            var city: String = location ?: ""
            var region = this.region
            if (region != null) {
                city += region

            }
            var tmpLocationText = String.format("%s岁·%scm·%s", age, height, city)

            // The city is shown only when UserUtils.isSpecificLocation accepts it. Otherwise only
            // age and height appear, so age 25 and height 170 give "25岁·170cm".
            if (UserUtils.isSpecificLocation(city)) {
                tmpLocationText = String.format("%s岁·%scm·%s", age, height, city)
            } else {
                tmpLocationText = String.format("%s岁·%scm", age, height)
            }
            tvNanName.text=name
            tvNanAddress.text=tmpLocationText
            ImageLoaderUtil.displayUrlFromFragmentWithPlaceholder(this@BindLoverDialogFragment,avatar,ivNanAvatar,R.drawable.avatar_default_all_nan)
            // The sex argument "1" is used for the male slot and "2" for the female slot.
            HongniangLevelUtil.setTypeBadgeBySex("1",makerLv,ivMakerNan)

        }?:run {
            // When there is no male user, the male slot is hidden and the female-side number view
            // is set to "1".
            tvNvNumber.text= "1"

            llViewNan.visibility=View.GONE
        }

        femanInfo?.run {
            var city: String = location ?: ""
            var region = this.region
            if (region != null) {
                city += region

            }
            var tmpLocationText = String.format("%s岁·%scm·%s", age, height, city)

            if (UserUtils.isSpecificLocation(city)) {
                tmpLocationText = String.format("%s岁·%scm·%s", age, height, city)
            } else {
                tmpLocationText = String.format("%s岁·%scm", age, height)
            }
            tvNvName.text=name
            tvNvAddress.text=tmpLocationText
            ImageLoaderUtil.displayUrlFromFragmentWithPlaceholder(this@BindLoverDialogFragment,avatar,ivNvAvatar,R.drawable.avatar_default_all_nv)
            HongniangLevelUtil.setTypeBadgeBySex("2",makerLv,ivMakerNv)
        }?:run {
            llViewNv.visibility=View.GONE
        }

        // With both seats empty, the empty view is shown and the bind view is disabled, so onClick
        // never sees a bind click. If at least one user exists, the empty view is hidden.
        if (femanInfo ==null && manInfo == null){
            tvEmpty.visibility=View.VISIBLE
            tvBind.isEnabled=false
        }else{
            tvEmpty.visibility=View.GONE
        }

    }

    override fun initListener() {
        // The back view, the bind view and the root container all use this fragment's onClick.
        backView.setOnClickListener(this)
        tvBind.setOnClickListener(this)
        rootView.setOnClickListener(this)
    }



    override fun initView(view: View?) {
        // When view is null nothing is assigned. Any later use of these lateinit fields would then
        // throw UninitializedPropertyAccessException.
        view?.let {
            backView= view.findViewById(com.pelrotia.xinpei.R.id.tv_title)
            tvTitle = it.findViewById(com.pelrotia.xinpei.R.id.tv_title)
            tvNanName = it.findViewById(R.id.tv_nan_user_name)

            tvNanAddress = it.findViewById(R.id.tv_nan_user_age)
            ivNanAvatar = it.findViewById(R.id.iv_nan_avatar)
            ivMakerNan = it.findViewById(R.id.iv_maker_nan)
            checkBoxNan = it.findViewById(R.id.check_loving_value)

            tvNvName = it.findViewById(R.id.tv_nv_user_name)
            tvNvAddress = it.findViewById(R.id.tv_nv_user_age)
            ivNvAvatar = it.findViewById(R.id.iv_nv_avatar)
            ivMakerNv = it.findViewById(R.id.iv_maker_nv)
            checkBoxNv = it.findViewById(R.id.check_nv_loving_value)
            llViewNan = it.findViewById(R.id.ll_nan)
            llViewNv = it.findViewById(R.id.ll_nv)
            tvBind = it.findViewById(R.id.tv_bind)
            tvEmpty = it.findViewById(R.id.tv_page_empty)
            rootView = it.findViewById(R.id.rl_mic_parent)
            tvNvNumber = it.findViewById(R.id.tv_nv_bind_number)
        }
    }

    override fun onClick(v: View?) {
        // The when branches compare the clicked view against the stored fields, so only the three
        // views registered in initListener match.
        when (v) {
            backView ->{ dismiss()}
            rootView ->{ dismiss()}
            tvBind ->{
                // Only one case reaches bindLover: both users present and both checkboxes ticked.
                // A missing male, a missing female, an unticked male box, or a ticked male box
                // with an unticked female box all show the same toast.
                if(manInfo == null){
                    ToastUtil.show("必须两个人才能绑定情侣哦")
                    return
                }
                if (femanInfo == null){
                    ToastUtil.show("必须两个人才能绑定情侣哦")
                }else if (femanInfo != null && manInfo != null && !checkBoxNan.isChecked){
                    ToastUtil.show("必须两个人才能绑定情侣哦")
                    return
                }else if (femanInfo != null && manInfo != null && checkBoxNan.isChecked && checkBoxNv.isChecked){
                    bindLover()
                }else{
                    ToastUtil.show("必须两个人才能绑定情侣哦")
                    return
                }


            }
        }
    }

    override fun setContentView(inflater: LayoutInflater?): View {
        // The `!!` throws if no inflater is passed. The layout is inflated with a null parent, so
        // it is not attached to any container here.
        return inflater!!.inflate(R.layout.fragment_bind_lover_dialog, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
