// Stand-in for Brigadier's com.mojang.brigadier.suggestion.SuggestionsBuilder, not the real class.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

/** Collects suggestions for the part of {@code input} from {@code start} on. */
public class SuggestionsBuilder {

    private final String input;
    private final int start;
    private final List<String> suggestions = new ArrayList<>();

    public SuggestionsBuilder(String input, int start) {
        this.input = input;
        this.start = start;
    }

    public String getRemaining() {
        return input.substring(start);
    }

    public String getRemainingLowerCase() {
        return getRemaining().toLowerCase(Locale.ROOT);
    }

    /**
     * Every text is kept here, while Brigadier's builder skips a suggestion that equals the
     * remaining input.
     */
    public SuggestionsBuilder suggest(String text) {
        suggestions.add(text);
        return this;
    }

    public Suggestions build() {
        return new Suggestions(suggestions);
    }

    public CompletableFuture<Suggestions> buildFuture() {
        return CompletableFuture.completedFuture(build());
    }
}
