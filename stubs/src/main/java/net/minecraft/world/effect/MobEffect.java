// Stand-in for Minecraft's net.minecraft.world.effect.MobEffect, not the real class.
package net.minecraft.world.effect;

/** A status effect kind, known by its field name in MobEffects. */
public class MobEffect {
    private final String name;

    public MobEffect(String name) {
        this.name = name;
    }

    @Override
    public String toString() { return name; }
}
