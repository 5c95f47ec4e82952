// Stand-in for Minecraft's net.minecraft.world.level.block.state.BlockBehaviour, not the real class.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;

/** What a block is made of: its properties. */
public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public Properties properties() { return properties; }

    /** The settings a block is built with. */
    public static class Properties {
        public MapColor mapColor = MapColor.NONE;
        public float strength;
        public SoundType soundType = SoundType.STONE;
        public boolean canOcclude = true;
        public boolean replaceable;
        public boolean requiresCorrectTool;
        public boolean hasCollision = true;
        public boolean liquid;
        public boolean air;
        public boolean randomTicks;
        public PushReaction pushReaction = PushReaction.NORMAL;
        public ToIntFunction<BlockState> lightEmission = state -> 0;

        public static Properties m_284310_() { return new Properties(); }

        public Properties m_284180_(MapColor color) { mapColor = color; return this; }

        public Properties m_60978_(float strength) { this.strength = strength; return this; }

        public Properties m_60918_(SoundType sound) { soundType = sound; return this; }

        public Properties m_60955_() { canOcclude = false; return this; }

        /** Other blocks may be placed in its space. */
        public Properties m_280170_() { replaceable = true; return this; }

        public Properties m_278166_(PushReaction reaction) { pushReaction = reaction; return this; }

        public Properties m_60999_() { requiresCorrectTool = true; return this; }

        public Properties m_60953_(ToIntFunction<BlockState> light) { lightEmission = light; return this; }

        public Properties noCollission() { hasCollision = false; canOcclude = false; return this; }

        /**
         * Here this also turns off collision and occlusion, unlike Minecraft's liquid(), which
         * only sets the liquid flag.
         */
        public Properties liquid() { liquid = true; return noCollission(); }

        /**
         * Here this also makes the block replaceable and passable, unlike Minecraft's air(), which
         * only sets the air flag.
         */
        public Properties air() { air = true; replaceable = true; return noCollission(); }

        public Properties randomTicks() { randomTicks = true; return this; }
    }
}
