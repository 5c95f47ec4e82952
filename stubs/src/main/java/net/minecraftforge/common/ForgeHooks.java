// Stand-in for Forge's net.minecraftforge.common.ForgeHooks, not the real class.
package net.minecraftforge.common;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;

/** Forge's hooks into vanilla logic. */
public final class ForgeHooks {
    /** Furnace burn times of the stand-in's vanilla fuels, in ticks. */
    private static final Map<Item, Integer> FUELS = Map.of(
            Items.f_42413_, 1600, Items.f_42414_, 1600, Items.f_42448_, 20000, Items.STICK, 100);

    private ForgeHooks() {}

    public static int getBurnTime(ItemStack stack, Object recipeType) {
        return stack.m_41619_() ? 0 : FUELS.getOrDefault(stack.m_41720_(), 0);
    }

    /** Answers whether the farmland may be trampled (the event was not canceled). */
    public static boolean onFarmlandTrample(Level level, BlockPos pos, BlockState state) {
        return !MinecraftForge.EVENT_BUS.post(new BlockEvent.FarmlandTrampleEvent(level, pos, state));
    }

    /** Answers whether the crop may grow: DENY stops it, ALLOW forces it, DEFAULT keeps {@code def}. */
    public static boolean onCropsGrowPre(Level level, BlockPos pos, BlockState state, boolean def) {
        BlockEvent.CropGrowEvent.Pre event = new BlockEvent.CropGrowEvent.Pre(level, pos, state);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getResult() == Event.Result.ALLOW || (event.getResult() == Event.Result.DEFAULT && def);
    }
}
