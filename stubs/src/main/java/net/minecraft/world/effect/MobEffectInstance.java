// Stand-in for Minecraft's net.minecraft.world.effect.MobEffectInstance, not the real class.
package net.minecraft.world.effect;

/** An effect with the ticks left (the stand-in keeps no amplifier). */
public class MobEffectInstance {
    private final MobEffect effect;
    private int duration;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
    }

    public MobEffect getEffect() { return effect; }

    /** Counts one tick down; answers whether the effect goes on. */
    public boolean tick() { return --duration > 0; }
}
