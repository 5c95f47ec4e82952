// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageSource, not the real class.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;

/** One instance of damage, of a registered type. */
public class DamageSource {
    private final Holder<DamageType> type;

    public DamageSource(Holder<DamageType> type) {
        this.type = type;
    }

    public DamageType type() { return type.m_203334_(); }

    public String getMsgId() { return type().msgId(); }
}
