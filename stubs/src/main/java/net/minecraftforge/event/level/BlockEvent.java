// Stand-in for Forge's net.minecraftforge.event.level.BlockEvent, not the real class.
package net.minecraftforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.Event;

/** An event at a block. */
public class BlockEvent extends Event {
    private final LevelAccessor level;
    private final BlockPos pos;
    private final BlockState state;

    public BlockEvent(LevelAccessor level, BlockPos pos, BlockState state) {
        this.level = level;
        this.pos = pos;
        this.state = state;
    }

    public LevelAccessor getLevel() { return level; }

    public BlockPos getPos() { return pos; }

    public BlockState getState() { return state; }

    /** Crop growth. */
    public static class CropGrowEvent extends BlockEvent {
        public CropGrowEvent(LevelAccessor level, BlockPos pos, BlockState state) {
            super(level, pos, state);
        }

        /** Before a crop grows; DENY stops it. */
        public static class Pre extends CropGrowEvent {
            public Pre(LevelAccessor level, BlockPos pos, BlockState state) {
                super(level, pos, state);
            }
        }
    }

    /** An entity falls on farmland; canceling keeps the farmland. */
    public static class FarmlandTrampleEvent extends BlockEvent {
        public FarmlandTrampleEvent(LevelAccessor level, BlockPos pos, BlockState state) {
            super(level, pos, state);
        }
    }
}
