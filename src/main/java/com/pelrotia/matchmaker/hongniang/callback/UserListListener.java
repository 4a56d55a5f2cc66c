/*
 * Callback that receives a list of UsersBean on success, or a bare failure signal.
 */
package com.pelrotia.matchmaker.hongniang.callback;

import com.pelrotia.matchmaker.hongniang.im.beans.UsersBean;

import java.util.List;

public interface UserListListener {
    void onSuccess(List<UsersBean> list);

    void onFailure();
}
