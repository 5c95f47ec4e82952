// Stand-in for Forge's net.minecraftforge.event.entity.living.LivingDropsEvent, not the real class.
package net.minecraftforge.event.entity.living;

import java.util.Collection;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraftforge.eventbus.api.Event;

/** Posted when a mob dies, with the drops that will be spawned unless it is canceled. */
public class LivingDropsEvent extends Event {
    private final LivingEntity entity;
    private final Collection<ItemEntity> drops;

    public LivingDropsEvent(LivingEntity entity, Collection<ItemEntity> drops) {
        this.entity = entity;
        this.drops = drops;
    }

    public LivingEntity getEntity() { return entity; }

    public Collection<ItemEntity> getDrops() { return drops; }
}
