/*
 * Handles a reply that may carry a seat position: before reporting, it updates the handler's seat
 * state, then passes the reply through RoomHandler.notifyResult. onNext routes each JSON item into
 * handleResponse, onError goes to RoomHandler.notifyError, and onComplete only sets a probe.
 */
package com.talvetra.baseroom;

import io.reactivex.subscribers.DisposableSubscriber;

import com.talvetra.baseroom.callback.ResultCallback;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;
import org.json.JSONObject;

class SeatPositionSubscriber extends DisposableSubscriber<JSONObject> {
   // JaCoCo coverage probes
   private static transient boolean[] $jacocoData;

   final RoomHandler roomHandler;

   final ResultCallback callback;

   SeatPositionSubscriber(RoomHandler roomHandler, ResultCallback callback) {
      super();
      boolean[] probes = $jacocoInit();
      this.roomHandler = roomHandler;
      this.callback = callback;
      probes[0] = true;
   }

   /**
    * The seat is updated before notifyResult, so whatever the callback triggers already sees the
    * new position; a reply with no "data" object skips the update but is still reported.
    */
   public void handleResponse(JSONObject response) {
      boolean[] probes = $jacocoInit();
      JSONObject data = response.optJSONObject("data");
      if (data != null) {
         // optInt returns 0 when "position" is missing or not a number, so {"data":{}} leads to
         // updateSeat(1, 0), while {"data":{"position":3}} leads to updateSeat(1, 3).
         int position = data.optInt("position");
         this.roomHandler.updateSeat(1, position);
      }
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
    * Fetches the six-flag probe array lazily and caches it in the static field.
    */
   private static boolean[] $jacocoInit() {
      boolean[] probes = $jacocoData;
      if (probes == null)
         probes = $jacocoData = Offline.getProbes(-8027390670912092583L, "com/talvetra/baseroom/RoomHandler$17", 6);
      return probes;
   }
}
