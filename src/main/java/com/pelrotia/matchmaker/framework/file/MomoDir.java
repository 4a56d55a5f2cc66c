package com.pelrotia.matchmaker.framework.file;

/**
 * The app's folders under its storage root; toString gives the relative path, "%s" standing for
 * the signed-in user's folder.
 */
public enum MomoDir {
    TALVETRA_AVATAR_THUMB("avatar/thumb"),
    TALVETRA_USERS_CURRENT_EDIT_IMAGE("users/%s/edit_image"),
    TALVETRA_USERS_CURRENT_MOMENTVIDEO("users/%s/moment_video");

    private final String path;

    MomoDir(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return path;
    }
}
