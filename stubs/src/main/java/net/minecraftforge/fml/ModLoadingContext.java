// Stand-in for Forge's net.minecraftforge.fml.ModLoadingContext, not the real class.
package net.minecraftforge.fml;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

/** Lets the mod being constructed register its configs. */
public final class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    private ModLoadingContext() {}

    public static ModLoadingContext get() { return INSTANCE; }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        ModLoader.get().configs().add(new ModConfig(type, spec, ModLoader.get().modId()));
    }
}
