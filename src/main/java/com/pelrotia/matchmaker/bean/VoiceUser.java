/*
 * Holds a user's sex, name and avatar as public strings.
 */
package com.pelrotia.matchmaker.bean;

public class VoiceUser {

    /**
     * sex : man
     */

    public String sex;
    public String name;
    public String avatar;
}
