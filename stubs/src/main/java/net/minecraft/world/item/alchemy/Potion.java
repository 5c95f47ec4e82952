// Stand-in for Minecraft's net.minecraft.world.item.alchemy.Potion, not the real class.
package net.minecraft.world.item.alchemy;

/** A potion kind, known by its name. */
public class Potion {
    private final String name;

    public Potion(String name) {
        this.name = name;
    }

    public String getName() { return name; }

    @Override
    public String toString() { return name; }
}
