/*
 * Describes an effect as a GiftEffect resource, two user ids, a version-range string, an integer
 * effect type and a list of key, type and value elements. Every field is private and is reached
 * only through plain getters and setters, so any code that fills an instance must use the setters
 * or reflection. The no-argument constructor leaves every reference null and effectType at 0.
 */
package com.pelrotia.matchmaker.bean.eventbean;

import java.io.Serializable;
import java.util.List;

public class AngleEffectBean {
    private GiftEffect resource;
    private String uid;
    private String remoteUid;
    private String androidVersionRange;
    /**
     * Null until setElements is called; the getter returns this same list reference, so callers
     * share it.
     */
    private List<EffectElement> elements;
    private int effectType;
    public AngleEffectBean() {
    }

    public String getAndroidVersionRange() {
        return androidVersionRange;
    }

    public int getEffectType() {
        return effectType;
    }

    public List<EffectElement> getElements() {
        return elements;
    }

    public String getRemoteUid() {
        return remoteUid;
    }

    public GiftEffect getResource() {
        return resource;
    }

    public String getUid() {
        return uid;
    }

    public void setAndroidVersionRange(String androidVersionRange) {
        this.androidVersionRange = androidVersionRange;
    }

    public void setEffectType(int effectType) {
        this.effectType = effectType;
    }

    public void setElements(List<EffectElement> elements) {
        this.elements = elements;
    }

    public void setRemoteUid(String remoteUid) {
        this.remoteUid = remoteUid;
    }

    public void setResource(GiftEffect resource) {
        this.resource = resource;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Unlike the outer class, this nested element implements Serializable and holds three strings
     * without validation.
     */
    public static class EffectElement implements Serializable {
        private String key;
        private String type;
        private String value;

        public EffectElement() {
        }

        public String getKey() {
            return key;
        }

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setValue(String value) {
            this.value = value;
        }

    }
}
