/*
 * Purchase option with product id, name, coin amounts, prices, label and background URL as
 * strings, plus int is_default and first_charge values.
 */
package com.pelrotia.matchmaker.bean;

public class Item {
    private String productId;
    private String name;
    private String coin;
    private String bonusCoin;
    private String price;
    private String originalPrice;
    private String label;
    private String bgUrl;
    private int is_default;
    private int first_charge;
    /**
     * transient keeps this UI selection state out of serialization; it starts false and changes
     * only through setSelect.
     */
    private transient boolean select;

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public String getCoin() {
        return coin;
    }

    public String getBonusCoin() {
        return bonusCoin;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getLabel() {
        return label;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    /**
     * is_default() and isDefault() both return the same stored int.
     */
    public int is_default() {
        return is_default;
    }

    public int isDefault() {
        return is_default;
    }

    public int getFirst_charge() {
        return first_charge;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
