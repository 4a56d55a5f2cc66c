package com.pelrotia.matchmaker.hongniang.view;

import com.pelrotia.matchmaker.hongniang.dialogfragment.OnDismissCallback;

/**
 * Behaves like GiftPanelDismissHandler: on dismiss, reloads the held panel view's gift list.
 */
class GiftPanelDismissHandlerAlt implements OnDismissCallback {

   final GiftPanelFriendVideoView view;


   GiftPanelDismissHandlerAlt (GiftPanelFriendVideoView view) {
      this.view = view;
   }

   @Override
   public void onDismiss() {
      this.view.loadGiftList();
   }
}
