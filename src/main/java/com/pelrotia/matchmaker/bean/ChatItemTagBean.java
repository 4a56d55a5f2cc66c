/*
 * Profile data for a chat item: name, avatar, sex, age, city, two status strings, text, chat
 * topics and two label groups. All values are strings or lists in public fields with getters, so
 * numbers such as age stay as text. SelfLabelsBean and ExpectLabelsBean share one shape, a name
 * plus a list of ExpectLabelsBean.TagsBeanX entries.
 */
package com.pelrotia.matchmaker.bean;

import java.util.List;

public class ChatItemTagBean {
    public String userName;
    public String avatar;
    public String sex;
    public String age;
    public String cityName;
    public String realPersonStatus;
    public String realStatus;
    public String text;
    public List<String> chatTopic;
    public SelfLabelsBean selfLabels;
    public ExpectLabelsBean expectLabels;

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getCityName() {
        return cityName;
    }

    public String getRealPersonStatus() {
        return realPersonStatus;
    }

    public String getRealStatus() {
        return realStatus;
    }

    public String getText() {
        return text;
    }

    public List<String> getChatTopic() {
        return chatTopic;
    }

    public SelfLabelsBean getSelfLabels() {
        return selfLabels;
    }

    public ExpectLabelsBean getExpectLabels() {
        return expectLabels;
    }

    /**
     * Reuses ExpectLabelsBean's tag type rather than declaring its own, so both groups hold the
     * same kind of tag.
     */
    public static class SelfLabelsBean {
        public String name;
        public List<ExpectLabelsBean.TagsBeanX> tags;

        public String getName() {
            return name;
        }

        public List<ExpectLabelsBean.TagsBeanX> getTags() {
            return tags;
        }
    }

    public static class ExpectLabelsBean {
        public String name;
        public List<TagsBeanX> tags;

        public String getName() {
            return name;
        }

        public List<TagsBeanX> getTags() {
            return tags;
        }

        /**
         * One tag: an id and its text content, both strings.
         */
        public static class TagsBeanX {
            public String tag_id;
            public String tag_content;

            public String getTag_id() {
                return tag_id;
            }

            public String getTag_content() {
                return tag_content;
            }
        }
    }
}
