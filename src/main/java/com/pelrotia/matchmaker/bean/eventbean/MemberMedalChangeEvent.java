/*
 * Carries one boolean flag, fixed at construction but publicly writable afterwards.
 */
package com.pelrotia.matchmaker.bean.eventbean;

public class MemberMedalChangeEvent {

    //true 的时候有新勋章
    public boolean curCanReceive;

    public MemberMedalChangeEvent(boolean curCanReceive){
        this.curCanReceive = curCanReceive;
    }
}
