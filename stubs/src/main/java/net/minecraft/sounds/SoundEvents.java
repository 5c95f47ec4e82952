// Stand-in for Minecraft's net.minecraft.sounds.SoundEvents, not the real class.
package net.minecraft.sounds;

/** The sounds the mod plays. */
public final class SoundEvents {
    public static final SoundEvent f_11678_ = new SoundEvent("f_11678_");
    public static final SoundEvent f_11839_ = new SoundEvent("f_11839_");
    public static final SoundEvent f_11911_ = new SoundEvent("f_11911_");
    public static final SoundEvent f_11917_ = new SoundEvent("f_11917_");

    private SoundEvents() {}
}
