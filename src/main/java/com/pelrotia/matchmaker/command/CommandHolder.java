/*
 * Holds one replaceable, possibly null Command. run calls it if one is set and does nothing
 * otherwise. The field is read once, so the command that was checked is the one that gets called.
 */
package com.pelrotia.matchmaker.command;

import org.jetbrains.annotations.Nullable;

public class CommandHolder {
    @Nullable
    private Command command;

    public CommandHolder(@Nullable Command command) {
        this.command = command;
    }

    public final void run() {
        Command current = this.command;
        if (current != null) {
            current.call();
        }

    }

    @Nullable
    public final Command getCommand() {
        return this.command;
    }

    public final void setCommand(@Nullable Command command) {
        this.command = command;
    }
}
