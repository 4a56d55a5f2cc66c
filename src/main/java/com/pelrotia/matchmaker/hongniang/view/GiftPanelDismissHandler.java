package com.pelrotia.matchmaker.hongniang.view;

import com.pelrotia.matchmaker.hongniang.dialogfragment.OnDismissCallback;

/**
 * On dismiss, reloads the gift list of the panel view it was built with.
 */
class GiftPanelDismissHandler implements OnDismissCallback {

   final GiftPanelFriendVideoView view;


   GiftPanelDismissHandler (GiftPanelFriendVideoView view) {
      this.view = view;
   }

   @Override
   public void onDismiss() {
      this.view.loadGiftList();
   }
}
