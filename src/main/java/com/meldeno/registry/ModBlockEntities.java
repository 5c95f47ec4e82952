/*
 * Registers the heater and cooler block entity types under the meldeno namespace, each bound to
 * its one block from ModBlocks. The register takes effect only once it is attached to the mod
 * event bus.
 */
package com.meldeno.registry;

import com.meldeno.block.entity.CoolerBlockEntity;
import com.meldeno.block.entity.HeaterBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** Block entity type registrations. */
public final class ModBlockEntities {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "meldeno");

    /**
     * ModBlocks.HEATER.get() is called inside the supplier, so it is read when Forge builds the
     * type, after blocks are registered. Reading it at class load would fail.
     */
    public static final RegistryObject<BlockEntityType<HeaterBlockEntity>> HEATER =
            BLOCK_ENTITIES.register("heater", () ->
                    BlockEntityType.Builder
                            .m_155273_(HeaterBlockEntity::new, ModBlocks.HEATER.get())
                            .m_58966_(null));

    public static final RegistryObject<BlockEntityType<CoolerBlockEntity>> COOLER =
            BLOCK_ENTITIES.register("cooler", () ->
                    BlockEntityType.Builder
                            .m_155273_(CoolerBlockEntity::new, ModBlocks.COOLER.get())
                            .m_58966_(null));

    private ModBlockEntities() {}
}
