/*
 * Gson type token for Map<String, Long>, used by MessageFragment.loadDialogShownUids to parse the
 * stored uid-to-time map.
 */
package com.pelrotia.matchmaker.hongniang.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class ShownUidsTypeToken extends TypeToken<Map<String, Long>> {
    final MessageFragment fragment;

    ShownUidsTypeToken(MessageFragment messageFragment) {
        this.fragment = messageFragment;
    }
}
