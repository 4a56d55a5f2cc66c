/*
 * Serializable holder for a single family id string.
 */
package com.pelrotia.matchmaker.bean;

import java.io.Serializable;

public class FamilyCreate implements Serializable {
    public String familyId;
}
