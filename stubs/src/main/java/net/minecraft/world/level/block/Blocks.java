// Stand-in for Minecraft's net.minecraft.world.level.block.Blocks, not the real class.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The vanilla blocks the mod and the host use. Blocks named only by their SRG field keep that name
 * as their id; the heat blocks among them are plain blocks without a lit state.
 */
public final class Blocks {
    public static final Block AIR = register("air", new Block(Properties.m_284310_().air()));
    /**
     * Every block here gets default properties apart from the flags shown, so its strength is 0,
     * unlike Minecraft, where stone and most other solid blocks take time to break.
     */
    public static final Block STONE = register("stone", new Block(Properties.m_284310_()));
    public static final Block DIRT = register("dirt", new Block(Properties.m_284310_()));
    public static final Block GRASS_BLOCK = register("grass_block", new Block(Properties.m_284310_()));
    public static final Block GRASS = register("grass", new Block(Properties.m_284310_().noCollission().m_280170_()));
    public static final Block f_50093_ = register("farmland", new FarmBlock(Properties.m_284310_()));
    public static final Block WHEAT = register("wheat", new CropBlock(Properties.m_284310_()));
    public static final Block BEETROOTS = register("beetroots", new BeetrootBlock(Properties.m_284310_()));
    public static final Block f_50125_ = register("snow", new SnowLayerBlock(Properties.m_284310_().m_280170_()));
    public static final Block f_50126_ = register("ice", new Block(Properties.m_284310_()));
    public static final Block f_49990_ = register("water", new LiquidBlock(Fluids.f_76193_, Properties.m_284310_().m_280170_()));
    public static final Block f_49991_ = register("lava", new LiquidBlock(Fluids.LAVA, Properties.m_284310_().m_280170_()));
    public static final Block CAULDRON = register("cauldron", new Block(Properties.m_284310_()));
    public static final Block f_152476_ = register("water_cauldron", new LayeredCauldronBlock(Properties.m_284310_()));
    public static final Block f_50050_ = register("oak_leaves", leaves());
    public static final Block f_50051_ = register("spruce_leaves", leaves());
    public static final Block f_50052_ = register("birch_leaves", leaves());
    public static final Block f_50053_ = register("jungle_leaves", leaves());
    public static final Block f_50054_ = register("acacia_leaves", leaves());
    public static final Block f_50055_ = register("dark_oak_leaves", leaves());
    public static final Block f_50083_ = register("fire", new Block(Properties.m_284310_().noCollission().m_280170_()));
    public static final Block f_50084_ = register("soul_fire", new Block(Properties.m_284310_().noCollission().m_280170_()));
    public static final Block f_50683_ = register("campfire", new CampfireBlock(Properties.m_284310_()));
    public static final Block f_50684_ = register("soul_campfire", new CampfireBlock(Properties.m_284310_()));
    public static final Block f_50081_ = plain("f_50081_");
    public static final Block f_50082_ = plain("f_50082_");
    public static final Block f_50139_ = plain("f_50139_");
    public static final Block f_50140_ = plain("f_50140_");
    public static final Block f_50174_ = plain("f_50174_");
    public static final Block f_50123_ = plain("f_50123_");
    public static final Block f_50681_ = plain("f_50681_");
    public static final Block f_50682_ = plain("f_50682_");
    public static final Block f_50144_ = plain("f_50144_");
    public static final Block f_50450_ = plain("f_50450_");
    public static final Block f_50094_ = plain("f_50094_");

    static {
        ForgeRegistries.BLOCKS.bindTag(BlockTags.f_13035_,
                List.of(f_50050_, f_50051_, f_50052_, f_50053_, f_50054_, f_50055_));
        ForgeRegistries.BLOCKS.bindTag(BlockTags.f_278394_,
                List.of(AIR, GRASS, f_50125_, f_49990_, f_49991_, f_50083_, f_50084_));
    }

    private Blocks() {}

    private static Block leaves() { return new LeavesBlock(Properties.m_284310_()); }

    private static Block plain(String name) { return register(name, new Block(Properties.m_284310_())); }

    private static Block register(String name, Block block) {
        return ForgeRegistries.BLOCKS.register(new ResourceLocation(name), block);
    }
}
