// Stand-in for Mojang's com.mojang.blaze3d.vertex.PoseStack, not the real class.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;

/** A stack of transformation matrices. */
public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new Pose(new Matrix4f()));
    }

    public void m_85836_() { poses.push(new Pose(new Matrix4f(poses.peek().pose))); }

    public void m_85849_() {
        // Popping the base pose throws here; the real PoseStack does no such check and simply
        // removes its last entry.
        if (poses.size() == 1) throw new IllegalStateException("Pose stack underflow");
        poses.pop();
    }

    public void m_85837_(double x, double y, double z) { poses.peek().pose.translate((float) x, (float) y, (float) z); }

    public void m_85841_(float x, float y, float z) { poses.peek().pose.scale(x, y, z); }

    public Pose m_85850_() { return poses.peek(); }

    /** Answers whether every push was popped. */
    public boolean clear() { return poses.size() == 1; }

    /** The top matrix. */
    public static final class Pose {
        private final Matrix4f pose;

        Pose(Matrix4f pose) {
            this.pose = pose;
        }

        public Matrix4f m_252922_() { return pose; }
    }
}
