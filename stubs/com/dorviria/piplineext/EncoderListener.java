// Stand-in for the dorviria media pipeline SDK (camera, GPU and codec pipeline; not served).
package com.dorviria.piplineext;

public interface EncoderListener {
}
