/*
 * Draws translucent cylinder auras around heater and cooler blocks whose SHOW_BOUNDARY property is
 * on. onRenderLevel acts only at the AFTER_TRIPWIRE_BLOCKS stage. It calls scan to refresh the
 * shared static BOXES list, shifts the pose by minus the camera position so vertices can use world
 * coordinates, and draws each box with drawAura. scan checks the positions keyed in each chunk's
 * m_62954_ map within four chunks of the player, and lastScan throttles it. Each aura is a
 * 48-sided cylinder of radius 7, blue for coolers and orange for heaters, drawn dimmer when the
 * block is not lit.
 */
package com.meldeno.client;

import com.meldeno.blocks.CoolerBlock;
import com.meldeno.blocks.HeaterBlock;
import com.meldeno.registry.ModBlocks;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderLevelStageEvent;

import org.joml.Matrix4f;

public final class BoundaryRenderer {
    public static final int RADIUS = 7;
    public static final int HEIGHT_HALF = 2;
    /**
     * One ring of this many points is shared by the rims, walls, posts and outlines; posts use
     * every sixth point, giving 8.
     */
    private static final int SEGMENTS = 48;
    private static final List<Box> BOXES = new ArrayList<>();
    /**
     * Starting at -100 makes the first call scan at once. After that, the list is rebuilt at most
     * once per 10 counts of the player's f_19797_, and at once when a new player's count restarts.
     */
    private static long lastScan = -100;

    private BoundaryRenderer() {
    }

    private static void scan(Minecraft mc) {
        // Clearing here keeps boxes from a previous world from being drawn when there is no level
        // or player.
        if (mc.f_91073_ == null || mc.f_91074_ == null) {
            BOXES.clear();
            return;
        }

        long t = mc.f_91074_.f_19797_;
        // Example: lastScan 40 and t 45 skips the scan, while t 50 rescans. A restarted count of 3
        // fails t >= lastScan, so it rescans too.
        if (t >= lastScan && t - lastScan < 10) {
            return;
        }
        lastScan = t;
        BOXES.clear();

        // Shifting right by 4 turns block coordinates into chunk coordinates; the loops below
        // cover a 9 by 9 area of 81 chunks around the player.
        int pcx = mc.f_91074_.m_146903_() >> 4;
        int pcz = mc.f_91074_.m_146907_() >> 4;
        for (int cx = pcx - 4; cx <= pcx + 4; cx++) {
            for (int cz = pcz - 4; cz <= pcz + 4; cz++) {
                // Chunks for which m_7232_ is false are skipped before m_6325_ is asked for them.
                if (!mc.f_91073_.m_7232_(cx, cz)) {
                    continue;
                }

                LevelChunk chunk = mc.f_91073_.m_6325_(cx, cz);
                for (BlockPos pos : chunk.m_62954_().keySet()) {
                    BlockState state = mc.f_91073_.m_8055_(pos);
                    // The block state is read from the level at each keyed position; only blocks
                    // with SHOW_BOUNDARY on get a Box, and LIT is copied in for brightness.
                    if (state.m_60713_(ModBlocks.HEATER.get()) && state.m_61143_(HeaterBlock.SHOW_BOUNDARY)) {
                        BOXES.add(new Box(pos, false, state.m_61143_(HeaterBlock.LIT)));
                    } else if (state.m_60713_(ModBlocks.COOLER.get()) && state.m_61143_(CoolerBlock.SHOW_BOUNDARY)) {
                        BOXES.add(new Box(pos, true, state.m_61143_(CoolerBlock.LIT)));
                    }
                }
            }
        }
    }

    public static void onRenderLevel(RenderLevelStageEvent event) {
        // Every other stage returns at once, so scanning and drawing happen only at this stage.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRIPWIRE_BLOCKS) {
            return;
        }

        Minecraft mc = Minecraft.m_91087_();
        Vec3 cam = event.getCamera().m_90583_();
        scan(mc);
        if (BOXES.isEmpty()) {
            return;
        }

        // This push pairs with the pop at the end. The early return above happens before the push,
        // so no pop is needed there.
        event.getPoseStack().m_85836_();
        event.getPoseStack().m_85837_(-cam.f_82479_, -cam.f_82480_, -cam.f_82481_);
        Matrix4f pose = event.getPoseStack().m_85850_().m_252922_();

        // Cull is off so both faces of each wall show from inside and outside. The depth mask is
        // off so overlapping translucent layers do not hide each other. Both are restored after
        // drawing.
        RenderSystem.setShader(GameRenderer::m_172811_);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableCull();
        RenderSystem.depthMask(false);

        Tesselator tesselator = Tesselator.m_85913_();
        for (Box box : BOXES) {
            drawAura(tesselator, pose, box);
        }

        RenderSystem.depthMask(true);
        RenderSystem.enableCull();
        RenderSystem.disableBlend();
        event.getPoseStack().m_85849_();
    }

    private static void drawAura(Tesselator tesselator, Matrix4f pose, Box box) {
        BlockPos p = box.pos();
        // The aura is centred on the block's middle and spans from two blocks below it to two
        // above its top face. Example: a block at y=64 gives 62 to 67.
        float cx = p.m_123341_() + 0.5F;
        float cz = p.m_123343_() + 0.5F;
        float yBot = p.m_123342_() - HEIGHT_HALF;
        float yTop = p.m_123342_() + HEIGHT_HALF + 1;
        float r = box.cooler() ? 0.28F : 1.0F;
        float g = box.cooler() ? 0.70F : 0.58F;
        float b = box.cooler() ? 1.0F : 0.20F;
        // Unlit blocks scale every alpha below by 0.75.
        float boost = box.lit() ? 1.0F : 0.75F;

        BufferBuilder buffer = tesselator.m_85915_();
        // Drawing uses three batches: translucent walls and rims, then posts and a marker, then
        // outlines. The outlines need their own batch because DEBUG_LINES and QUADS can't share
        // one.
        buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);

        // Point i sits at angle i/48 of a full turn, in steps of 7.5 degrees, at distance RADIUS
        // from the centre.
        double[][] ring = new double[SEGMENTS][2];
        for (int i = 0; i < SEGMENTS; i++) {
            double a = i / (double) SEGMENTS * Math.PI * 2.0D;
            ring[i][0] = cx + Math.cos(a) * RADIUS;
            ring[i][1] = cz + Math.sin(a) * RADIUS;
        }

        // Bands sit 0.05 inside the bottom and top; dir -1 grows the bottom band downward and +1
        // grows the top band upward.
        disc(buffer, pose, ring, -1, yBot + 0.05F, r, g, b, 0.14F * boost);
        disc(buffer, pose, ring, 1, yTop - 0.05F, r, g, b, 0.14F * boost);

        for (int i = 0; i < SEGMENTS; i++) {
            // j wraps to 0 so the last wall quad closes the cylinder.
            int j = (i + 1) % SEGMENTS;
            float ax = (float) ring[i][0];
            float az = (float) ring[i][1];
            float bx = (float) ring[j][0];
            float bz = (float) ring[j][1];
            quad(buffer, pose, ax, yBot, az, bx, yBot, bz, bx, yTop, bz, ax, yTop, az, r, g, b, 0.07F * boost);
        }
        tesselator.m_85914_();

        buffer = tesselator.m_85915_();
        buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);
        // Each post is a single quad 0.09 wide along the x=z diagonal, at 0.8 alpha, so it stands
        // out against the faint walls.
        for (int i = 0; i < SEGMENTS; i += 6) {
            float px0 = (float) ring[i][0];
            float pz0 = (float) ring[i][1];
            quad(buffer, pose, px0 - 0.045F, yBot, pz0 - 0.045F, px0 + 0.045F, yBot, pz0 + 0.045F,
                px0 + 0.045F, yTop, pz0 + 0.045F, px0 - 0.045F, yTop, pz0 - 0.045F, r, g, b, 0.8F * boost);
        }

        // The marker is a flat 0.5 by 0.2 quad facing along z, floating 0.35 to 0.55 above the
        // aura top over the block centre.
        quad(buffer, pose, cx - 0.25F, yTop + 0.35F, cz - 0.25F, cx + 0.25F, yTop + 0.35F, cz - 0.25F,
            cx + 0.25F, yTop + 0.55F, cz - 0.25F, cx - 0.25F, yTop + 0.55F, cz - 0.25F, r, g, b, 1.0F * boost);
        tesselator.m_85914_();

        buffer = tesselator.m_85915_();
        buffer.m_166779_(VertexFormat.Mode.DEBUG_LINES, DefaultVertexFormat.f_85815_);
        ringOutline(buffer, pose, ring, yBot, r, g, b, 1.0F * boost);
        ringOutline(buffer, pose, ring, yTop, r, g, b, 1.0F * boost);
        // The middle ring sits halfway between bottom and top and is drawn at 0.75 of the other
        // rings' alpha.
        ringOutline(buffer, pose, ring, (yBot + yTop) * 0.5F, r, g, b, 0.75F * boost);
        tesselator.m_85914_();
    }

    private static void disc(BufferBuilder buffer, Matrix4f pose, double[][] ring, int dir,
                             float y, float r, float g, float b, float a) {
        for (int i = 0; i < SEGMENTS; i++) {
            int j = (i + 1) % SEGMENTS;
            float ax = (float) ring[i][0];
            float az = (float) ring[i][1];
            float bx = (float) ring[j][0];
            float bz = (float) ring[j][1];
            quad(buffer, pose, ax, y, az, bx, y, bz, bx, y + dir * 0.001F, bz, ax, y + dir * 0.001F,
                az, r, g, b, a);
        }
    }

    private static void ringOutline(BufferBuilder buffer, Matrix4f pose, double[][] ring,
                                    float y, float r, float g, float b, float a) {
        for (int i = 0; i < SEGMENTS; i++) {
            // DEBUG_LINES takes vertex pairs, so each segment emits both ends. j wraps to 0 to
            // close the ring.
            int j = (i + 1) % SEGMENTS;
            vertex(buffer, pose, (float) ring[i][0], y, (float) ring[i][1], r, g, b, a);
            vertex(buffer, pose, (float) ring[j][0], y, (float) ring[j][1], r, g, b, a);
        }
    }

    /**
     * QUADS mode takes four vertices per quad, so the corners must be passed in order around the
     * edge.
     */
    private static void quad(BufferBuilder buffer, Matrix4f pose,
                             float x0, float y0, float z0, float x1, float y1, float z1,
                             float x2, float y2, float z2, float x3, float y3, float z3,
                             float r, float g, float b, float a) {
        vertex(buffer, pose, x0, y0, z0, r, g, b, a);
        vertex(buffer, pose, x1, y1, z1, r, g, b, a);
        vertex(buffer, pose, x2, y2, z2, r, g, b, a);
        vertex(buffer, pose, x3, y3, z3, r, g, b, a);
    }

    /**
     * Every caller passes the same pose, so all vertices share the camera offset set in
     * onRenderLevel.
     */
    private static void vertex(BufferBuilder buffer, Matrix4f pose, float x, float y, float z,
                               float r, float g, float b, float a) {
        buffer.m_252986_(pose, x, y, z).m_85950_(r, g, b, a).m_5752_();
    }

    /**
     * cooler picks the colour set and lit picks the brightness in drawAura.
     */
    private record Box(BlockPos pos, boolean cooler, boolean lit) {
    }
}
