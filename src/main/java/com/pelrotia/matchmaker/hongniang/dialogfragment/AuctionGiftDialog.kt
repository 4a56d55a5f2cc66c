/*
 * Shows a dialog that offers to send a gift, using a RelationValueBean passed through the fragment
 * arguments. newInstance stores the bean under "relationBean", and initView reads it back, binds
 * views by id and fills one of two panels. One panel shows the relation: both avatars, their
 * borders, relation level, value and remaining days. The other shows only the provider's avatar
 * and a new relation name. initListener attaches listeners only if initView has already filled the
 * button fields, because it reaches them through safe calls. Sending posts a SendSalerGiftEvent on
 * the default EventBus and then dismisses.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.talvetra.svgaplayer.view.MomoSVGAImageView
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.eventbean.SendSalerGiftEvent
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.activity.gift.RelationValueBean
import com.pelrotia.matchmaker.hongniang.view.roundedimageview.RoundedImageView
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.util.RoomModeTipUtils
import com.pelrotia.matchmaker.util.StringUtils2
import org.greenrobot.eventbus.EventBus

class AuctionGiftDialog : BaseDialogFragment() {
    private var closeButton: TextView? = null
    private var relationHeadImage: RoundedImageView? = null
    private var selfHeadImage: RoundedImageView? = null
    private var userHeadImage: RoundedImageView? = null
    private var remoteNameRelationText: TextView? = null
    private var selfNameText: TextView? = null
    private var remoteNameText: TextView? = null
    private var messageDesText: TextView? = null
    private var relationValueText: TextView? = null
    private var messageDesRelationText: TextView? = null
    private var relationTimeoutText: TextView? = null
    private var positiveButton: AppCompatImageView? = null
    private var relationLayout: ConstraintLayout? = null
    private var fightLayout: ConstraintLayout? = null
    /**
     * Stays null when the arguments lack "relationBean" or hold another type; initView then fills
     * neither panel and leaves both at their layout visibility.
     */
    private var relationValueBean: RelationValueBean? = null
    private var salerAvatarBorder: ImageView? = null
    private var selfAvatarBorder: ImageView? = null
    private var avatarBorder: ImageView? = null
    private var borderSvga: MomoSVGAImageView? = null
    private var selfBorderSvga: MomoSVGAImageView? = null
    private var salerBorderSvga: MomoSVGAImageView? = null

    companion object {
        /**
         * A null bean is stored as is; initView's type check then rejects it, so the dialog shows
         * no user data.
         */
        fun newInstance(bean: RelationValueBean?): AuctionGiftDialog {
            val bundle = Bundle()
            bundle.putSerializable("relationBean", bean)
            val dialog = AuctionGiftDialog()
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun initData() {

    }


    override fun initListener() {
        closeButton?.setOnClickListener {
            onCloseClick(it)
        }

        positiveButton?.setOnClickListener {
            onSendGiftClick(it)
        }
    }

    private fun onCloseClick(it: View?) {
        dismiss()
    }


    /**
     * The event is built with no arguments, so subscribers get no data from it; it is posted
     * before dismiss so they receive it while the dialog is still closing.
     */
    private fun onSendGiftClick(it: View?) {
        val event = SendSalerGiftEvent()
        EventBus.getDefault().post(event)
        dismiss()
    }


    override fun initView(view: View?) {
        // Any click on the root view that no child view consumes closes the dialog, the same as
        // the close button.
        view?.setOnClickListener {
            onRootClick(it)
        }
        arguments?.let {
            val bean = it.getSerializable("relationBean")
            if (bean is RelationValueBean) {
                relationValueBean = bean
            }
        }
        closeButton = view?.findViewById(R.id.tv_close)

        relationHeadImage = view?.findViewById(R.id.iv_user_head_relation)

        selfHeadImage = view?.findViewById(R.id.iv_user_head_self)

        userHeadImage = view?.findViewById(R.id.iv_user_head)

        // This id and the avatar-border id below come from the com.pelrotia.xinpei R class, not
        // this module's R.
        relationValueText = view?.findViewById(com.pelrotia.xinpei.R.id.tv_relation_value)

        remoteNameRelationText = view?.findViewById(R.id.tv_remote_name_relation)

        remoteNameText = view?.findViewById(R.id.tv_remote_name)

        selfNameText = view?.findViewById(R.id.tv_self_name)

        relationTimeoutText = view?.findViewById(R.id.tv_relation_timeout)

        messageDesText = view?.findViewById(R.id.tv_message_des_tip)

        messageDesRelationText = view?.findViewById(R.id.tv_message_des_tip_relation)

        positiveButton = view?.findViewById(R.id.tv_btn_positive)

        relationLayout = view?.findViewById(R.id.cs_relation_layout)

        fightLayout = view?.findViewById(R.id.cs_try_fight_layout)

        salerAvatarBorder = view?.findViewById(R.id.iv_avatar_border_saler)

        selfAvatarBorder = view?.findViewById(R.id.iv_avatar_border_self)

        avatarBorder = view?.findViewById(com.pelrotia.xinpei.R.id.iv_avatar_border)

        salerBorderSvga = view?.findViewById(R.id.svga_border_saler)

        selfBorderSvga = view?.findViewById(R.id.svga_border_self)

        borderSvga = view?.findViewById(R.id.svga_border)

        relationValueBean?.let {

            // An existing relation value shows the relation layout, otherwise the try-fight layout
            if (StringUtils2.isNotEmpty(it.historyRelationVal)) {
                relationLayout?.visibility = View.VISIBLE
                fightLayout?.visibility = View.GONE
                ImageLoaderUtil.displayAvatar(context, it.providerAvatar, relationHeadImage, it.providerSex)
                ImageLoaderUtil.displayAvatar(
                    context, HiGameKit.getInstance().currentUserAvatar, selfHeadImage, HiGameKit.getInstance().currentUserSex
                )

                // The !! on selfAvatarBorder requires the layout to contain
                // R.id.iv_avatar_border_self, or a NullPointerException is thrown; the same holds
                // for the saler and plain borders below.
                RoomModeTipUtils.setRoomBadge(
                    selfBorderSvga,
                    selfAvatarBorder!!,
                    HiGameKit.getInstance().user.userProfile.iconBorder,
                    HiGameKit.getInstance().user.userProfile.iconUrl
                )

                RoomModeTipUtils.setRoomBadge(salerBorderSvga, salerAvatarBorder!!, it.iconBorder, it.iconUrl)

                // The level number and relation name are joined with no separator, e.g. level 3
                // and a name "Friend" give "Lv3Friend".
                messageDesRelationText?.text = "Lv" + it.historyRelationLv + it.historyRelationName
                // historyRelationVal must be numeric text, since toLong throws
                // NumberFormatException otherwise; e.g. "1200" becomes 1200 before
                // StringUtils2.formatNumber formats it.
                relationValueText?.text = StringUtils2.formatNumber(it.historyRelationVal!!.toLong())
                relationTimeoutText?.text = it.historyRelationDay
                // Names longer than five characters are cut to their first six plus "...", e.g.
                // "Alexandra" (9 characters) becomes "Alexan..."; the !! requires providerName to
                // be non-null.
                if (it.providerName!!.length > 5) {
                    remoteNameRelationText?.text = (it.providerName!!.substring(0, 6) + "...")
                } else {
                    remoteNameRelationText?.text = it.providerName
                }

                // The current user's name follows the same cut, taken from HiGameKit rather than
                // the bean.
                if (HiGameKit.getInstance().currentUserName.length > 5) {
                    selfNameText?.text = (HiGameKit.getInstance().currentUserName.substring(0, 6) + "...")
                } else {
                    selfNameText?.text = HiGameKit.getInstance().currentUserName
                }
            } else {
                // Chosen when StringUtils2 finds no historical relation value, so only the
                // provider is shown.
                relationLayout?.visibility = View.GONE
                fightLayout?.visibility = View.VISIBLE

                ImageLoaderUtil.displayAvatar(context, it.providerAvatar, userHeadImage, it.providerSex)
                RoomModeTipUtils.setRoomBadge(borderSvga, avatarBorder!!, it.iconBorder, it.iconUrl)

                if (it.providerName!!.length > 5) {
                    remoteNameText?.text = (it.providerName!!.substring(0, 6) + "...")
                } else {
                    remoteNameText?.text = it.providerName
                }

                // In this panel the tip shows the bean's newRelationName instead of the historical
                // level and name.
                messageDesText?.text = it.newRelationName
            }
        }

    }

    private fun onRootClick(it: View?) {
        dismiss()
    }


    override fun setContentView(inflater: LayoutInflater?): View {
        // The layout is inflated with no parent; inflater!! throws if the base class passes null.
        return inflater!!.inflate(R.layout.dialog_auction_gift_layout, null)
    }
}
