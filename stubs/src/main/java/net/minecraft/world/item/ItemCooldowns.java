// Stand-in for Minecraft's net.minecraft.world.item.ItemCooldowns, not the real class.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

/** Items a player cannot use again for some ticks. */
public class ItemCooldowns {
    private final Map<Item, Integer> remaining = new HashMap<>();

    public void m_41524_(Item item, int ticks) { remaining.put(item, ticks); }

    public boolean isOnCooldown(Item item) { return remaining.getOrDefault(item, 0) > 0; }

    public void tick() {
        remaining.replaceAll((item, ticks) -> ticks - 1);
        remaining.values().removeIf(ticks -> ticks <= 0);
    }
}
