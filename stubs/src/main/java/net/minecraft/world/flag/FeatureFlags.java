// Stand-in for Minecraft's net.minecraft.world.flag.FeatureFlags, not the real class.
package net.minecraft.world.flag;

/** Feature flag sets. */
public final class FeatureFlags {
    public static final FeatureFlagSet f_244377_ = new FeatureFlagSet();

    private FeatureFlags() {}
}
