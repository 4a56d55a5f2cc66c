/*
 * Describes one HTTP request: target URL, headers, form params, a string body with its MediaType,
 * a single file, a list of multipart files, an int id and an arbitrary tag. Callers fill a Builder
 * and call build(), which passes the builder to the private constructor. Afterwards, setters and
 * the post-file helpers change the instance in place.
 */
package com.dorviria.xscan.net.http.params;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

public class RequestParams implements Serializable {
    private String content;
    private File file;
    private Map<String, String> headers;
    /**
     * Stays 0 unless setId is called on the builder or on the instance.
     */
    private int id;
    private MediaType mediaType;
    private Map<String, String> params;
    private List<PostFile> postFiles;
    private Object tag;
    private String url;

    /**
     * One multipart part: the form field name, the file name to report, and the file on disk. It
     * doesn't override equals, so remove() matches only the same instance.
     */
    public static final class PostFile {
        public String fieldName;
        public String fileName;
        public File file;

        public PostFile(String fieldName, String fileName, File file) {
            this.fieldName = fieldName;
            this.fileName = fileName;
            this.file = file;
        }
    }

    /**
     * Each setter returns the builder so calls can be chained; any field never set stays null, or
     * 0 for id.
     */
    public static final class Builder {
        private String content;
        private File file;
        private Map<String, String> headers;
        private int id;
        private MediaType mediaType;
        private Map<String, String> params;
        private List<PostFile> postFiles;
        private Object tag;
        private String url;

        public Builder setId(int id) {
            this.id = id;
            return this;
        }

        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setHeaders(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public Builder setFile(File file) {
            this.file = file;
            return this;
        }

        public Builder setMediaType(MediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public Builder setPostFiles(List<PostFile> postFiles) {
            this.postFiles = postFiles;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public RequestParams build() {
            return new RequestParams(this);
        }
    }

    /**
     * Copies references, not contents: maps, lists and files given to the builder are the same
     * objects the instance holds, so changing them later changes this request.
     */
    private RequestParams(Builder builder) {
        this.id = builder.id;
        this.tag = builder.tag;
        this.url = builder.url;
        this.headers = builder.headers;
        this.params = builder.params;
        this.file = builder.file;
        this.mediaType = builder.mediaType;
        this.postFiles = builder.postFiles;
        this.content = builder.content;
    }

    public int getId() {
        return this.id;
    }

    public File getFile() {
        return this.file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public List<PostFile> getPostFiles() {
        return this.postFiles;
    }

    public Object getTag() {
        return this.tag;
    }

    public void setPostFiles(List<PostFile> postFiles) {
        this.postFiles = postFiles;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Creates the list lazily, e.g. a null list plus one part gives a new ArrayList of size 1. If
     * a list came through setPostFiles, the part is appended to that caller-owned list.
     */
    public void addPostFile(PostFile postFile) {
        if (this.postFiles == null) {
            this.postFiles = new ArrayList<>();
        }
        this.postFiles.add(postFile);
    }

    public void addAllPostFiles(List<PostFile> files) {
        // Null or empty input leaves postFiles untouched, so an unset list stays null rather than
        // becoming empty.
        if (files != null && !files.isEmpty()) {
            if (this.postFiles == null) {
                this.postFiles = new ArrayList<>();
            }
            this.postFiles.addAll(files);
        }
    }

    public void remove(PostFile postFile) {
        List<PostFile> list = this.postFiles;
        if (list != null) {
            // Removes the first equal element; with PostFile's identity equality, that means the
            // very same object.
            list.remove(postFile);
        }
    }

    public void clearPostFiles() {
        List<PostFile> list = this.postFiles;
        // Empties an existing list but keeps it non-null; a null list stays null.
        if (list != null && !list.isEmpty()) {
            this.postFiles.clear();
        }
    }

    public Map<String, String> getHeaders() {
        return this.headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public String getUrl() {
        return this.url;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Map<String, String> getParams() {
        return this.params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public MediaType getMediaType() {
        return this.mediaType;
    }

    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }
}
