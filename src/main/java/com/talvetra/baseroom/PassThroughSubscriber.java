/*
 * Reports the reply to a request through RoomHandler without logging or inspecting it. onNext
 * passes each JSON item via handleResponse to RoomHandler.notifyResult, and onError hands the
 * throwable to RoomHandler.notifyError; onComplete only sets a probe.
 */
package com.talvetra.baseroom;

import io.reactivex.subscribers.DisposableSubscriber;

import com.talvetra.baseroom.callback.ResultCallback;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;
import org.json.JSONObject;

class PassThroughSubscriber extends DisposableSubscriber<JSONObject> {
   // JaCoCo coverage probes
   private static transient boolean[] $jacocoData;

   final RoomHandler roomHandler;

   final ResultCallback callback;

   PassThroughSubscriber(RoomHandler roomHandler, ResultCallback callback) {
      super();
      boolean[] probes = $jacocoInit();
      this.roomHandler = roomHandler;
      this.callback = callback;
      probes[0] = true;
   }

   /**
    * The response is forwarded exactly as received, together with this handler and the stored
    * callback.
    */
   public void handleResponse(JSONObject response) {
      boolean[] probes = $jacocoInit();
      RoomHandler.notifyResult(this.roomHandler, this.callback, response);
      probes[1] = true;
   }

   public void onComplete() {
      $jacocoInit()[3] = true;
   }

   public void onError(Throwable error) {
      boolean[] probes = $jacocoInit();
      RoomHandler.notifyError(this.roomHandler, this.callback, error);
      probes[2] = true;
   }

   public void onNext(JSONObject response) {
      boolean[] probes = $jacocoInit();
      this.handleResponse(response);
      probes[4] = true;
   }

   /**
    * Fetches the five probe flags once from the JaCoCo runtime and caches them statically.
    */
   private static boolean[] $jacocoInit() {
      boolean[] probes = $jacocoData;
      if (probes == null)
         probes = $jacocoData = Offline.getProbes(-2857811454820468035L, "com/talvetra/baseroom/RoomHandler$38", 5);
      return probes;
   }
}
