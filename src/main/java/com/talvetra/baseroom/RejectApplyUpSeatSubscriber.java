/*
 * Reports the reply to a reject-apply-up-seat request through RoomHandler. onNext feeds each JSON
 * item to handleResponse, which logs the "em" field and calls RoomHandler.notifyResult; onError
 * calls RoomHandler.notifyError with the throwable. onComplete only records a coverage probe.
 */
package com.talvetra.baseroom;

import com.cosmos.mdlog.MDLog;

import com.talvetra.baseroom.callback.ResultCallback;

import io.reactivex.subscribers.DisposableSubscriber;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;
import org.json.JSONObject;

class RejectApplyUpSeatSubscriber extends DisposableSubscriber<JSONObject> {
   // JaCoCo coverage probes
   private static transient boolean[] $jacocoData;

   final RoomHandler roomHandler;

   final ResultCallback callback;

   RejectApplyUpSeatSubscriber(RoomHandler roomHandler, ResultCallback callback) {
      super();
      boolean[] probes = $jacocoInit();
      this.roomHandler = roomHandler;
      this.callback = callback;
      probes[0] = true;
   }

   /**
    * The "em" value is read with optString, so a reply lacking it still logs and still reaches
    * notifyResult unchanged.
    */
   public void handleResponse(JSONObject response) {
      boolean[] probes = $jacocoInit();
      MDLog.i("RoomHandler", "rejectApplyUpSeat =" + response.optString("em"));
      probes[1] = true;
      RoomHandler.notifyResult(this.roomHandler, this.callback, response);
      probes[2] = true;
   }

   public void onComplete() {
      $jacocoInit()[4] = true;
   }

   public void onError(Throwable error) {
      boolean[] probes = $jacocoInit();
      RoomHandler.notifyError(this.roomHandler, this.callback, error);
      probes[3] = true;
   }

   public void onNext(JSONObject response) {
      boolean[] probes = $jacocoInit();
      this.handleResponse(response);
      probes[5] = true;
   }

   /**
    * Obtains the six-flag probe array on first use and reuses the cached static array afterwards.
    */
   private static boolean[] $jacocoInit() {
      boolean[] probes = $jacocoData;
      if (probes == null)
         probes = $jacocoData = Offline.getProbes(-6976594706223537727L, "com/talvetra/baseroom/RoomHandler$19", 6);
      return probes;
   }
}
