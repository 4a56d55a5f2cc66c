// Stand-in for the dorviria media pipeline SDK (camera, GPU and codec pipeline; not served): an encoder output session.
package com.dorviria.pipline;

public class CodecSession {
}
