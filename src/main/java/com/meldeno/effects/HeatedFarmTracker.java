package com.meldeno.effects;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FarmBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Tracks heated farmland positions and keeps them hydrated.
 */
@Mod.EventBusSubscriber(modid = "meldeno")
public final class HeatedFarmTracker extends SavedData {

    private static final String DATA_NAME = "meldeno_heated_farmland";
    private static final String POSITIONS_KEY = "positions";

    /**
     * Holds farmland positions, not crop positions, and is saved per level under DATA_NAME.
     */
    private final Set<BlockPos> farmlandPositions = new HashSet<>();

    private HeatedFarmTracker() {}

    /**
     * Gets the tracker instance for the given level, creating it if necessary.
     */
    public static HeatedFarmTracker get(ServerLevel level) {
        // One instance per level's data storage; load runs when saved data exists, otherwise a new
        // empty tracker is made.
        return level.m_8895_().m_164861_(
                HeatedFarmTracker::load,
                HeatedFarmTracker::new,
                DATA_NAME
        );
    }

    /**
     * Loads tracked positions from NBT storage.
     */
    private static HeatedFarmTracker load(CompoundTag tag) {
        HeatedFarmTracker tracker = new HeatedFarmTracker();
        // Each entry is a compound with one packed long under "p"; entries of any other tag type
        // are not read.
        ListTag list = tag.m_128437_(POSITIONS_KEY, 10); // 10 = CompoundTag
        for (int i = 0; i < list.size(); i++) {
            tracker.farmlandPositions.add(BlockPos.m_122022_(list.m_128728_(i).m_128454_("p")));
        }
        return tracker;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        for (BlockPos pos : farmlandPositions) {
            CompoundTag entry = new CompoundTag();
            // The packed form must round-trip with the decoder used in load.
            entry.m_128356_("p", pos.m_121878_());
            list.add(entry);
        }
        tag.m_128365_(POSITIONS_KEY, list);
        return tag;
    }

    public boolean contains(BlockPos farmlandPos) {
        return farmlandPositions.contains(farmlandPos);
    }

    public void mark(BlockPos farmlandPos) {
        // Dirty only for a new position, so marking a known one does not force a save.
        if (farmlandPositions.add(farmlandPos)) {
            m_77762_();
        }
    }

    /**
     * Cleans up tracked positions where the block is no longer farmland.
     */
    private void pruneAndHydrate(ServerLevel level) {
        // removes blocks that have been trampled, dug up, or otherwise broken
        boolean pruned = farmlandPositions.removeIf(pos -> !level.m_8055_(pos).m_60713_(Blocks.f_50093_));

        // periodically hydrate these farmland blocks so they stay wet
        for (BlockPos pos : farmlandPositions) {
            // Only positions that passed the prune above remain, so this property is read from
            // blocks that carry it.
            BlockState state = level.m_8055_(pos);
            // Written only when the value differs, so already-wet blocks cause no block update.
            if (state.m_61143_(FarmBlock.f_53243_) != 7) {
                level.m_7731_(pos, state.m_61124_(FarmBlock.f_53243_, 7), 2);
            }
        }

        // Marked dirty on every pass while any position remains, even if nothing changed, and
        // after a prune so that a dropped position is not read back from the last save.
        if (pruned || !farmlandPositions.isEmpty()) {
            m_77762_();
        }
    }

    // ---- Events ----

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Runs once per tick, after the tick's own work.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) {
            return;
        }
        for (ServerLevel level : server.m_129785_()) {
            // Each level uses its own time, so a pass fires every 40 ticks (two seconds at 20
            // ticks per second) in every level, not only one dimension.
            if (level.m_46467_() % 40 == 0) {
                get(level).pruneAndHydrate(level);
            }
        }
    }

    /**
     * Cancels trampling on heated farmland.
     */
    @SubscribeEvent
    public static void onFarmlandTrampled(BlockEvent.FarmlandTrampleEvent event) {
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }
        BlockPos pos = event.getPos();
        // The event position is the farmland block itself, which matches the tracker's keys.
        if (get(level).contains(pos)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {}
}
