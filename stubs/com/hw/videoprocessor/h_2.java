// Stand-in for VideoProcessor's minified entry (device codecs; not served): with no codec, processing copies the input video to the output unchanged.
package com.hw.videoprocessor;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class h_2 {
    private h_2() {
    }

    public static d_2 f(Context context) {
        return new d_2(context);
    }

    public static final class d_2 {
        private final Context context;
        private Uri input;
        private String output;
        private int bitrate;
        private int frameRate;
        private int outWidth;
        private int outHeight;

        d_2(Context context) {
            this.context = context;
        }

        public d_2 p(int bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        public d_2 t(int frameRate) {
            this.frameRate = frameRate;
            return this;
        }

        public d_2 v(Uri input) {
            this.input = input;
            return this;
        }

        public d_2 A(String output) {
            this.output = output;
            return this;
        }

        public d_2 z(int width) {
            this.outWidth = width;
            return this;
        }

        public d_2 y(int height) {
            this.outHeight = height;
            return this;
        }

        public void B() throws Exception {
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
