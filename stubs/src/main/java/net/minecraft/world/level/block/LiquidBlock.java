// Stand-in for Minecraft's net.minecraft.world.level.block.LiquidBlock, not the real class.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Fluid;

/** A source block of a fluid. */
public class LiquidBlock extends Block {
    public final Fluid fluid;

    public LiquidBlock(Fluid fluid, BlockBehaviour.Properties properties) {
        super(properties.liquid());
        this.fluid = fluid;
    }
}
