// Stand-in for the dorviria media pipeline SDK (camera, GPU and codec pipeline; not served).
package com.dorviria.pipline.monitor;

public class PipelineMonitor {
}
