/*
 * Holds the beauty panel's model: a list of beauty sliders, a list of makeup groups, one filter
 * selection and one makeup-style selection. Filter and MakeupStyle each keep their choices in a
 * list. They copy the chosen entry into their own fields through changeData, which is the only way
 * those fields change, since they have no setters. BeautyEffectStore builds one instance, resets
 * values to their defaults and writes parsed values into it before pushing them to a live engine.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment.beautypanel.bean;

import java.util.List;

/**
 * Any of the four parts may be null; BeautyEffectStore creates a missing list or selection on
 * demand before writing to it.
 */
public class ByteDanceEntity {
    /**
     * Saved values are matched to items by key and only the first match is updated, so a second
     * item with the same key never changes.
     */
    private List<Beauty> beauty;
    /**
     * Each Makeup is a group whose children sit in its own list; the group's key and each child's
     * key and value are sent to the engine.
     */
    private List<Makeup> makeup;
    private Filter filter;
    private MakeupStyle makeupStyle;

    public List<Beauty> getBeauty() {
        return beauty;
    }

    public void setBeauty(List<Beauty> beauty) {
        this.beauty = beauty;
    }

    public List<Makeup> getMakeup() {
        return makeup;
    }

    public void setMakeup(List<Makeup> makeup) {
        this.makeup = makeup;
    }

    public Filter getFilter() {
        return filter;
    }

    public void setFilter(Filter filter) {
        this.filter = filter;
    }

    public MakeupStyle getMakeupStyle() {
        return makeupStyle;
    }

    public void setMakeupStyle(MakeupStyle makeupStyle) {
        this.makeupStyle = makeupStyle;
    }

    /**
     * One adjustable effect. BeautyEffectStore seeds each one with value equal to defaultValue,
     * max 1 and min left at 0; a reset copies defaultValue back into value.
     */
    public static class Beauty {
        private String id;
        private String key;
        private String name;
        private String icon;
        /**
         * The current strength, sent to the engine together with id and key; setting it does not
         * clamp it to min or max.
         */
        private float value;
        /**
         * A reset restores this into value; for the built-in whiten item it is 0.3.
         */
        private float defaultValue;
        private float max;
        private float min;
        private float decay;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public float getValue() {
            return value;
        }

        public void setValue(float value) {
            this.value = value;
        }

        public float getDefaultValue() {
            return defaultValue;
        }

        public void setDefaultValue(float defaultValue) {
            this.defaultValue = defaultValue;
        }

        public float getMax() {
            return max;
        }

        public void setMax(float max) {
            this.max = max;
        }

        public float getMin() {
            return min;
        }

        public void setMin(float min) {
            this.min = min;
        }

        public float getDecay() {
            return decay;
        }

        public void setDecay(float decay) {
            this.decay = decay;
        }
    }

    /**
     * A fresh Filter has a null key, which BeautyEffectStore treats as no filter selected.
     */
    public static class Filter {
        private String id;
        private String key;
        private String name;
        private float value;
        /**
         * BeautyEffectStore rebuilds the choices with an untouched first entry at 0, followed by
         * one entry for each downloaded filter folder at 0.5.
         */
        private List<FilterEntity> list;

        public String getId() {
            return id;
        }

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public float getValue() {
            return value;
        }

        public List<FilterEntity> getList() {
            return list;
        }

        /**
         * Replaces the choices without touching the selection, so the selected key may no longer
         * appear in the new list.
         */
        public void setList(List<FilterEntity> list) {
            this.list = list;
        }

        /**
         * Copies only id, key, name and value; the entry's icon, default, range and decay are not
         * kept. A null entry leaves the selection as it was. Example: an entry with key Filter_a
         * and value 0.8 makes getKey() Filter_a and getValue() 0.8.
         */
        public void changeData(FilterEntity entity) {
            if (entity == null) {
                return;
            }
            id = entity.getId();
            key = entity.getKey();
            name = entity.getName();
            value = entity.getValue();
        }

        /**
         * One selectable filter; its value is the intensity that becomes the selection's value
         * through changeData.
         */
        public static class FilterEntity {
            private String id;
            private String key;
            private String name;
            private String icon;
            private float value;
            private float defaultValue;
            private float max;
            private float min;
            private float decay;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public float getValue() {
                return value;
            }

            public void setValue(float value) {
                this.value = value;
            }

            public float getDefaultValue() {
                return defaultValue;
            }

            public void setDefaultValue(float defaultValue) {
                this.defaultValue = defaultValue;
            }

            public float getMax() {
                return max;
            }

            public void setMax(float max) {
                this.max = max;
            }

            public float getMin() {
                return min;
            }

            public void setMin(float min) {
                this.min = min;
            }

            public float getDecay() {
                return decay;
            }

            public void setDecay(float decay) {
                this.decay = decay;
            }
        }
    }

    /**
     * The same class serves for a group and for its items, nested through list.
     */
    public static class Makeup {
        private String id;
        private String key;
        private String name;
        private String icon;
        private float value;
        private float defaultValue;
        private float max;
        private float min;
        private float decay;
        /**
         * Children of a group. A reset returns each child's value to its default, and each child
         * is sent as (group key, child key, child value).
         */
        private List<Makeup> list;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public float getValue() {
            return value;
        }

        public void setValue(float value) {
            this.value = value;
        }

        public float getDefaultValue() {
            return defaultValue;
        }

        public void setDefaultValue(float defaultValue) {
            this.defaultValue = defaultValue;
        }

        public float getMax() {
            return max;
        }

        public void setMax(float max) {
            this.max = max;
        }

        public float getMin() {
            return min;
        }

        public void setMin(float min) {
            this.min = min;
        }

        public float getDecay() {
            return decay;
        }

        public void setDecay(float decay) {
            this.decay = decay;
        }

        public List<Makeup> getList() {
            return list;
        }

        public void setList(List<Makeup> list) {
            this.list = list;
        }

        /**
         * Copies all nine scalar fields from other but leaves list alone, so a group keeps its own
         * children even when copied from one with different children; null is ignored.
         */
        public void changeData(Makeup other) {
            if (other == null) {
                return;
            }
            id = other.getId();
            key = other.getKey();
            name = other.getName();
            icon = other.getIcon();
            value = other.getValue();
            defaultValue = other.getDefaultValue();
            max = other.getMax();
            min = other.getMin();
            decay = other.getDecay();
        }
    }

    /**
     * The selected makeup style with its choices; as in Filter, its scalar fields change only
     * through changeData.
     */
    public static class MakeupStyle {
        private String id;
        private String key;
        private String name;
        private String filterKey;
        private float value;
        private float filterValue;
        private List<MakeupStyleEntity> list;

        public String getId() {
            return id;
        }

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public String getFilterKey() {
            return filterKey;
        }

        public float getValue() {
            return value;
        }

        public float getFilterValue() {
            return filterValue;
        }

        public List<MakeupStyleEntity> getList() {
            return list;
        }

        /**
         * Replaces the choices without touching the current selection.
         */
        public void setList(List<MakeupStyleEntity> list) {
            this.list = list;
        }

        /**
         * Copies id, key, name, filterKey, value and filterValue; the entry's icon, default,
         * range, decay and filterDisable are not carried over. Null leaves the selection
         * unchanged.
         */
        public void changeData(MakeupStyleEntity entity) {
            if (entity == null) {
                return;
            }
            id = entity.getId();
            key = entity.getKey();
            name = entity.getName();
            filterKey = entity.getFilterKey();
            value = entity.getValue();
            filterValue = entity.getFilterValue();
        }

        /**
         * Carries a filter key and filter value of its own besides the style's value; changeData
         * copies both into the selection.
         */
        public static class MakeupStyleEntity {
            private String id;
            private String key;
            private String name;
            private String icon;
            private float value;
            private float defaultValue;
            private float max;
            private float min;
            private float decay;
            private String filterKey;
            private float filterValue;
            private boolean filterDisable;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public float getValue() {
                return value;
            }

            public void setValue(float value) {
                this.value = value;
            }

            public float getDefaultValue() {
                return defaultValue;
            }

            public void setDefaultValue(float defaultValue) {
                this.defaultValue = defaultValue;
            }

            public float getMax() {
                return max;
            }

            public void setMax(float max) {
                this.max = max;
            }

            public float getMin() {
                return min;
            }

            public void setMin(float min) {
                this.min = min;
            }

            public float getDecay() {
                return decay;
            }

            public void setDecay(float decay) {
                this.decay = decay;
            }

            public String getFilterKey() {
                return filterKey;
            }

            public void setFilterKey(String filterKey) {
                this.filterKey = filterKey;
            }

            public float getFilterValue() {
                return filterValue;
            }

            public void setFilterValue(float filterValue) {
                this.filterValue = filterValue;
            }

            public boolean isFilterDisable() {
                return filterDisable;
            }

            public void setFilterDisable(boolean filterDisable) {
                this.filterDisable = filterDisable;
            }
        }
    }
}
