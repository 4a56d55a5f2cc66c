/*
 * Flat record of one user's profile and reward figures; apprenticeReward, apprenticeNums and
 * totalReward are kept as strings, while makerLevel and canApprentice are ints that read 0 when
 * never set.
 */
package com.pelrotia.matchmaker.bean;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class AwardMaterData {
  public String uid;
  public String userName;
  public String avatarUrl;
  public int makerLevel;
  public String apprenticeReward;
  public String apprenticeNums;
  public String totalReward;
  public String liveTime;
  public String userSex;
  public int canApprentice;

  public AwardMaterData() {
    boolean[] $jacocoInit = $jacocoInit();
    $jacocoInit[0] = true;
  }

  private static /* synthetic */ boolean[] $jacocoInit() {
    boolean[] probes = $jacocoData;
    if (probes != null) {
      return probes;
    }
    boolean[] $jacocoInit = Offline.getProbes(-3403787879689138138L, "com/pelrotia/matchmaker/bean/AwardMaterData", 1);
    $jacocoData = $jacocoInit;
    return $jacocoInit;
  }

  private static transient /* synthetic */ boolean[] $jacocoData;
}
