// Stand-in for Minecraft's net.minecraft.world.flag.FeatureFlagSet, not the real class.
package net.minecraft.world.flag;

/** The features a registered thing needs. */
public final class FeatureFlagSet {
}
