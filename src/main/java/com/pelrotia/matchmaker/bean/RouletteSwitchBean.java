/*
 * Holds an int switch value plus image and link strings; fields are public yet also exposed
 * through getters, so both access paths see the same values.
 */
package com.pelrotia.matchmaker.bean;

public class RouletteSwitchBean {
    public int rouletteSwitch;
    public String rouletteImg;
    public String rouletteGoto;

    public int getRouletteSwitch() {
        return rouletteSwitch;
    }

    public String getRouletteImg() {
        return rouletteImg;
    }

    public String getRouletteGoto() {
        return rouletteGoto;
    }
}
