// Stand-in for Minecraft's net.minecraft.world.entity.player.Abilities, not the real class.
package net.minecraft.world.entity.player;

/** A player's abilities; instabuild is creative mode's free building. */
public class Abilities {
    public boolean f_35937_;
}
