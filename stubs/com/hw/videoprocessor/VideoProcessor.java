// Stand-in for VideoProcessor (device codecs; not served): with no codec, processing copies the input video to the output unchanged.
package com.hw.videoprocessor;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class VideoProcessor {
    private VideoProcessor() {
    }

    public static Processor processor(Context context) {
        return new Processor(context);
    }

    public static final class Processor {
        private final Context context;
        private Uri input;
        private String output;
        private int bitrate;
        private int frameRate;
        private int outWidth;
        private int outHeight;

        Processor(Context context) {
            this.context = context;
        }

        public Processor bitrate(int bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        public Processor frameRate(int frameRate) {
            this.frameRate = frameRate;
            return this;
        }

        public Processor input(Uri input) {
            this.input = input;
            return this;
        }

        public Processor output(String output) {
            this.output = output;
            return this;
        }

        public Processor outWidth(int width) {
            this.outWidth = width;
            return this;
        }

        public Processor outHeight(int height) {
            this.outHeight = height;
            return this;
        }

        /**
         * The bitrate, frame rate and output size set above are never used: the input bytes are
         * copied to the output file unchanged, whereas the VideoProcessor library re-encodes the
         * video with the device codecs.
         */
        public void process() throws Exception {
            if (input == null || output == null) {
                throw new IllegalStateException("input and output must be set");
            }
            File out = new File(output);
            File parent = out.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            try (InputStream in = open(); OutputStream os = new FileOutputStream(out)) {
                byte[] buf = new byte[64 * 1024];
                int n;
                while ((n = in.read(buf)) > 0) {
                    os.write(buf, 0, n);
                }
            }
        }

        private InputStream open() throws IOException {
            InputStream in = context.getContentResolver().openInputStream(input);
            if (in == null) {
                throw new IOException("cannot open " + input);
            }
            return in;
        }
    }
}
