/*
 * Turns the reply to a create-room request into a direct call on the callback, without going
 * through RoomHandler.notifyResult. onNext hands each JSON item to handleResponse, which reads the
 * code and message and converts the whole reply into a Map with RoomHandler's Gson, while onError
 * reports a fixed code with the error message. Both paths check for a null callback themselves and
 * skip it when absent.
 */
package com.talvetra.baseroom;

import com.cosmos.mdlog.MDLog;

import com.talvetra.baseroom.callback.ResultCallback;

import io.reactivex.subscribers.DisposableSubscriber;

import java.util.Map;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;
import org.json.JSONObject;

class CreateRoomSubscriber extends DisposableSubscriber<JSONObject> {
   // JaCoCo coverage probes
   private static transient boolean[] $jacocoData;

   final RoomHandler roomHandler;

   final ResultCallback callback;

   CreateRoomSubscriber(RoomHandler roomHandler, ResultCallback callback) {
      super();
      boolean[] probes = $jacocoInit();
      this.roomHandler = roomHandler;
      this.callback = callback;
      probes[0] = true;
   }

   /**
    * Result comes from three reads: optInt("ec") yields 0 when the key is missing, optString("em")
    * gives the message, and the JSON text is reparsed by Gson into a Map using
    * roomHandler.mapType. For {"ec":0,"em":"ok"} the callback gets 0, "ok" and a two-entry map;
    * Gson maps JSON numbers to Double in such a Map.
    */
   public void handleResponse(JSONObject response) {
      boolean[] probes = $jacocoInit();
      MDLog.i("RoomHandler", "createRoom suc");
      if (this.callback == null) {
         probes[1] = true;
      } else {
         probes[2] = true;
         this.callback.callback(response.optInt("ec"), response.optString("em"), (Map)RoomHandler.getGson(this.roomHandler).fromJson(response.toString(), this.roomHandler.mapType));
         probes[3] = true;
      }

      probes[4] = true;
   }

   public void onComplete() {
      $jacocoInit()[9] = true;
   }

   /**
    * Failures are reported with the fixed code 10000, the throwable's message (which may be null)
    * and a null map, so a callback must not rely on the map being present.
    */
   public void onError(Throwable error) {
      boolean[] probes = $jacocoInit();
      if (this.callback == null) {
         probes[5] = true;
      } else {
         probes[6] = true;
         this.callback.callback(10000, error.getMessage(), (Map)null);
         probes[7] = true;
      }

      probes[8] = true;
   }

   public void onNext(JSONObject response) {
      boolean[] probes = $jacocoInit();
      this.handleResponse(response);
      probes[10] = true;
   }

   /**
    * Fetches the eleven-flag probe array once and caches it in the static field.
    */
   private static boolean[] $jacocoInit() {
      boolean[] probes = $jacocoData;
      if (probes == null)
         probes = $jacocoData = Offline.getProbes(240535004236293229L, "com/talvetra/baseroom/RoomHandler$7", 11);
      return probes;
   }
}
