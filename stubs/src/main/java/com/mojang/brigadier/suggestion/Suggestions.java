// Stand-in for Brigadier's com.mojang.brigadier.suggestion.Suggestions, not the real class.
package com.mojang.brigadier.suggestion;

import java.util.List;

/** The suggested strings, in the order they were offered. */
public class Suggestions {

    private final List<String> list;

    public Suggestions(List<String> list) {
        this.list = List.copyOf(list);
    }
}
