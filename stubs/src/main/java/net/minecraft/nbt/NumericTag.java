// Stand-in for Minecraft's net.minecraft.nbt.NumericTag, not the real class.
package net.minecraft.nbt;

/** Base of the number tags; each reads as any number type (float to int truncates). */
public abstract class NumericTag implements Tag {

    public abstract int getAsInt();

    public abstract long getAsLong();

    public abstract float getAsFloat();

    public abstract double getAsDouble();
}
