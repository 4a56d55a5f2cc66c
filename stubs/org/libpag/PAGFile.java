// Stand-in for libpag (animation renderer; the served artifact's native library can't load under Robolectric): a loaded animation file, null when the file can't be read.
package org.libpag;

import android.content.res.AssetManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class PAGFile {
    private final String path;

    private PAGFile(String path) {
        this.path = path;
    }

    public static PAGFile Load(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        return new PAGFile(path);
    }

    public static PAGFile Load(AssetManager assets, String fileName) {
        if (assets == null || fileName == null) {
            return null;
        }
        try (InputStream ignored = assets.open(fileName)) {
            return new PAGFile("assets://" + fileName);
        } catch (IOException e) {
            return null;
        }
    }
}
