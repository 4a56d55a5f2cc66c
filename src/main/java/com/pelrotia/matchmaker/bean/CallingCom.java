/*
 * Flat record of one call's totals, times and tips, with money amounts as doubles and several
 * flags and ids kept as strings; the no-arg constructor only marks its probe.
 */
package com.pelrotia.matchmaker.bean;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class CallingCom {
  public String isShow;
  public String callGiftTotal;
  public String callFreeCard;
  public double freeExtAwardIntegral;
  public double callAwardMoney;
  public double callMoney;
  /**
   * callEndTime and callStartTime are boxed Long and can be null, so unboxing them into a long
   * throws NullPointerException; callTime and ptime are primitives and read 0 instead.
   */
  public Long callEndTime;
  public double freeExtAward;
  public String newLogic;
  public String tips;
  public Long callStartTime;
  public long callTime;
  public double callGiftMoney;
  public String callAwardMoneyIntegral;
  public double callMoneyIntegral;
  public double callGiftMoneyIntegral;
  public int isRating;
  public String noFaceTips;
  public String noFaceCardTips;
  public long ptime;
  public String entranceType;
  public String originRoomMode;
  public String originRoomId;

  public CallingCom() {
    boolean[] $jacocoInit = $jacocoInit();
    $jacocoInit[0] = true;
  }

  private static /* synthetic */ boolean[] $jacocoInit() {
    boolean[] probes = $jacocoData;
    if (probes != null) {
      return probes;
    }
    boolean[] $jacocoInit = Offline.getProbes(5680006857891901118L, "com/pelrotia/matchmaker/bean/CallingCom", 1);
    $jacocoData = $jacocoInit;
    return $jacocoInit;
  }

  private static transient /* synthetic */ boolean[] $jacocoData;
}
