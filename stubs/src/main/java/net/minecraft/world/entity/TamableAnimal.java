// Stand-in for Minecraft's net.minecraft.world.entity.TamableAnimal, not the real class.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/** An animal a player can tame. */
public class TamableAnimal extends LivingEntity {
    private boolean tame;

    public TamableAnimal(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }

    public boolean m_21824_() { return tame; }

    public void setTame(boolean tame) { this.tame = tame; }
}
