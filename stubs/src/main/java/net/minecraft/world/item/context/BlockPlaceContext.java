// Stand-in for Minecraft's net.minecraft.world.item.context.BlockPlaceContext, not the real class.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

/** A block being placed by a player's click. */
public class BlockPlaceContext {
    private final Player player;
    private final ItemStack stack;
    private final BlockHitResult hit;

    public BlockPlaceContext(Player player, InteractionHand hand, ItemStack stack, BlockHitResult hit) {
        this.player = player;
        this.stack = stack;
        this.hit = hit;
    }

    public Player getPlayer() { return player; }

    public ItemStack getItemInHand() { return stack; }

    public Level getLevel() { return player.m_9236_(); }

    /** The space on the clicked face, or the clicked block itself when it is replaceable. */
    public BlockPos getClickedPos() {
        BlockPos clicked = hit.getBlockPos();
        return getLevel().m_8055_(clicked).canBeReplaced() ? clicked : clicked.relative(hit.getDirection());
    }
}
