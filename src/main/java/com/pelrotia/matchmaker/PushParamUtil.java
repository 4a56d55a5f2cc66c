/*
 * Returns the directory AppDirectories.getMomoDir resolves for a MomoDir, letting its exceptions
 * propagate.
 */
package com.pelrotia.matchmaker;

import com.pelrotia.matchmaker.framework.file.MomoDir;

import java.io.File;

public class PushParamUtil {

    public static File getDirectory(MomoDir momoDir) throws Exception {
        return AppDirectories.getMomoDir(momoDir);
    }
}
