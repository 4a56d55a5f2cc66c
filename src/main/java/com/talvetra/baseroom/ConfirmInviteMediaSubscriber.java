/*
 * Reports the reply to a confirm-invite-media-connection request through RoomHandler. Each item
 * reaching onNext goes through handleResponse, which logs success and calls
 * RoomHandler.notifyResult; errors go to RoomHandler.notifyError. It also overrides onStart, which
 * runs when the subscription is set up, and onComplete only records a probe.
 */
package com.talvetra.baseroom;

import com.cosmos.mdlog.MDLog;

import com.talvetra.baseroom.callback.ResultCallback;

import io.reactivex.subscribers.DisposableSubscriber;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;
import org.json.JSONObject;

class ConfirmInviteMediaSubscriber extends DisposableSubscriber<JSONObject> {
   // JaCoCo coverage probes
   private static transient boolean[] $jacocoData;

   final RoomHandler roomHandler;

   final ResultCallback callback;

   ConfirmInviteMediaSubscriber(RoomHandler roomHandler, ResultCallback callback) {
      super();
      boolean[] probes = $jacocoInit();
      this.roomHandler = roomHandler;
      this.callback = callback;
      probes[0] = true;
   }

   /**
    * Logs a fixed success line, then passes the response unchanged with this handler and callback
    * to notifyResult.
    */
   public void handleResponse(JSONObject response) {
      boolean[] probes = $jacocoInit();
      MDLog.i("RoomHandler", "confirmInviteMediaConnection suc");
      probes[2] = true;
      RoomHandler.notifyResult(this.roomHandler, this.callback, response);
      probes[3] = true;
   }

   public void onComplete() {
      $jacocoInit()[5] = true;
   }

   public void onError(Throwable error) {
      boolean[] probes = $jacocoInit();
      RoomHandler.notifyError(this.roomHandler, this.callback, error);
      probes[4] = true;
   }

   public void onNext(JSONObject response) {
      boolean[] probes = $jacocoInit();
      this.handleResponse(response);
      probes[6] = true;
   }

   /**
    * DisposableSubscriber.onStart requests an unbounded number of items, so calling super keeps
    * that request; leaving it out would leave nothing requested and onNext would never run.
    */
   protected void onStart() {
      boolean[] probes = $jacocoInit();
      super.onStart();
      probes[1] = true;
   }

   /**
    * Caches the seven-flag probe array fetched on first use; the extra slot over the sibling
    * subscribers covers onStart.
    */
   private static boolean[] $jacocoInit() {
      boolean[] probes = $jacocoData;
      if (probes == null)
         probes = $jacocoData = Offline.getProbes(-5097220714612330817L, "com/talvetra/baseroom/RoomHandler$23", 7);
      return probes;
   }
}
