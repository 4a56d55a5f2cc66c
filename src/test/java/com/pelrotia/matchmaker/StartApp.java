/*
 * Command-line entry point that runs StartScreen under JUnit, prints each failure's trace to
 * stderr, and exits with 0 on success or 1 on failure.
 */
package com.pelrotia.matchmaker;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

public final class StartApp {

    public static void main(String[] args) {
        // Each default is set only when the property is absent, so a -D option given on the
        // command line wins.
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        if (System.getProperty("jacoco-agent.output") == null) {
            System.setProperty("jacoco-agent.output", "none");
        }
        Result result = new JUnitCore().run(StartScreen.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.out.println(result.wasSuccessful() ? "started OK" : "start FAILED");
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
