// Stand-in for the Photon push SDK (push server backed, not served): keeps the tags set per alias, delivers no pushes.
package com.cosmos.photon.push;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class PhotonPushManager {
    private static final PhotonPushManager INSTANCE = new PhotonPushManager();

    private final Map<String, Set<String>> tagsByAlias = new HashMap<>();

    private PhotonPushManager() {
    }

    public static PhotonPushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setTagToAlias(String alias, String tag) {
        if (alias == null || tag == null) {
            return;
        }
        Set<String> tags = tagsByAlias.get(alias);
        if (tags == null) {
            tags = new LinkedHashSet<>();
            tagsByAlias.put(alias, tags);
        }
        tags.add(tag);
    }

    public synchronized void removeTagToAlias(String alias, String tag) {
        Set<String> tags = tagsByAlias.get(alias);
        if (tags != null) {
            tags.remove(tag);
        }
    }

    public synchronized void unAlias(String alias) {
        tagsByAlias.remove(alias);
    }
}
