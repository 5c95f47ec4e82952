// Stand-in for Minecraft's net.minecraft.core.particles.ParticleType, not the real class.
package net.minecraft.core.particles;

/** A kind of particle, known by its field name in ParticleTypes. */
public class ParticleType {
    private final String name;

    public ParticleType(String name) {
        this.name = name;
    }

    @Override
    public String toString() { return name; }
}
