/*
 * Subscribes to a JSON stream only to run it, dropping every item, error and completion without
 * reporting anything.
 */
package com.talvetra.baseroom;

import io.reactivex.subscribers.DisposableSubscriber;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;
import org.json.JSONObject;

class EmptyResponseSubscriber extends DisposableSubscriber<JSONObject> {
   // JaCoCo coverage probes
   private static transient boolean[] $jacocoData;

   final RoomHandler roomHandler;

   EmptyResponseSubscriber(RoomHandler roomHandler) {
      super();
      boolean[] probes = $jacocoInit();
      this.roomHandler = roomHandler;
      probes[0] = true;
   }

   /**
    * Nothing from the response is read or kept; only a coverage probe is set.
    */
   public void handleResponse(JSONObject response) {
      $jacocoInit()[1] = true;
   }

   public void onComplete() {
      $jacocoInit()[3] = true;
   }

   /**
    * Errors are swallowed here, so a failed request leaves no log or callback.
    */
   public void onError(Throwable error) {
      $jacocoInit()[2] = true;
   }

   public void onNext(JSONObject response) {
      boolean[] probes = $jacocoInit();
      this.handleResponse(response);
      probes[4] = true;
   }

   /**
    * Caches the five-flag probe array from the JaCoCo runtime on first use.
    */
   private static boolean[] $jacocoInit() {
      boolean[] probes = $jacocoData;
      if (probes == null)
         probes = $jacocoData = Offline.getProbes(5793306119496102018L, "com/talvetra/baseroom/RoomHandler$40", 5);
      return probes;
   }
}
