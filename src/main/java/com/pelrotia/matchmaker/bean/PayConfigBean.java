/*
 * Holds the recharge options as a list of RechargeListDTO. Each option has a price string, a coin
 * count, a product id, sort and isDefault ints, and display strings. The list lives in a field
 * named infos but is read and written through getRechargeList and setRechargeList.
 * IosRechargeListDTO is a separate option shape that uses a name instead of label, bgUrl and
 * extText.
 */
package com.pelrotia.matchmaker.bean;

import java.util.List;

public class PayConfigBean {

    private List<RechargeListDTO> infos;

    /**
     * Returns the stored list reference itself, or null if nothing was set.
     */
    public List<RechargeListDTO> getRechargeList() {
        return infos;
    }

    /**
     * Keeps the caller's list as is without copying, so later changes to it show through
     * getRechargeList.
     */
    public void setRechargeList(List<RechargeListDTO> infos) {
        this.infos = infos;
    }

    public static class RechargeListDTO {

        private String bgUrl;
        private String label;
        private int coin;
        /**
         * Kept as an int rather than a boolean, and this class attaches no meaning to its values.
         */
        private int isDefault;
        private String extText;
        /**
         * Price stays a string while coin is an int, and no conversion between them happens here.
         */
        private String price;
        private String productId;
        private int sort;

        public String getBgUrl() {
            return bgUrl;
        }

        public void setBgUrl(String bgUrl) {
            this.bgUrl = bgUrl;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        public String getExtText() {
            return extText;
        }

        public void setExtText(String extText) {
            this.extText = extText;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }

    /**
     * Shares coin, isDefault, productId and sort with RechargeListDTO but carries a name in place
     * of label, bgUrl and extText.
     */
    public static class IosRechargeListDTO {

        private String price;        //展示的商品金额
        private String name;         //展示的商品名称
        private int coin;
        private int isDefault;
        private String productId;    //和苹果后台配置的商品 id 一致

        private int sort;

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }


        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

    }
}
