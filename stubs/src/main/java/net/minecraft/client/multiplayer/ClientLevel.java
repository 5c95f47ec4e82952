// Stand-in for Minecraft's net.minecraft.client.multiplayer.ClientLevel, not the real class.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

/** The client's view of a server level: the same blocks and times, client side; it records particles. */
public class ClientLevel extends Level {
    private final List<String> particles = new ArrayList<>();

    public ClientLevel(ServerLevel level) {
        super(level.m_46472_(), true, level.levelData());
    }

    @Override
    public void m_7106_(ParticleType type, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(type.toString());
    }

    /** The kinds of the particles added, in order. */
    public List<String> particles() { return particles; }
}
