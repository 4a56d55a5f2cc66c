/*
 * Holds sharing options read from a JSON string. The JSON constructor fills about half the fields
 * from keys such as "url", "text", "pic", "callback", "title", "sdk", "sdk_text", "web_source" and
 * "resource". The remaining public fields are left for direct assignment. toString lists every
 * field for logging.
 */
package com.pelrotia.matchmaker.mk.util;

import java.util.List;

import org.json.JSONObject;

public class WebShareParams
{

    public static final int MODE_DEFAULT = 0;
    public static final int MODE_SDK = 1;


    //分享部分
    public String shareUrl;
    public String sharePicUrl;
    public String shareText;
    public String currentUrl;
    public String callBack;

    public String name;
    public String shareTitle;
    public List<String> sharePicUrls;
    public String resource;
    /**
     * The JSON constructor overwrites this with optInt("sdk"), which yields 0, i.e. MODE_DEFAULT,
     * when the key is absent.
     */
    public int shareMode = MODE_DEFAULT;
    public int hideMode;
    public String siteId;
    public String parentSiteId;
    public String syncFriendList;
    public String defaultContent;
    public String webSource;
    public String quickChatChannelId;
    public String partyChannelId;



    public WebShareParams(String jsondata)
    {
        try
        {
            JSONObject jsonObject = new JSONObject(jsondata);

            //分享部分
            shareUrl = jsonObject.optString("url");//H5页的分享链接
            // After a successful parse, optString gives an empty string rather than null for a
            // missing key.
            shareText = jsonObject.optString("text");
            sharePicUrl = jsonObject.optString("pic");

            callBack = jsonObject.optString("callback");
            shareTitle = jsonObject.optString("title");
            shareMode = jsonObject.optInt("sdk");
            defaultContent = jsonObject.optString("sdk_text"); //默认文案
            webSource = jsonObject.optString("web_source");



            if (jsonObject.has("resource")) {
                // If "resource" is present but not an object, optJSONObject returns null and
                // toString throws. The catch below then leaves resource null but keeps the fields
                // already read.
                resource = jsonObject.optJSONObject("resource").toString();
            }
        } catch (Exception e)
        {
        }
    }

    @Override
    public String toString() {
        return "WebShareParams{" +
                "shareUrl='" + shareUrl + '\'' +
                ", sharePicUrl='" + sharePicUrl + '\'' +
                ", shareText='" + shareText + '\'' +
                ", currentUrl='" + currentUrl + '\'' +
                ", callBack='" + callBack + '\'' +
                ", name='" + name + '\'' +
                ", shareTitle='" + shareTitle + '\'' +
                ", sharePicUrls=" + sharePicUrls +
                ", resource='" + resource + '\'' +
                ", shareMode=" + shareMode +
                ", hideMode=" + hideMode +
                ", siteId='" + siteId + '\'' +
                ", parentSiteId='" + parentSiteId + '\'' +
                ", syncFriendList='" + syncFriendList + '\'' +
                ", defaultContent='" + defaultContent + '\'' +
                ", webSource='" + webSource + '\'' +
                ", quickChatChannelId='" + quickChatChannelId + '\'' +
                ", partyChannelId='" + partyChannelId + '\'' +
                '}';
    }

    /**
     * This leaves every field at its default, so callers can fill them in directly.
     */
    public WebShareParams(){

    }
}
