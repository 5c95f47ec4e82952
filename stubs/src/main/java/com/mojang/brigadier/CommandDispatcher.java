// Stand-in for Brigadier's com.mojang.brigadier.CommandDispatcher, not the real class.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.LinkedHashMap;
import java.util.Map;

/** Holds the command tree; parses and runs command lines against it. */
public class CommandDispatcher<S> {

    private final RootCommandNode<S> root = new RootCommandNode<>();

    public RootCommandNode<S> getRoot() {
        return root;
    }

    /** Builds the literal and adds it under the root (merging with a root child of the same name). */
    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        return (LiteralCommandNode<S>) root.addChild(command.build());
    }

    /**
     * Parses {@code input} (tokens separated by single spaces) from the root and runs the command
     * of the node reached, answering its result.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        // Splits on single spaces, so each argument is exactly one token and doubled spaces give
        // empty tokens; Brigadier lets each argument type read its own extent instead.
        String[] tokens = input.split(" ", -1);
        Map<String, Object> arguments = new LinkedHashMap<>();
        CommandNode<S> node = root;
        int position = 0;
        for (String token : tokens) {
            CommandNode<S> next = null;
            for (CommandNode<S> child : node.getChildren()) {
                if (child instanceof LiteralCommandNode<S> && child.canUse(source)
                        && child.getName().equals(token)) {
                    next = child;
                    break;
                }
            }
            CommandSyntaxException argumentError = null;
            if (next == null) {
                for (CommandNode<S> child : node.getChildren()) {
                    if (child instanceof ArgumentCommandNode<S, ?> argument && child.canUse(source)) {
                        try {
                            // Takes the first argument child that parses, whereas Brigadier tries
                            // every relevant child and keeps the best parse.
                            arguments.put(argument.getName(), argument.parse(token));
                            next = child;
                            break;
                        } catch (CommandSyntaxException e) {
                            if (argumentError == null) {
                                argumentError = e;
                            }
                        }
                    }
                }
            }
            if (next == null) {
                if (argumentError != null) {
                    throw argumentError;
                }
                throw unknownOrIncomplete(input, position);
            }
            node = next;
            position += token.length() + 1;
        }
        Command<S> command = node.getCommand();
        if (command == null) {
            throw unknownOrIncomplete(input, input.length());
        }
        return command.run(new CommandContext<>(source, arguments));
    }

    private static CommandSyntaxException unknownOrIncomplete(String input, int position) {
        return new CommandSyntaxException("Unknown or incomplete command at position " + position
                + ": " + input.substring(0, position) + "<--[HERE]");
    }
}
