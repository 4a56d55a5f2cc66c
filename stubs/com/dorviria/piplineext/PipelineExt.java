// Stand-in for the dorviria media pipeline SDK (camera, GPU and codec pipeline; not served): the pipeline extension and its data callback type.
package com.dorviria.piplineext;

public class PipelineExt {
    public interface DataCallback {
    }
}
