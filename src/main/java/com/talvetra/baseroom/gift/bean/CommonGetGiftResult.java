/*
 * Result holder whose nested OperationData carries an icon and a url string; both classes expose
 * getters only, with no setters.
 */
package com.talvetra.baseroom.gift.bean;

public class CommonGetGiftResult {
    private OperationData operationData;

    public OperationData getOperationData() {
        return operationData;
    }

    public static class OperationData {
        private String icon;
        private String url;

        public String getIcon() {
            return icon;
        }

        public String getUrl() {
            return url;
        }
    }
}
