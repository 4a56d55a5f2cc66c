/*
 * Reports the reply to an apply-up-seat request through RoomHandler. Each JSON item that reaches
 * onNext goes to handleResponse, which logs and passes it to RoomHandler.notifyResult, and a
 * failure goes to RoomHandler.notifyError. onComplete only sets a coverage probe, so the callback
 * is reached only through those two paths.
 */
package com.talvetra.baseroom;

import com.cosmos.mdlog.MDLog;

import com.talvetra.baseroom.callback.ResultCallback;

import io.reactivex.subscribers.DisposableSubscriber;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;
import org.json.JSONObject;

class ApplyUpSeatAltSubscriber extends DisposableSubscriber<JSONObject> {
   // JaCoCo coverage probes
   private static transient boolean[] $jacocoData;

   final RoomHandler roomHandler;

   final ResultCallback callback;

   ApplyUpSeatAltSubscriber(RoomHandler roomHandler, ResultCallback callback) {
      super();
      boolean[] probes = $jacocoInit();
      this.roomHandler = roomHandler;
      this.callback = callback;
      probes[0] = true;
   }

   /**
    * The log line is fixed and carries nothing from the response; the whole JSON object is then
    * passed on unchanged with this handler and callback.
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
    * Fetches the six-flag probe array from the JaCoCo offline runtime on first use and caches it
    * in the static field, so later calls in any method reuse the same array.
    */
   private static boolean[] $jacocoInit() {
      boolean[] probes = $jacocoData;
      if (probes == null)
         probes = $jacocoData = Offline.getProbes(13535567203254298L, "com/talvetra/baseroom/RoomHandler$13", 6);
      return probes;
   }
}
