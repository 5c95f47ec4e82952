// Stand-in for Minecraft's net.minecraft.world.level.block.BeetrootBlock, not the real class.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/** A crop of age 0 to 3, kept in its own age property. */
public class BeetrootBlock extends CropBlock {
    private static final IntegerProperty AGE = IntegerProperty.create("age", 0, 3);

    public BeetrootBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected IntegerProperty m_7959_() { return AGE; }

    @Override
    public int m_7419_() { return 3; }
}
