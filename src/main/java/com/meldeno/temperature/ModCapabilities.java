/*
 * Registers the body-temperature capability on the mod event bus and supplies a provider that
 * holds one IBodyTemp.Impl and saves it under the "temp" key. getCapability hands out the same
 * lazy wrapper only when asked for BODY_TEMP; any other capability gets an empty optional. The NBT
 * methods read and write that same backend.
 */
package com.meldeno.temperature;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.eventbus.api.IEventBus;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Capability registration and provider for {@link IBodyTemp}. */
public final class ModCapabilities {

    private ModCapabilities() {}

    /**
     * CapabilityManager.get resolves the capability from the anonymous token's generic type,
     * IBodyTemp.
     */
    public static final Capability<IBodyTemp> BODY_TEMP =
            CapabilityManager.get(new CapabilityToken<>() {});

    public static final ResourceLocation KEY =
            new ResourceLocation("meldeno", "body_temp");

    public static void init(IEventBus modBus) {
        modBus.addListener(ModCapabilities::onRegisterCapabilities);
    }

    private static void onRegisterCapabilities(RegisterCapabilitiesEvent event) {
        event.register(IBodyTemp.class);
    }

    /** Provides and persists a -100..+100 body-temperature capability. */
    public static class Provider implements ICapabilityProvider, INBTSerializable<CompoundTag> {
        /**
         * The same backend instance sits behind the lazy optional and the NBT methods.
         */
        private final IBodyTemp.Impl backend = new IBodyTemp.Impl();
        private final LazyOptional<IBodyTemp> optional = LazyOptional.of(() -> backend);

        @NotNull
        @Override
        public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
            // cast() only retypes the shared optional, so every caller sees one backend.
            return cap == BODY_TEMP ? optional.cast() : LazyOptional.empty();
        }

        @Override
        public CompoundTag serializeNBT() {
            CompoundTag tag = new CompoundTag();
            // Saving getExact keeps sub-integer drift; 12.4 reloads as 12.4, not 12.
            tag.m_128350_("temp", backend.getExact());
            return tag;
        }

        @Override
        public void deserializeNBT(CompoundTag tag) {
            // 99 = any numeric tag type, so both float and int saves read exactly.
            if (tag.m_128425_("temp", 99)) {
                backend.setExact(tag.m_128457_("temp"));
            } else {
                // Fallback path: set clamps the integer read to -100..100.
                backend.set(tag.m_128451_("temp"));
            }
        }

        /**
         * Afterwards getCapability still returns this same, now invalidated, optional.
         */
        public void invalidate() { optional.invalidate(); }
    }
}
