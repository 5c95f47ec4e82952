/*
 * Names the dehydration damage type and builds damage sources for it from a server level's
 * registries.
 */
package com.meldeno.registry;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;

/** Custom damage types. */
public final class ModDamageTypes {

    /**
     * Only names meldeno:dehydration; the type itself must come from loaded data, since
     * dehydration() resolves it by this key.
     */
    public static final ResourceKey<DamageType> DEHYDRATION =
            ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("meldeno", "dehydration"));

    private ModDamageTypes() {}

    /**
     * Looks the key up in this level's registry access on every call and wraps the holder in a
     * fresh DamageSource with no causing entity.
     */
    public static DamageSource dehydration(ServerLevel level) {
        Holder<DamageType> holder = level.m_9598_()
                .m_175515_(Registries.f_268580_)
                .m_246971_(DEHYDRATION);
        return new DamageSource(holder);
    }
}
