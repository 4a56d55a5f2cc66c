/*
 * Plain serializable carrier for the three string fields of a family join request.
 */
package com.pelrotia.matchmaker.bean.family;

import java.io.Serializable;

public class ReqFamilyJoin implements Serializable {
    public String familyId;
    public String invite;
    public String invited;
}
