/*
 * Places two heaters and a cooler at set distances and, after each change, renders a frame and
 * reads how many vertices were drawn and the strongest alpha among them. Shown blocks within four
 * chunks each add one cylinder, lit ones draw at full alpha, and joining a new world clears the
 * old world's cylinders.
 */
package com.meldeno.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.meldeno.TestGame;
import com.meldeno.blocks.CoolerBlock;
import com.meldeno.blocks.HeaterBlock;
import com.meldeno.registry.ModBlocks;
import com.mojang.blaze3d.vertex.Tesselator;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;

import org.junit.jupiter.api.Test;

class BoundaryRendererTest {
    /** One cylinder: rims and wall (3 × 48 quads), 8 posts and a marker (9 quads), 3 rings of 48 lines. */
    private static final int CYLINDER = 4 * (3 * 48 + 9) + 3 * 48 * 2;

    /** A frame after the 10 ticks the renderer waits between scans: vertices drawn and their strongest alpha. */
    private static String frame(MinecraftServer server) {
        TestGame.tick(server, 10);
        Minecraft.m_91087_().renderFrame();
        Tesselator tesselator = Tesselator.m_85913_();
        // With nothing drawn the max is empty and falls back to 0, which is why an empty frame
        // reads as "0 0.0".
        float alpha = (float) tesselator.drawnColours().stream().mapToDouble(c -> c[3]).max().orElse(0);
        return tesselator.drawnVertices() + " " + alpha;
    }

    @Test
    void framesDrawTheCylindersOfShownBlocksWithinFourChunksDimmerWhenUnlit() {
        MinecraftServer server = TestGame.startServer();
        TestGame.join(server, 0);
        ServerLevel level = server.m_129783_();
        BlockPos heater = new BlockPos(2, 64, 0);
        // The heater is in chunk 0, the cooler at x 79 in chunk 4 and the far heater at x -65 in
        // chunk -5. Only the far heater is beyond four chunks, so the count reaches two cylinders,
        // not three.
        BlockPos cooler = new BlockPos(79, 64, 0);
        BlockPos farHeater = new BlockPos(-65, 64, 0);
        level.m_7731_(heater, ModBlocks.HEATER.get().m_49966_(), 3);
        level.m_7731_(cooler, ModBlocks.COOLER.get().m_49966_(), 3);
        level.m_7731_(farHeater, ModBlocks.HEATER.get().m_49966_(), 3);
        assertEquals("0 0.0", frame(server));

        level.m_7731_(heater, level.m_8055_(heater).m_61124_(HeaterBlock.SHOW_BOUNDARY, true), 3);
        assertEquals(CYLINDER + " 0.75", frame(server));
        level.setPowered(heater, true);
        assertEquals(CYLINDER + " 1.0", frame(server));

        level.m_7731_(cooler, level.m_8055_(cooler).m_61124_(CoolerBlock.SHOW_BOUNDARY, true), 3);
        level.m_7731_(farHeater, level.m_8055_(farHeater).m_61124_(HeaterBlock.SHOW_BOUNDARY, true), 3);
        assertEquals(2 * CYLINDER + " 1.0", frame(server));
        server.stop();

        // A player joining another world starts counting ticks again: the old world's cylinders go.
        server = TestGame.startServer();
        TestGame.join(server, 0);
        assertEquals("0 0.0", frame(server));
        server.stop();
    }
}
