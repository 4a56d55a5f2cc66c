/*
 * Three-string key/value/type record. Its toString quotes each value, so a null field prints as
 * 'null' inside quotes.
 */
package com.pelrotia.matchmaker.bean;

public class GuardGiftEffect {
    public String value;
    public String key;
    public String type;

    @Override
    public String toString() {
        return "GuardGiftEffect{" +
                "value='" + value + '\'' +
                ", key='" + key + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
