// Stand-in for the media log SDK (media pipeline telemetry; not served): a logger type the app's codec interfaces name.
package com.talvetra.medialog;

public interface MediaLogListener {
}
