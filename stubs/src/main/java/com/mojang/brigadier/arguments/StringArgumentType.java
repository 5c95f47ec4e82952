// Stand-in for Brigadier's com.mojang.brigadier.arguments.StringArgumentType, not the real class.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** A single word: any non-empty token (tokens never hold spaces). */
public class StringArgumentType implements ArgumentType<String> {

    private StringArgumentType() {
    }

    public static StringArgumentType word() {
        return new StringArgumentType();
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    @Override
    public String parse(String token) throws CommandSyntaxException {
        if (token.isEmpty()) {
            throw new CommandSyntaxException("Expected a word");
        }
        return token;
    }
}
