/*
 * An empty class with only a no-argument constructor, so its type alone carries meaning.
 */
package com.pelrotia.matchmaker.bean.eventbean;

public class FinishMatchVoiceChatEndActivity {
    public FinishMatchVoiceChatEndActivity() {
    }
}
