// Stand-in for Minecraft's net.minecraft.world.phys.BlockHitResult, not the real class.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

/** Where a player's click hit a block: the block and the face. */
public class BlockHitResult {
    private final Direction direction;
    private final BlockPos blockPos;

    public BlockHitResult(Direction direction, BlockPos blockPos) {
        this.direction = direction;
        this.blockPos = blockPos;
    }

    public Direction getDirection() { return direction; }

    public BlockPos getBlockPos() { return blockPos; }
}
