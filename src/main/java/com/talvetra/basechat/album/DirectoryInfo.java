/*
 * Holds one album folder's id, display name, cover path and the photos gathered in it; the builder
 * sets the text fields, and photos only accumulate through addPhoto.
 */
package com.talvetra.basechat.album;

import com.pelrotia.matchmaker.bean.Photo;

import java.util.ArrayList;
import java.util.List;

public class DirectoryInfo {
    private String id;
    private String name;
    private String coverPath;
    /**
     * Final and created empty, so getPhotos never returns null; duplicate photos are not filtered
     * out.
     */
    private final List<Photo> photos = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    /**
     * Returns the list itself, so changes a caller makes show up in this folder.
     */
    public List<Photo> getPhotos() {
        return photos;
    }

    public void addPhoto(Photo photo) {
        photos.add(photo);
    }
}
