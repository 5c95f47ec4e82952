// Stand-in for Minecraft's net.minecraft.client.Camera, not the real class.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

/** Where the frame is seen from. */
public class Camera {
    private final Vec3 position;

    public Camera(Vec3 position) {
        this.position = position;
    }

    public Vec3 m_90583_() { return position; }
}
