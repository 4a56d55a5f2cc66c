/*
 * Holds one constant, DEFAULT_FLAG, equal to 1.
 */
package com.pelrotia.matchmaker.hongniang.view.floatview;

public final class VoiceMatchFloatViewKt {
  public static final int DEFAULT_FLAG = 0x1;
}
