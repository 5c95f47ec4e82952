/*
 * Declares the four Harsh Seasons blocks in one deferred register, and each supplier builds its
 * block when Forge runs block registration. ModItems, ModBlockEntities and ModCreativeTab reach
 * these entries through get(), so they must not call it before blocks are registered. The heater
 * and cooler share the same 3.5 value and sound type, and only the heater adds a light function
 * that depends on block state.
 */
package com.meldeno.registry;

import com.meldeno.blocks.CoolerBlock;
import com.meldeno.blocks.FallenLeavesPileBlock;
import com.meldeno.blocks.HeatedFarmlandBlock;
import com.meldeno.blocks.HeaterBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** Block registry for Harsh Seasons. */
public final class ModBlocks {

    /**
     * Names become meldeno ids kept in saved worlds, so renaming an entry leaves already
     * placed blocks unresolved.
     */
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "meldeno");

    /** Passable leaves pile, destroyed when pushed by a piston. */
    public static final RegistryObject<Block> FALLEN_LEAVES_PILE = BLOCKS.register("fallen_leaves_pile",
            () -> new FallenLeavesPileBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283915_).m_60978_(0.02F).m_60918_(SoundType.f_154674_).m_60955_()
                    .m_280170_().m_278166_(PushReaction.DESTROY)));

    /**
     * Has no block entity; only the heater and cooler are bound to types in ModBlockEntities.
     */
    public static final RegistryObject<Block> HEATED_FARMLAND = BLOCKS.register("heated_farmland",
            () -> new HeatedFarmlandBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283762_).m_60978_(0.6F).m_60918_(SoundType.f_56739_)));

    /** Emits light level 13 while lit. */
    public static final RegistryObject<Block> HEATER = BLOCKS.register("heater",
            () -> new HeaterBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_)
                    .m_60978_(3.5F).m_60999_()
                    .m_60953_(state -> state.m_61143_(BlockStateProperties.f_61443_) ? 13 : 0)
                    .m_60918_(SoundType.f_56743_)));

    /**
     * Built the same way as the heater but without the state-based light function, so it gives no
     * light.
     */
    public static final RegistryObject<Block> COOLER = BLOCKS.register("cooler",
            () -> new CoolerBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283828_)
                    .m_60978_(3.5F).m_60999_().m_60918_(SoundType.f_56743_)));

    /**
     * Not instantiable; the entries are only reached statically.
     */
    private ModBlocks() {}
}
