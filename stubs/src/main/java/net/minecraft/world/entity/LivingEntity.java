// Stand-in for Minecraft's net.minecraft.world.entity.LivingEntity, not the real class.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDropsEvent;

/** A mob or player: health, damage, status effects, and death with its drops. */
public class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private float health = 20.0F;
    private DamageSource lastDamageSource;

    public LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }

    public float getHealth() { return health; }

    public DamageSource lastDamageSource() { return lastDamageSource; }

    /**
     * Only lowers health and records the source; Minecraft's hurt also applies invulnerability
     * time, armor and Forge events, and calls die once health reaches zero.
     */
    public boolean m_6469_(DamageSource source, float amount) {
        if (health <= 0) return false;
        health = Math.max(0, health - amount);
        lastDamageSource = source;
        return true;
    }

    public boolean m_7292_(MobEffectInstance effect) {
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public boolean m_21195_(MobEffect effect) { return effects.remove(effect) != null; }

    public MobEffectInstance getEffect(MobEffect effect) { return effects.get(effect); }

    public boolean hasEffect(MobEffect effect) { return effects.containsKey(effect); }

    @Override
    public void tick() {
        super.tick();
        effects.values().removeIf(effect -> !effect.tick());
    }

    /** Dies: LivingDropsEvent with the drops, which are spawned unless it is canceled. */
    public void die() {
        health = 0;
        List<ItemEntity> drops = new ArrayList<>();
        if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, drops))) drops.forEach(level::addFreshEntity);
        level.entities().remove(this);
    }
}
