// Stand-in for Brigadier's com.mojang.brigadier.exceptions.CommandSyntaxException, not the real class.
package com.mojang.brigadier.exceptions;

/** A command line that cannot be parsed or run; the message is shown to the source. */
public class CommandSyntaxException extends Exception {

    public CommandSyntaxException(String message) {
        super(message);
    }
}
