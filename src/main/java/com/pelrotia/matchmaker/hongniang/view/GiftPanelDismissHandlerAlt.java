package com.pelrotia.matchmaker.hongniang.view;

import com.pelrotia.matchmaker.hongniang.dialogfragment.OnDismissCallback;

/**
 * Behaves like GiftPanelDismissHandler: on dismiss, calls access$10400 on the held panel view.
 */
class GiftPanelDismissHandlerAlt implements OnDismissCallback {

   final GiftPanelFriendVideoView view;


   GiftPanelDismissHandlerAlt (GiftPanelFriendVideoView view) {
      this.view = view;
   }

   @Override
   public void onDismiss() {
      GiftPanelFriendVideoView.access$10400(this.view);
   }
}
