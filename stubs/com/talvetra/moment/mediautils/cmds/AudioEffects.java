// Stand-in for the moment video SDK (recorder/transcoder/editor on device codecs; not served): the audio part of an edit (none).
package com.talvetra.moment.mediautils.cmds;

public class AudioEffects {
}
