/*
 * Adds a stack of the mod's fur item to a dying mob's drops unless the mob is a tamed animal, with
 * the count rolled at random per entity type. The listener returns early when the level check at
 * the top holds, leaving the drops untouched.
 */
package com.meldeno.effects;

import com.meldeno.registry.ModItems;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Adds fur drops to certain untamed mobs.
 */
@Mod.EventBusSubscriber(modid = "meldeno")
public final class FurDropHandler {

    private FurDropHandler() {}

    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity.m_9236_().m_5776_()) {
            return;
        }
        // Only TamableAnimal instances whose flag check passes are skipped; any other living
        // entity goes on to the type checks.
        if (isTamed(entity)) {
            return;
        }

        // baseline drops for specific mob types
        int bonusFur = 0;

        EntityType<?> type = entity.m_6095_();
        if (type == EntityType.f_20514_) {
            bonusFur = 2 + entity.m_9236_().f_46441_.m_188503_(2); // 2-3 fur
        } else if (type == EntityType.f_20499_) {
            // The other two types roll one float and drop at most one fur; a mob of any unlisted
            // type keeps bonusFur at zero.
            bonusFur = entity.m_9236_().f_46441_.m_188501_() < 0.5f ? 1 : 0;
        } else if (type == EntityType.f_20452_) {
            bonusFur = entity.m_9236_().f_46441_.m_188501_() < 0.3f ? 1 : 0;
        }

        // One ItemEntity carries the whole count at the entity's position, so a zero roll adds
        // nothing to the drop list.
        if (bonusFur > 0) {
            event.getDrops().add(new ItemEntity(
                    entity.m_9236_(),
                    entity.m_20185_(),
                    entity.m_20186_(),
                    entity.m_20189_(),
                    new ItemStack(ModItems.FUR.get(), bonusFur)
            ));
        }
    }

    private static boolean isTamed(LivingEntity entity) {
        return entity instanceof TamableAnimal tamable && tamable.m_21824_();
    }
}
