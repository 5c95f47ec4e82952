// Stand-in for Brigadier's com.mojang.brigadier.tree.LiteralCommandNode, not the real class.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;

import java.util.function.Predicate;

/** A node matched by its exact name. */
public class LiteralCommandNode<S> extends CommandNode<S> {

    public LiteralCommandNode(String literal, Command<S> command, Predicate<S> requirement) {
        super(literal, command, requirement);
    }
}
