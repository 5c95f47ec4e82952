// Stand-in for Minecraft's net.minecraft.sounds.SoundEvent, not the real class.
package net.minecraft.sounds;

/** A sound, known by its name. */
public class SoundEvent {
    private final String name;

    public SoundEvent(String name) {
        this.name = name;
    }

    @Override
    public String toString() { return name; }
}
