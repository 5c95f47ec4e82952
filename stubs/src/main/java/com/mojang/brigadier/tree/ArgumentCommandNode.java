// Stand-in for Brigadier's com.mojang.brigadier.tree.ArgumentCommandNode, not the real class.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.function.Predicate;

/** A named node whose token is parsed by its argument type; keeps its suggestion provider. */
public class ArgumentCommandNode<S, T> extends CommandNode<S> {

    private final ArgumentType<T> type;
    /** The provider given to {@code suggests}, or null; kept, not yet asked. */
    private final SuggestionProvider<S> customSuggestions;

    public ArgumentCommandNode(String name, ArgumentType<T> type, SuggestionProvider<S> customSuggestions,
            Command<S> command, Predicate<S> requirement) {
        super(name, command, requirement);
        this.type = type;
        this.customSuggestions = customSuggestions;
    }

    public T parse(String token) throws CommandSyntaxException {
        return type.parse(token);
    }
}
