// Stand-in for Minecraft's net.minecraft.core.particles.ParticleTypes, not the real class.
package net.minecraft.core.particles;

/** The particle kinds the mod spawns. */
public final class ParticleTypes {
    public static final ParticleType f_175821_ = new ParticleType("f_175821_");
    public static final ParticleType f_123790_ = new ParticleType("f_123790_");
    public static final ParticleType f_123744_ = new ParticleType("f_123744_");
    public static final ParticleType f_123762_ = new ParticleType("f_123762_");
    public static final ParticleType f_123777_ = new ParticleType("f_123777_");

    private ParticleTypes() {}
}
