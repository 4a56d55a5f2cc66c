/*
 * Two public flags: enabled starts true, visible starts false.
 */
package com.pelrotia.matchmaker.bind;

public class MyUserData {
    public boolean enabled = true;
    public boolean visible = false;
}
