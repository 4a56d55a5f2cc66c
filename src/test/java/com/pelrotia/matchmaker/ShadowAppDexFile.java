// Stand-in for the APK's dex file on the host: its entries are the classes in the class path's directories, as a phone's dex lists the app's classes (ARouter's start-up scan reads them).
package com.pelrotia.matchmaker;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import dalvik.system.DexFile;

/**
 * Registered as a Robolectric shadow of DexFile. Both constructors and close do nothing, so no
 * file is ever opened.
 */
@Implements(DexFile.class)
public class ShadowAppDexFile {

    /**
     * The file name is ignored, so every instance lists the same classes.
     */
    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected void __constructor__(File file) {
    }

    @Implementation
    protected Enumeration<String> entries() throws IOException, URISyntaxException {
        List<String> names = new java.util.ArrayList<>();
        // Each root the class loader returns for the empty resource name is considered, but only
        // file: roots are walked, so classes inside jars are not listed.
        for (URL root : Collections.list(ShadowAppDexFile.class.getClassLoader().getResources(""))) {
            if (!"file".equals(root.getProtocol())) {
                continue;
            }
            Path dir = Paths.get(root.toURI());
            try (Stream<Path> files = Files.walk(dir)) {
                // Relative paths become class names: dir/com/a/B.class gives "com.a.B", and a
                // nested class keeps its suffix, as in "com.a.B$C". The 6 removed characters are
                // ".class".
                names.addAll(files.map(f -> dir.relativize(f).toString())
                        .filter(f -> f.endsWith(".class"))
                        .map(f -> f.substring(0, f.length() - 6).replace(File.separatorChar, '.'))
                        .collect(Collectors.toList()));
            }
        }
        // Names come out in class-loader root order, and a class present in two roots is listed
        // twice.
        return Collections.enumeration(names);
    }

    @Implementation
    protected void close() {
    }
}
