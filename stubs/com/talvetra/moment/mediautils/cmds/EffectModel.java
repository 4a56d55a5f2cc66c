// Stand-in for the moment video SDK (recorder/transcoder/editor on device codecs; not served): an edit of one media file, written as a command for the transcoder.
package com.talvetra.moment.mediautils.cmds;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EffectModel {
    private String mediaPath;
    private VideoEffects videoEffects;
    private AudioEffects audioEffects;

    public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }

    public void setVideoEffects(VideoEffects videoEffects) {
        this.videoEffects = videoEffects;
    }

    public void setAudioEffects(AudioEffects audioEffects) {
        this.audioEffects = audioEffects;
    }

    public static String toEffectCmd(EffectModel model) {
        JSONObject json = new JSONObject();
        try {
            json.put("mediaPath", model.mediaPath);
            JSONArray cuts = new JSONArray();
            if (model.videoEffects != null) {
                for (VideoCut cut : model.videoEffects.getVideoCuts()) {
                    JSONObject c = new JSONObject();
                    c.put("media", cut.getMedia());
                    c.put("start", cut.getStart());
                    c.put("end", cut.getEnd());
                    cuts.put(c);
                }
            }
            json.put("cuts", cuts);
        } catch (JSONException e) {
            return "";
        }
        return json.toString();
    }
}
