/*
 * Groups a token, action, group id and uid list.
 */
package com.pelrotia.matchmaker.bean;

import java.util.List;

public class KickBean {
    public String app_csrf_token;
    public String action;
    public String groupId;
    public List<String> uids;
}
