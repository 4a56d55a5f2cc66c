/*
 * Holds one gift effect as read from JSON through Gson: the effect type, a resource, an event id
 * and a list of image or text elements. Every constructor and accessor first gets the class's
 * JaCoCo coverage probe array and marks its own slot. The array is fetched once per class from
 * Offline.getProbes and cached in a static field. Element, the nested class, follows the same
 * pattern with its own probe array.
 */
package com.talvetra.baseroom.gift.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrotia.matchmaker.bean.eventbean.GiftEffect;

import java.util.List;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class CommonEffectInfo{
    /**
     * Static and transient, so Gson never reads or writes it. It stays null until the first
     * $jacocoInit call fills it.
     */
    private static transient boolean[] $jacocoData;
    /** * 用渐变升级动画效果 */
    public static final int EFFECT_TYPE_FRAME = 1;
    /** * 使用svga特效 */
    public static final int EFFECT_TYPE_SVGA = 2;
    /**
     * Values for Element's type field. They reuse the numbers 1 and 2 of the effect-type constants
     * above, so the two sets must be kept apart.
     */
    public static final int ELEMENT_TYPE_IMAGE = 1;
    public static final int ELEMENT_TYPE_TEXT = 2;
    @Expose
    private List<Element> elements;
    @Expose
    private GiftEffect resource;
    @Expose
    private String eventid;
    /** * 1为自增增值动画, 2为svga的礼物特效 */
    @SerializedName("effectType")
    @Expose
    private int effectType;
    /**
     * No field is set here, so effectType stays 0 until it is set or deserialized, and 0 matches
     * neither effect constant.
     */
    public CommonEffectInfo() {
        boolean [] probes = $jacocoInit();
        probes[0] = true;
    }
    public int getEffectType() {
        boolean [] probes = $jacocoInit();
        int effectType = this.effectType;
        probes[3] = true;
        return effectType;
    }
    /**
     * Returns the stored list reference itself, which is null when the JSON had no elements.
     */
    public List<Element> getElements() {
        boolean [] probes = $jacocoInit();
        List<Element> elements = this.elements;
        probes[5] = true;
        return elements;
    }
    public String getEventid() {
        boolean [] probes = $jacocoInit();
        String eventid = this.eventid;
        probes[1] = true;
        return eventid;
    }
    public GiftEffect getResource() {
        boolean [] probes = $jacocoInit();
        GiftEffect resource = this.resource;
        probes[7] = true;
        return resource;
    }
    public void setEffectType(int effectType) {
        boolean [] probes = $jacocoInit();
        this.effectType = effectType;
        probes[4] = true;
    }
    public void setElements(List<Element> elements) {
        boolean [] probes = $jacocoInit();
        this.elements = elements;
        probes[6] = true;
    }
    public void setEventid(String eventid) {
        boolean [] probes = $jacocoInit();
        this.eventid = eventid;
        probes[2] = true;
    }
    public void setResource(GiftEffect resource) {
        boolean [] probes = $jacocoInit();
        this.resource = resource;
        probes[8] = true;
    }
    /**
     * Fetches the probe array on first use and then reuses the cached one. The size 9 covers slots
     * 0 through 8: slot 0 for the constructor and one slot for each of the eight accessors.
     */
    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes == null) {
            probes = Offline.getProbes(-7007652780022908692L, "com/talvetra/baseroom/gift/bean/CommonEffectInfo", 9);
            $jacocoData = probes;
        }
        return probes;
    }
    /**
     * One image or text element, given as a key and value with a numeric type.
     */
    public static class Element{
        private static transient boolean[] $jacocoData;
        @Expose
        private int type;
        @Expose
        private String key;
        @Expose
        private String value;
        public Element() {
            boolean [] probes = $jacocoInit();
            probes[0] = true;
        }
        public String getKey() {
            boolean [] probes = $jacocoInit();
            String key = this.key;
            probes[1] = true;
            return key;
        }
        public int getType() {
            boolean [] probes = $jacocoInit();
            int type = this.type;
            probes[3] = true;
            return type;
        }
        public String getValue() {
            boolean [] probes = $jacocoInit();
            String value = this.value;
            probes[5] = true;
            return value;
        }
        public void setKey(String key) {
            boolean [] probes = $jacocoInit();
            this.key = key;
            probes[2] = true;
        }
        public void setType(int type) {
            boolean [] probes = $jacocoInit();
            this.type = type;
            probes[4] = true;
        }
        public void setValue(String value) {
            boolean [] probes = $jacocoInit();
            this.value = value;
            probes[6] = true;
        }
        /**
         * Separate cache for the nested class. The size 7 covers the constructor and the six
         * accessors.
         */
        private static boolean[] $jacocoInit() {
            boolean[] probes = $jacocoData;
            if (probes == null) {
                probes = Offline.getProbes(-907757036382644299L, "com/talvetra/baseroom/gift/bean/CommonEffectInfo$Element",
                        7);
                $jacocoData = probes;
            }
            return probes;
        }
    }
}
