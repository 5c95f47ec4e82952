// Stand-in for Forge's net.minecraftforge.client.event.RenderLevelStageEvent, not the real class.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraftforge.eventbus.api.Event;

/** Posted at each stage of drawing the level in a frame. */
public class RenderLevelStageEvent extends Event {
    private final Stage stage;
    private final PoseStack poseStack;
    private final Camera camera;

    public RenderLevelStageEvent(Stage stage, PoseStack poseStack, Camera camera) {
        this.stage = stage;
        this.poseStack = poseStack;
        this.camera = camera;
    }

    public Stage getStage() { return stage; }

    public PoseStack getPoseStack() { return poseStack; }

    public Camera getCamera() { return camera; }

    /** The stages a frame passes, in order. */
    public enum Stage {
        AFTER_SOLID_BLOCKS, AFTER_TRIPWIRE_BLOCKS, AFTER_WEATHER
    }
}
