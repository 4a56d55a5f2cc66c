// Stand-in for the build's generated flags (generated at build time, absent): a release build.
package app.build.config;

public final class BuildFlags {
    public static final boolean DEBUG = false;

    private BuildFlags() {
    }
}
