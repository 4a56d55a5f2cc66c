/*
 * Relays every signal of an untyped stream to a wrapped downstream subscriber, logging errors on
 * the way. Each of onNext, onError and onComplete checks the downstream for null and forwards only
 * when it is set, so with no downstream items and completion vanish and an error is only logged.
 */
package com.talvetra.baseroom;

import com.cosmos.mdlog.MDLog;

import io.reactivex.subscribers.DisposableSubscriber;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

class ForwardingSubscriber extends DisposableSubscriber<Object> {
   // JaCoCo coverage probes
   private static transient boolean[] $jacocoData;

   final RoomHandler roomHandler;

   /**
    * Kept as a raw type, so any item is forwarded to it without a type check; a mismatched item
    * only fails inside the downstream.
    */
   final DisposableSubscriber downstream;

   ForwardingSubscriber(RoomHandler roomHandler, DisposableSubscriber downstream) {
      super();
      boolean[] probes = $jacocoInit();
      this.roomHandler = roomHandler;
      this.downstream = downstream;
      probes[0] = true;
   }

   public void onComplete() {
      boolean[] probes = $jacocoInit();
      if (this.downstream == null) {
         probes[9] = true;
      } else {
         probes[10] = true;
         this.downstream.onComplete();
         probes[11] = true;
      }

      probes[12] = true;
   }

   /**
    * The error is logged before the null check, so it is recorded even when there is no downstream
    * to receive it.
    */
   public void onError(Throwable error) {
      boolean[] probes = $jacocoInit();
      MDLog.i("RoomHandler", "error", error.toString());
      if (this.downstream == null) {
         probes[5] = true;
      } else {
         probes[6] = true;
         this.downstream.onError(error);
         probes[7] = true;
      }

      probes[8] = true;
   }

   public void onNext(Object item) {
      boolean[] probes = $jacocoInit();
      if (this.downstream == null) {
         probes[1] = true;
      } else {
         probes[2] = true;
         this.downstream.onNext(item);
         probes[3] = true;
      }

      probes[4] = true;
   }

   /**
    * Caches the thirteen-flag probe array, one slot per branch of the three null checks plus the
    * constructor.
    */
   private static boolean[] $jacocoInit() {
      boolean[] probes = $jacocoData;
      if (probes == null)
         probes = $jacocoData = Offline.getProbes(-8857945202137801127L, "com/talvetra/baseroom/RoomHandler$5", 13);
      return probes;
   }
}
