// Stand-in for Forge's net.minecraftforge.registries.IForgeRegistry, not the real interface.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

/** A registry Forge hands to DeferredRegister. */
public interface IForgeRegistry<V> {
    ResourceKey<? extends Registry<V>> getRegistryKey();
}
