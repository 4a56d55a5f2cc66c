/*
 * Carries six string fields behind getters and setters, plus a toString that prints five of them.
 * Every accessor first calls $jacocoInit, which fetches a 14-slot probe array on first use and
 * caches it in $jacocoData. Later calls return that cached array, and each method marks its own
 * fixed slot. Getters use odd slots and setters the next even one, from 1 and 2 for VerifyToken to
 * 11 and 12 for cert_no, and toString uses 13.
 */
package com.pelrotia.matchmaker.bean;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class AliTokenResponse {
    /**
     * VerifyToken and RequestId are capitalized field names, while their accessors are
     * getVerifyToken and getRequestId; anything that reads fields by reflection sees the
     * capitalized names.
     */
    private String VerifyToken;
    private String RequestId;
    private String bizId;
    private String certifyId;
    private String name;
    private String cert_no;

    public AliTokenResponse() {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }

    public String getBizId() {
        boolean[] $jacocoInit = $jacocoInit();
        String bizId = this.bizId;
        $jacocoInit[5] = true;
        return bizId;
    }

    public String getCert_no() {
        boolean[] $jacocoInit = $jacocoInit();
        String certNo = this.cert_no;
        $jacocoInit[11] = true;
        return certNo;
    }

    public String getCertifyId() {
        boolean[] $jacocoInit = $jacocoInit();
        String certifyId = this.certifyId;
        $jacocoInit[7] = true;
        return certifyId;
    }

    public String getName() {
        boolean[] $jacocoInit = $jacocoInit();
        String name = this.name;
        $jacocoInit[9] = true;
        return name;
    }

    public String getRequestId() {
        boolean[] $jacocoInit = $jacocoInit();
        String requestId = this.RequestId;
        $jacocoInit[3] = true;
        return requestId;
    }

    public String getVerifyToken() {
        boolean[] $jacocoInit = $jacocoInit();
        String verifyToken = this.VerifyToken;
        $jacocoInit[1] = true;
        return verifyToken;
    }

    public void setBizId(String bizId) {
        boolean[] $jacocoInit = $jacocoInit();
        this.bizId = bizId;
        $jacocoInit[6] = true;
    }

    public void setCert_no(String cert_no) {
        boolean[] $jacocoInit = $jacocoInit();
        this.cert_no = cert_no;
        $jacocoInit[12] = true;
    }

    public void setCertifyId(String certifyId) {
        boolean[] $jacocoInit = $jacocoInit();
        this.certifyId = certifyId;
        $jacocoInit[8] = true;
    }

    public void setName(String name) {
        boolean[] $jacocoInit = $jacocoInit();
        this.name = name;
        $jacocoInit[10] = true;
    }

    public void setRequestId(String requestId) {
        boolean[] $jacocoInit = $jacocoInit();
        this.RequestId = requestId;
        $jacocoInit[4] = true;
    }

    public void setVerifyToken(String verifyToken) {
        boolean[] $jacocoInit = $jacocoInit();
        this.VerifyToken = verifyToken;
        $jacocoInit[2] = true;
    }

    /**
     * Prints VerifyToken, RequestId, bizId, name and cert_no, but not certifyId. A null field
     * prints as null inside the quotes, so a fresh instance starts with VerifyToken='null'.
     */
    @Override
    public String toString() {
        boolean[] $jacocoInit = $jacocoInit();
        String text = "AliTokenResponse{VerifyToken='" +
            this.VerifyToken +
            '\'' +
            ", RequestId='" +
            this.RequestId +
            '\'' +
            ", bizId='" +
            this.bizId +
            '\'' +
            ", name='" +
            this.name +
            '\'' +
            ", cert_no='" +
            this.cert_no +
            '\'' +
            '}';
        $jacocoInit[13] = true;
        return text;
    }

    private static /* synthetic */ boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes != null) {
            return probes;
        }
        // The count 14 has to be greater than the highest slot any method writes, which is 13 in
        // toString; a method writing slot 14 would throw ArrayIndexOutOfBoundsException unless
        // this count is raised.
        boolean[] $jacocoInit = Offline.getProbes(-3008306833625093345L, "com/pelrotia/matchmaker/bean/AliTokenResponse", 14);
        $jacocoData = $jacocoInit;
        return $jacocoInit;
    }

    private static transient /* synthetic */ boolean[] $jacocoData;
}
