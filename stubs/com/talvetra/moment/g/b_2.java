// Stand-in for the moment video SDK (recorder/transcoder/editor on device codecs; not served): its minified listener interfaces.
package com.talvetra.moment.g;

public final class b_2 {
    private b_2() {
    }

    public interface t {
        void a(int status, int ret, String msg);
    }

    public interface u {
        void a(float progress);

        void b();
    }

    public interface b0 {
        void a(int code, String msg);
    }

    public interface a0 {
    }

    public interface c {
    }

    public interface c0 {
    }

    public interface j_2 {
    }

    public interface m {
    }

    public interface r {
    }

    public interface v {
    }

    public interface w {
    }

    public interface x {
    }
}
