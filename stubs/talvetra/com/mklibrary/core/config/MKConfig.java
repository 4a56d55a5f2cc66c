// Stand-in for the MK web container SDK's settings (not served): keeps what the app configures.
package talvetra.com.mklibrary.core.config;

import android.app.Application;

import talvetra.com.mklibrary.core.d.c.ImageLoader;
import talvetra.com.mklibrary.core.safety.SafetyListener;
import talvetra.com.mklibrary.core.utils.MKFeatureSwitch;
import talvetra.com.mklibrary.core.utils.MKUserIdProvider;

public class MKConfig {
    public interface UserAgentProvider {
        String getUserAgent();
    }

    private static MKConfig current;
    private static Application application;

    private String rootDir;
    private String mkDir;
    private String appDir;
    private boolean debug;
    private boolean logEnabled;
    private ImageLoader imageLoader;
    private MKFeatureSwitch featureSwitch;
    private MKUserIdProvider userIdProvider;
    private SafetyListener safetyListener;
    private UserAgentProvider userAgentProvider;

    public static void init(Application app, MKConfig config) {
        application = app;
        current = config;
    }

    public static MKConfig get() {
        return current;
    }

    public static Application getApplication() {
        return application;
    }

    public MKConfig setRootDir(String rootDir) {
        this.rootDir = rootDir;
        return this;
    }

    public MKConfig setMkDir(String mkDir) {
        this.mkDir = mkDir;
        return this;
    }

    public MKConfig setAppDir(String appDir) {
        this.appDir = appDir;
        return this;
    }

    public MKConfig setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public MKConfig setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
        return this;
    }

    public MKConfig setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public MKConfig setFeatureSwitch(MKFeatureSwitch featureSwitch) {
        this.featureSwitch = featureSwitch;
        return this;
    }

    public MKConfig setUserIdProvider(MKUserIdProvider userIdProvider) {
        this.userIdProvider = userIdProvider;
        return this;
    }

    public MKConfig setSafetyListener(SafetyListener safetyListener) {
        this.safetyListener = safetyListener;
        return this;
    }

    public MKConfig setUserAgentProvider(UserAgentProvider userAgentProvider) {
        this.userAgentProvider = userAgentProvider;
        return this;
    }

    public String getRootDir() {
        return rootDir;
    }

    public boolean isDebug() {
        return debug;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public MKFeatureSwitch getFeatureSwitch() {
        return featureSwitch;
    }

    public MKUserIdProvider getUserIdProvider() {
        return userIdProvider;
    }

    public SafetyListener getSafetyListener() {
        return safetyListener;
    }

    public UserAgentProvider getUserAgentProvider() {
        return userAgentProvider;
    }
}
