// Stand-in for Minecraft's net.minecraft.world.level.LevelAccessor, not the real interface.
package net.minecraft.world.level;

/** A level as block events see it. */
public interface LevelAccessor extends BlockAndTintGetter {
}
