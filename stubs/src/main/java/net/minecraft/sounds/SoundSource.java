// Stand-in for Minecraft's net.minecraft.sounds.SoundSource, not the real enum.
package net.minecraft.sounds;

/** The volume category of a sound. */
public enum SoundSource {
    BLOCKS, PLAYERS
}
