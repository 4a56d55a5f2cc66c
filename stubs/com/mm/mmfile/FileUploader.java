// Stand-in for MMFile (not served): the log uploader interface.
package com.mm.mmfile;

import java.io.File;

public interface FileUploader {
    boolean upload(File file);
}
