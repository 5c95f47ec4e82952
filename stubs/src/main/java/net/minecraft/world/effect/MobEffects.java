// Stand-in for Minecraft's net.minecraft.world.effect.MobEffects, not the real class.
package net.minecraft.world.effect;

/** The status effects the mod gives and removes. */
public final class MobEffects {
    public static final MobEffect f_19597_ = new MobEffect("f_19597_");
    public static final MobEffect f_19599_ = new MobEffect("f_19599_");
    public static final MobEffect f_19613_ = new MobEffect("f_19613_");

    private MobEffects() {}
}
