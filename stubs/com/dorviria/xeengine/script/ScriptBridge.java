// Stand-in for the dorviria AR engine (native renderer; not served): its script bridge type.
package com.dorviria.xeengine.script;

public class ScriptBridge {
}
