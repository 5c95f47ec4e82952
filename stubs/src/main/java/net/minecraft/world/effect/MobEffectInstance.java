// Stand-in for Minecraft's net.minecraft.world.effect.MobEffectInstance, not the real class.
package net.minecraft.world.effect;

/** An effect with the ticks left and its amplifier. */
public class MobEffectInstance {
    private final MobEffect effect;
    private int duration;
    private final int amplifier;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public MobEffect getEffect() { return effect; }

    public int getDuration() { return duration; }

    public int getAmplifier() { return amplifier; }

    /** Counts one tick down; answers whether the effect goes on. */
    public boolean tick() { return --duration > 0; }
}
