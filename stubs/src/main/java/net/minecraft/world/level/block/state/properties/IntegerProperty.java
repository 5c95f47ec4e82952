// Stand-in for Minecraft's net.minecraft.world.level.block.state.properties.IntegerProperty, not the real class.
package net.minecraft.world.level.block.state.properties;

import java.util.stream.Collectors;
import java.util.stream.IntStream;

/** A property over a range of whole numbers. */
public class IntegerProperty extends Property<Integer> {
    private IntegerProperty(String name, int min, int max) {
        super(name, IntStream.rangeClosed(min, max).boxed().collect(Collectors.toList()));
    }

    public static IntegerProperty create(String name, int min, int max) {
        return new IntegerProperty(name, min, max);
    }
}
