/*
 * Response carrying a list of entry items; each item is identified for equality only by its
 * integer id.
 */
package com.pelrotia.matchmaker.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeEntryResponse {
    public List<EntryBean> entry;

    public static class EntryBean {
        public int id;
        public String name;
        public String url;
        public String text;
        /**
         * goto is a reserved word in Java, so Gson maps the JSON key "goto" onto gotoText.
         */
        @SerializedName("goto")
        public String gotoText;

        /**
         * The id-only constructor lets a bare key object be built for lookups, e.g.
         * entry.indexOf(new EntryBean(3)) finds the item whose id is 3.
         */
        public EntryBean(int id) {
            this.id = id;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // The exact-class check makes a subclass instance never equal to an EntryBean, even
            // with the same id.
            if (obj == null || EntryBean.class != obj.getClass()) {
                return false;
            }
            EntryBean bean = (EntryBean) obj;
            // Two beans with the same id are equal even if name, url or text differ, so a HashSet
            // keeps only one of them.
            return this.id == bean.id;
        }

        @Override
        public int hashCode() {
            // Returning id keeps hashCode consistent with equals.
            return id;
        }
    }
}
