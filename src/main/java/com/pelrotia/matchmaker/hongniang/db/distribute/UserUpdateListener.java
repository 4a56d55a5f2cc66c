/*
 * Gives UserListListener a separate type name; it declares no methods of its own.
 */
package com.pelrotia.matchmaker.hongniang.db.distribute;

import com.pelrotia.matchmaker.hongniang.callback.UserListListener;

public interface UserUpdateListener extends UserListListener {
}
