// Stand-in for Brigadier's com.mojang.brigadier.context.CommandContext, not the real class.
package com.mojang.brigadier.context;

import java.util.Map;

/** What a running command sees: its source and the parsed arguments by name. */
public class CommandContext<S> {

    private final S source;
    private final Map<String, Object> arguments;

    public CommandContext(S source, Map<String, Object> arguments) {
        this.source = source;
        this.arguments = Map.copyOf(arguments);
    }

    public S getSource() {
        return source;
    }

    public <V> V getArgument(String name, Class<V> clazz) {
        Object value = arguments.get(name);
        if (value == null) {
            throw new IllegalArgumentException("No argument '" + name + "' on this command");
        }
        if (!clazz.isInstance(value)) {
            throw new IllegalArgumentException("Argument '" + name + "' is a "
                    + value.getClass().getSimpleName() + ", not a " + clazz.getSimpleName());
        }
        return clazz.cast(value);
    }
}
