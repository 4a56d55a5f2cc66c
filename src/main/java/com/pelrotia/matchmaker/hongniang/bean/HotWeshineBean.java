/*
 * Holds one paged media-list response as plain mutable fields with no logic. The top-level class
 * groups three blocks: a list of items, a status block and a paging block. Each item carries an id
 * and md5 string plus two nested link sets, origin and thumb. Nothing is validated or derived, so
 * every value is exactly what the last setter or mapper stored.
 */
package com.pelrotia.matchmaker.hongniang.bean;

import java.util.List;

public class HotWeshineBean {

    /**
     * Stays null until setData is called, so callers must check it before iterating; an empty list
     * and a missing list are not told apart here.
     */
    private List<DataBean> data;
    /**
     * Stays null if the response carried no status block.
     */
    private MetaBean meta;
    private PaginationBean pagination;

    public List<DataBean> getData() {
        return data;
    }

    public MetaBean getMeta() {
        return meta;
    }

    public PaginationBean getPagination() {
        return pagination;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMeta(MetaBean meta) {
        this.meta = meta;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    /**
     * One media entry; origin and thumb are separate objects and either may be null if unset.
     */
    public static class DataBean {

        private String id;
        private String md5;
        /**
         * Holds one gif and one webp link with two int fields.
         */
        private OriginBean origin;
        /**
         * Unlike origin, adds a still variant for each of gif and webp.
         */
        private ThumbBean thumb;

        public String getId() {
            return id;
        }

        public String getMd5() {
            return md5;
        }

        public OriginBean getOrigin() {
            return origin;
        }

        public ThumbBean getThumb() {
            return thumb;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public void setOrigin(OriginBean origin) {
            this.origin = origin;
        }

        public void setThumb(ThumbBean thumb) {
            this.thumb = thumb;
        }

        /**
         * Nested as a static class, so it can be created without an enclosing DataBean.
         */
        public static class OriginBean {

            private String gif;
            private String webp;
            /**
             * Primitive ints, so an unset w or h reads as 0 rather than null; callers cannot tell
             * a missing value from a real zero.
             */
            private int w;
            private int h;

            public String getGif() {
                return gif;
            }

            public String getWebp() {
                return webp;
            }

            public int getW() {
                return w;
            }

            public int getH() {
                return h;
            }

            public void setGif(String gif) {
                this.gif = gif;
            }

            public void setWebp(String webp) {
                this.webp = webp;
            }

            public void setW(int w) {
                this.w = w;
            }

            public void setH(int h) {
                this.h = h;
            }
        }

        /**
         * The still links sit beside the animated ones; gif_still pairs with gif and webp_still
         * pairs with webp.
         */
        public static class ThumbBean {

            private String gif;
            /**
             * The underscore field name is kept as it stands, and the getter and setter names
             * repeat it.
             */
            private String gif_still;
            private String webp;
            private String webp_still;
            private int w;
            private int h;

            public String getGif() {
                return gif;
            }

            public String getGif_still() {
                return gif_still;
            }

            public String getWebp() {
                return webp;
            }

            public String getWebp_still() {
                return webp_still;
            }

            public int getW() {
                return w;
            }

            public int getH() {
                return h;
            }

            public void setGif(String gif) {
                this.gif = gif;
            }

            public void setGif_still(String gif_still) {
                this.gif_still = gif_still;
            }

            public void setWebp(String webp) {
                this.webp = webp;
            }

            public void setWebp_still(String webp_still) {
                this.webp_still = webp_still;
            }

            public void setW(int w) {
                this.w = w;
            }

            public void setH(int h) {
                this.h = h;
            }
        }
    }

    /**
     * Status is an int, so it reads 0 when absent; msg stays null.
     */
    public static class MetaBean {

        private int status;
        private String msg;

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    /**
     * All four counters are ints that default to 0, so a response without paging reads as zero
     * items on zero pages.
     */
    public static class PaginationBean {

        /**
         * The class keeps no link between totalCount, totalPage, count and offset; for example,
         * totalPage is not computed from totalCount here.
         */
        private int totalCount;
        private int totalPage;
        private int count;
        private int offset;

        public int getTotalCount() {
            return totalCount;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public int getCount() {
            return count;
        }

        public int getOffset() {
            return offset;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }
    }
}
