package com.pelrotia.matchmaker.hongniang.view;

import com.pelrotia.matchmaker.hongniang.dialogfragment.OnDismissCallback;

/**
 * On dismiss, calls access$10400 on the panel view it was built with.
 */
class GiftPanelDismissHandler implements OnDismissCallback {

   final GiftPanelFriendVideoView view;


   GiftPanelDismissHandler (GiftPanelFriendVideoView view) {
      this.view = view;
   }

   @Override
   public void onDismiss() {
      GiftPanelFriendVideoView.access$10400(this.view);
   }
}
