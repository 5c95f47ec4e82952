// Stand-in for Forge's net.minecraftforge.common.util.INBTSerializable, not the real interface.
package net.minecraftforge.common.util;

import net.minecraft.nbt.Tag;

/** Something saved to and read from a tag. */
public interface INBTSerializable<T extends Tag> {
    T serializeNBT();

    void deserializeNBT(T tag);
}
