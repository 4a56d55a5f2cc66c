// Stand-in for the dorviria media pipeline SDK (camera, GPU and codec pipeline; not served): the stream user-id source and its listener type.
package com.dorviria.piplineext.uid;

public class UidSource {
    public interface UidListener {
    }
}
