/*
 * A callback with no arguments and no result, run by CommandHolder.
 */
package com.pelrotia.matchmaker.command;

public interface Command {
    void call();
}
