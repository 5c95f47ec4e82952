// Stand-in for Minecraft's net.minecraft.world.phys.BlockHitResult, not the real class.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

/** Where a player's click hit a block: the block and the face. */
public class BlockHitResult {
    private final Vec3 location;
    private final Direction direction;
    private final BlockPos blockPos;

    public BlockHitResult(Vec3 location, Direction direction, BlockPos blockPos) {
        this.location = location;
        this.direction = direction;
        this.blockPos = blockPos;
    }

    public Vec3 getLocation() { return location; }

    public Direction getDirection() { return direction; }

    public BlockPos getBlockPos() { return blockPos; }
}
