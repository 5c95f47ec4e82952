// Stand-in for Forge's net.minecraftforge.client.event.RegisterColorHandlersEvent, not the real class.
package net.minecraftforge.client.event;

import net.minecraft.client.color.block.BlockColor;
import net.minecraft.client.color.block.BlockColors;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.eventbus.api.Event;

/** Posted on the mod bus to register colour handlers. */
public class RegisterColorHandlersEvent extends Event {

    /** Block tint handlers. */
    public static class Block extends RegisterColorHandlersEvent {
        private final BlockColors blockColors;

        public Block(BlockColors blockColors) {
            this.blockColors = blockColors;
        }

        public void register(BlockColor color, net.minecraft.world.level.block.Block... blocks) {
            blockColors.register(color, blocks);
        }
    }
}
