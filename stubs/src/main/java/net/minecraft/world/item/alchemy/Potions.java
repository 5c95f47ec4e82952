// Stand-in for Minecraft's net.minecraft.world.item.alchemy.Potions, not the real class.
package net.minecraft.world.item.alchemy;

import java.util.List;

/** The potion kinds of the stand-in. */
public final class Potions {
    public static final Potion EMPTY = new Potion("empty");
    public static final Potion f_43599_ = new Potion("water");
    public static final Potion AWKWARD = new Potion("awkward");

    private static final List<Potion> ALL = List.of(EMPTY, f_43599_, AWKWARD);

    private Potions() {}

    public static Potion byName(String name) {
        return ALL.stream().filter(p -> p.getName().equals(name)).findFirst().orElse(EMPTY);
    }
}
