// Stand-in for the Momo mulog logging library (not served): the provider of channel and user id that the app subclasses.
package com.talvetra.momo.mulog;

public abstract class LogInfoProvider {

    protected abstract String getChannel();

    protected abstract String getUserId();
}
