// Stand-in for Brigadier's com.mojang.brigadier.arguments.ArgumentType, not the real interface.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** The type of an argument node: turns one input token into a value. */
public interface ArgumentType<T> {

    T parse(String token) throws CommandSyntaxException;
}
