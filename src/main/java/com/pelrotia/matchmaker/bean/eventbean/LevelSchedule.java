/*
 * Serializable name and value pair with a boolean and a string customization field.
 */
package com.pelrotia.matchmaker.bean.eventbean;

import java.io.Serializable;

public class LevelSchedule implements Serializable {
    public String name;
    public String value;
    public boolean showCustomize;
    public String canCustomize;
}
