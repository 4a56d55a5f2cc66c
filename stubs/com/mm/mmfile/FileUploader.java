// Stand-in for MMFile (not served): h_2 = the log uploader interface.
package com.mm.mmfile;

import java.io.File;

public interface h_2 {
    boolean upload(File file);
}
