// Stand-in for Forge's net.minecraftforge.fml.loading.FMLEnvironment, not the real class.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

/** The running distribution, set by the loader. */
public final class FMLEnvironment {
    public static Dist dist = Dist.CLIENT;

    private FMLEnvironment() {}
}
