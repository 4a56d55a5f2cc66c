/*
 * Keeps two FIFO queues of red bags and reports their heads to a FamilyRedBagListener: pending
 * bags wait on a countdown, outgoing bags are ready to show. Pending bags are reported through
 * onDelayedBag by peeking, so they stay queued until tick() moves the head into the outgoing
 * queue. Outgoing bags are handed to onOutgoingBag by polling, which removes them, and while
 * paused they pile up until resuming releases one.
 */
package com.pelrotia.matchmaker.hongniang.activity.familychat

import com.pelrotia.matchmaker.bean.FamilyDelayRedBagBean

class FamilyRedBagManager(listener: FamilyRedBagListener) {
    var listener: FamilyRedBagListener = listener
    var paused = false
        set(paused) {
            field = paused
            if (paused) {
                // do nothing
            }else {
                listener.onOutgoingBag(pollOutgoingBag())
            }
        }

    private val pendingBags: java.util.LinkedList<FamilyDelayRedBagBean> = java.util.LinkedList<FamilyDelayRedBagBean>()
    private val outgoingBags: java.util.LinkedList<FamilyDelayRedBagBean> = java.util.LinkedList<FamilyDelayRedBagBean>()

    private fun peekPendingBag(): FamilyDelayRedBagBean? {
        return if (pendingBags.size > 0) pendingBags.peekFirst() else null
    }

    private fun pollOutgoingBag(): FamilyDelayRedBagBean? {
        return if (outgoingBags.size > 0) outgoingBags.pollFirst() else null
    }


    fun clear() {
        pendingBags.clear()
        outgoingBags.clear()
        paused = false
    }

    fun enqueueOutgoingBag(bag: FamilyDelayRedBagBean?) {
        if (bag == null) return

        outgoingBags.offerLast(bag)
        // Size 1 means the queue was empty, so only the first bag is dispatched; later bags wait
        // for an unpause.
        if (outgoingBags.size == 1) {
            if (paused) {
                // do nothing
            }else {
                listener.onOutgoingBag(pollOutgoingBag())
            }
        }
    }

    fun enqueueDelayedBag(bag: FamilyDelayRedBagBean?) {
        if (bag == null) return

        pendingBags.offerLast(bag)
        if (pendingBags.size == 1) {
            listener.onDelayedBag(peekPendingBag())
        }
    }

    fun enqueueOutgoingBags(bags: List<FamilyDelayRedBagBean>?) {
        if (bags == null) return

        outgoingBags.addAll(bags)
        if (paused) {

        } else {
            listener.onOutgoingBag(pollOutgoingBag())
        }

    }

    fun enqueueDelayedBags(bags: List<FamilyDelayRedBagBean>?) {
        if (bags == null) return

        pendingBags.addAll(bags)
        listener.onDelayedBag(peekPendingBag())
    }

    fun tick() {
        if (pendingBags.size == 0) return

        // The expired head moves to the outgoing queue, and the next head's delay is then counted
        // down.
        enqueueOutgoingBag(pendingBags.pollFirst())
        if (pendingBags.size <= 0) return

        val nextBag = peekPendingBag()
        nextBag?.let {
            // delayTime is in seconds and timeStamp in milliseconds: a delayTime of 30 with a
            // timeStamp 12000 ms old gives 18.
            val counted = it.delayTime - (System.currentTimeMillis() - it.timeStamp) / 1000
            nextBag.delayTime = counted
            if(nextBag.delayTime<=0) {
                enqueueOutgoingBag(nextBag)
                // The bag is dequeued only after being handed out, so it is read from the head
                // while still queued.
                pendingBags.pollFirst()
            } else {
                listener.onDelayedBag(it)
            }
        }
    }

}
