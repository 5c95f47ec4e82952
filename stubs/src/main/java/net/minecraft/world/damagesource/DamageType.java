// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageType, not the real class.
package net.minecraft.world.damagesource;

/** A kind of damage, read from data/&lt;ns&gt;/damage_type/&lt;name&gt;.json. */
public record DamageType(String msgId, float exhaustion) {
}
