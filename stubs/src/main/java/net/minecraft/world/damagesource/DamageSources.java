// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageSources, not the real class.
package net.minecraft.world.damagesource;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** Damage sources of the vanilla types, from a server's registries. */
public class DamageSources {
    private final RegistryAccess registries;

    public DamageSources(RegistryAccess registries) {
        this.registries = registries;
    }

    public DamageSource m_269109_() {
        return new DamageSource(registries.m_175515_(Registries.f_268580_)
                .m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("freeze"))));
    }
}
