/*
 * Handles the two buttons of an AlertUtil dialog raised from a gift panel. The negative button
 * opens the recharge dialog fragment over the panel's activity. The positive button opens the
 * recharge configuration's goto URL, encoded by UriUtil, through GotoUtils.
 */
package com.pelrotia.matchmaker.hongniang.view;

import androidx.appcompat.app.AppCompatActivity;

import com.pelrotia.matchmaker.bean.RechargeSettingBean;
import com.pelrotia.matchmaker.hongniang.dialogfragment.RechargeDialogFragment;
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil;
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils;
import com.pelrotia.matchmaker.util.UriUtil;

class GiftPanelRechargeListener implements AlertUtil.DialogListener {

   final RechargeSettingBean bean;
   final String source;
   final GiftPanelFriendVideoView view;


   GiftPanelRechargeListener (GiftPanelFriendVideoView view, RechargeSettingBean bean, String source) {
      this.view = view;
      this.bean = bean;
      this.source = source;
   }

   @Override
   public void negativeClick() {
      String source = this.source;
      GiftPanelFriendVideoView view = this.view;
      AppCompatActivity activity = view.activity;
      // The category is read from the panel when the button is clicked, not when this listener is
      // built, so a later change to the panel's category is picked up.
      int rechargeType = this.view.category;
      // Shows the dialog for the panel's activity, with the stored source and the panel's
      // category as the recharge type.
      RechargeDialogFragment.showDialog(null, "", source, activity, rechargeType, null);
   }

   @Override
   public void positiveClick() {
      // The bean and its rechargeConf are only dereferenced here at click time, so both must be
      // non-null by then or this throws a NullPointerException.
      GotoUtils.openUri(this.view.activity, UriUtil.encodeGotoUrl(this.bean.rechargeConf.goto_url));
   }
}
