/*
 * Builds and rewrites in-app goto links, and wraps UTF-8 URL encoding and decoding. A link whose
 * host is WebView_Page_Protocol carries its target page in a sourceURL value after a fixed prefix.
 * encodeGotoUrl and appendParamsToGotoUrl cut that prefix off as plain text, work on the rest and
 * put it back percent-encoded, while links with other hosts pass through them unchanged. The
 * append methods insert one key right after the first '?' and then run the result through
 * encodeGotoUrl. The other helpers read a MediaStore file path, parse a query string into a map,
 * and encode or decode text, giving an empty string when decoding fails.
 */
package com.pelrotia.matchmaker.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class UriUtil {
    /**
     * Puts remoteUid as the first query parameter, right after the first '?'; a
     * WebView_Page_Protocol link gets it in its source URL instead. Returns content
     * unchanged if either argument is empty.
     */
    public static String appendRemoteUid(String content, String remoteUid) {
        if (StringUtils2.isEmpty(content) || StringUtils2.isEmpty(remoteUid)) {
            return content;
        }
        // Such links keep their query inside the sourceURL value, so the key is added there
        // through appendParamsToGotoUrl.
        if ("WebView_Page_Protocol".equals(Uri.parse(content).getHost())) {
            HashMap<String, String> params = new HashMap<>();
            params.put("remoteUid", remoteUid);
            return appendParamsToGotoUrl(content, params);
        }
        String encodeStr = "";
        if (content.contains("?")) { //param already exist
            int index = content.indexOf("?");
            if (index == content.length() - 1) { //no param
                encodeStr = content + "remoteUid=" + remoteUid;
            } else { //has already param
                // Example: content p?a=1 with remoteUid 7 becomes p?remoteUid=7&a=1.
                encodeStr = content.substring(0, index + 1) + "remoteUid=" + remoteUid + "&" + content.substring(index + 1);
            }

        } else {
            encodeStr = content + "?remoteUid=" + remoteUid;
        }
        // encodeGotoUrl rewrites only WebView_Page_Protocol links, so for other hosts the built
        // string comes back as is.
        return encodeGotoUrl(encodeStr);
    }

    /**
     * Same rules as appendRemoteUid for links other than WebView_Page_Protocol, but with the
     * roomId key.
     */
    public static String appendRoomId(String content, String roomId) {
        if (StringUtils2.isEmpty(content) || StringUtils2.isEmpty(roomId)) {
            return content;
        }
        String encodeStr = "";
        if (content.contains("?")) { //param already exist
            int index = content.indexOf("?");
            if (index == content.length() - 1) { //no param
                encodeStr = content + "roomId=" + roomId;
            } else { //has already param
                // Example: p?a=1 with roomId 9 becomes p?roomId=9&a=1, and content p without '?'
                // gives p?roomId=9.
                encodeStr = content.substring(0, index + 1) + "roomId=" + roomId + "&" + content.substring(index + 1);
            }

        } else {
            encodeStr = content + "?roomId=" + roomId;
        }
        return encodeGotoUrl(encodeStr);
    }

    public static String encodeGotoUrl(String content) {
        // Empty input yields an empty string rather than null.
        if (TextUtils.isEmpty(content)) return "";
        Uri uri = Uri.parse(content);
        String encodeStr = "";
        if ("WebView_Page_Protocol".equals(uri.getHost())) {
            // replace removes every copy of the prefix, not only a leading one, and the rest is
            // encoded whole: a sourceURL of p?x=1 becomes p%3Fx%3D1.
            String sourceUrl = content.replace("goto://WebView_Page_Protocol?sourceURL=", "");
            encodeStr = "goto://WebView_Page_Protocol?sourceURL=" + encodeUrl(sourceUrl);
        } else {
            return content;
        }
        return encodeStr;
    }

    /**
     * Adds params to the page inside a WebView_Page_Protocol link's sourceURL, keeping any '#'
     * fragment last, and returns the link with that sourceURL encoded; other links come back
     * unchanged and an empty sourceURL gives an empty string.
     */
    public static String appendParamsToGotoUrl(String content, HashMap<String, String> params) {
        if (StringUtils2.isEmpty(content)) return "";
        Uri uri = Uri.parse(content);
        String encodeStr = "";
        if ("WebView_Page_Protocol".equals(uri.getHost())) {
            String sourceUrl = content.replace("goto://WebView_Page_Protocol?sourceURL=", "");
            if (StringUtils2.isEmpty(sourceUrl)) return "";
            StringBuilder paramsBuilder = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                paramsBuilder.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
            }
            // Joins entries as k=v with '&' and drops the trailing '&'; params needs at least one
            // entry, because an empty map makes substring(0, -1) throw. HashMap iteration order
            // decides the order of several entries.
            String paramStr = paramsBuilder.toString().substring(0, paramsBuilder.toString().length() - 1);
            String deepCopyStr = "";
            if (sourceUrl.contains("?")) {
                // Params go before the last '#': p?a=1#f becomes p?a=1&k=v#f. A '#' at index 0
                // does not count here.
                if (sourceUrl.lastIndexOf("#") > 0) {
                    int index = sourceUrl.lastIndexOf("#");
                    String sourcePart = sourceUrl.substring(0, index);
                    String hashPart = sourceUrl.substring(index);
                    deepCopyStr = sourcePart + "&" + paramStr + hashPart;
                } else {
                    String endChar = sourceUrl.substring(sourceUrl.length() - 1);
                    // A trailing '&' is reused rather than doubled: p?a=1& becomes p?a=1&k=v.
                    if ("&".equals(endChar)) {
                        deepCopyStr = sourceUrl + paramStr;
                    } else {
                        deepCopyStr = sourceUrl + "&" + paramStr;
                    }
                }
            } else if (sourceUrl.lastIndexOf("#") > 0) {
                int index = sourceUrl.lastIndexOf("#");
                // Without a query, the params open a new one before the fragment: p#f becomes
                // p?k=v#f.
                deepCopyStr = sourceUrl.substring(0, index) + "?" + paramStr + sourceUrl.substring(index);
            } else {
                deepCopyStr = sourceUrl + "?" + paramStr;
            }
            encodeStr = "goto://WebView_Page_Protocol?sourceURL=" + encodeUrl(deepCopyStr);
        } else {
            return content;
        }
        return encodeStr;
    }

    /**
     * Returns the MediaStore DATA column of the first row, or null when the query finds no rows;
     * the cursor is closed either way, and a null cursor from the resolver throws
     * NullPointerException.
     */
    public static String getFilePathFromUri(Context context, Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                return cursor.getString(column_index);
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    public static String decodeUrl(String s) {
        String ret = "";
        try {
            // '+' decodes to a space and %XX escapes as UTF-8 bytes; a malformed escape or a null
            // input is caught below and gives an empty string.
            String new_s = URLDecoder.decode(s, "utf-8");
            ret = new_s;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Throwable ignored) {

        }
        return ret;
    }

    public static String encodeUrl(String s) {
        String ret = "";
        // Empty input gives an empty string; otherwise spaces become '+' and reserved characters
        // become %XX, so a b/c gives a+b%2Fc.
        if (!StringUtils2.isEmpty(s)) {
            try {
                ret = URLEncoder.encode(s, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Splits the query on '&' and each pair at its first '=', decoding both sides: a=1&b=x%20y
     * gives a=1 and b=x y, and a=b=c gives key a with value b=c. A later duplicate key replaces an
     * earlier one. A pair without '=', or a URL with no query, makes the call return null.
     */
    public static HashMap<String, String> parseQueryParams(URL paramsUrl) {
        try {
            HashMap<String, String> params = new HashMap<>();
            String query = paramsUrl.getQuery();
            String[] paramsArray = query.split("&");
            for (String pair : paramsArray) {
                int index = pair.indexOf("=");
                params.put(URLDecoder.decode(pair.substring(0, index), "UTF-8"), URLDecoder.decode(pair.substring(index + 1), "UTF-8"));
            }
            return params;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Alias for encodeUrl; decode below likewise calls decodeUrl.
     */
    public static String encode(String s) {
        return encodeUrl(s);
    }

    public static String decode(String s) {
        return decodeUrl(s);
    }
}
