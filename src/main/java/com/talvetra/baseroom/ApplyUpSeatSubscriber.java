/*
 * Reports the reply to an apply-up-seat request through RoomHandler. onNext routes each JSON item
 * into handleResponse, which logs a success line and calls RoomHandler.notifyResult, and onError
 * calls RoomHandler.notifyError with the same handler and callback. Completion does nothing but
 * set a coverage probe.
 */
package com.talvetra.baseroom;

import com.cosmos.mdlog.MDLog;

import com.talvetra.baseroom.callback.ResultCallback;

import io.reactivex.subscribers.DisposableSubscriber;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;
import org.json.JSONObject;

class ApplyUpSeatSubscriber extends DisposableSubscriber<JSONObject> {
   // JaCoCo coverage probes
   private static transient boolean[] $jacocoData;

   final RoomHandler roomHandler;

   final ResultCallback callback;

   ApplyUpSeatSubscriber(RoomHandler roomHandler, ResultCallback callback) {
      super();
      boolean[] probes = $jacocoInit();
      this.roomHandler = roomHandler;
      this.callback = callback;
      probes[0] = true;
   }

   /**
    * Logs first, then hands the untouched response, this handler and the stored callback to
    * RoomHandler.notifyResult.
    */
   public void handleResponse(JSONObject response) {
      boolean[] probes = $jacocoInit();
      MDLog.i("RoomHandler", "applyUpSeat suc");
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
    * Loads the probe array of six flags once through Offline.getProbes and keeps it in the static
    * field, so each later call returns the cached array.
    */
   private static boolean[] $jacocoInit() {
      boolean[] probes = $jacocoData;
      if (probes == null)
         probes = $jacocoData = Offline.getProbes(8078015208317341484L, "com/talvetra/baseroom/RoomHandler$11", 6);
      return probes;
   }
}
