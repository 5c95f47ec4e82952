// Stand-in for Minecraft's net.minecraft.world.entity.EntityType, not the real class.
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.world.level.Level;

/** A kind of entity and how to make one. */
public final class EntityType<T extends Entity> {
    public static final EntityType<LivingEntity> f_20514_ = new EntityType<>(LivingEntity::new);
    public static final EntityType<LivingEntity> f_20499_ = new EntityType<>(LivingEntity::new);
    public static final EntityType<LivingEntity> f_20452_ = new EntityType<>(LivingEntity::new);
    public static final EntityType<Entity> PLAYER = new EntityType<>(null);
    public static final EntityType<Entity> ITEM = new EntityType<>(null);

    private final BiFunction<EntityType<T>, Level, T> factory;

    private EntityType(BiFunction<EntityType<T>, Level, T> factory) {
        this.factory = factory;
    }

    /** A new entity of this type in the level (not yet added to it). */
    public T create(Level level) { return factory.apply(this, level); }
}
