// Stand-in for Brigadier's com.mojang.brigadier.tree.RootCommandNode, not the real class.
package com.mojang.brigadier.tree;

/** The nameless top of a dispatcher's tree, visible to every source. */
public class RootCommandNode<S> extends CommandNode<S> {

    public RootCommandNode() {
        super("", null, source -> true);
    }
}
