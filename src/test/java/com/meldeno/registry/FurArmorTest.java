/*
 * Checks the four fur armour pieces: durability and defence in helmet, cloak, leggings and boots
 * order, repair with fur but not leather, and that a full set worn in winter holds body
 * temperature at -50.
 */
package com.meldeno.registry;

import static com.meldeno.effects.BodyTempTest.cap;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.meldeno.TestGame;
import com.meldeno.season.Season;
import com.meldeno.season.SeasonManager;

import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class FurArmorTest {

    @Test
    void furPiecesTakeTheirTablesRepairWithFurAndKeepTheColdAtMinus50() {
        MinecraftServer server = TestGame.startServer();
        ServerPlayer p = TestGame.join(server, 0);
        List<ArmorItem> pieces = List.of(ModItems.FUR_HELMET, ModItems.FUR_CLOAK, ModItems.FUR_LEGGINGS,
                ModItems.FUR_BOOTS).stream().map(item -> (ArmorItem) item.get()).toList();
        assertEquals(List.of(55, 120, 60, 50), pieces.stream().map(ArmorItem::getMaxDamage).toList());
        assertEquals(List.of(1, 3, 2, 1), pieces.stream().map(ArmorItem::getDefense).toList());
        ItemStack worn = new ItemStack(pieces.get(0));
        assertTrue(pieces.get(0).isValidRepairItem(worn, new ItemStack(ModItems.FUR.get())));
        assertFalse(pieces.get(0).isValidRepairItem(worn, new ItemStack(Items.LEATHER_CHESTPLATE)));
        SeasonManager.forceSeason(server.m_129783_(), Season.WINTER);
        server.m_129783_().m_8615_(14000);
        // Slot i gets piece 3 - i, so slot 0 holds the boots and slot 3 the helmet.
        for (int i = 0; i < 4; i++) p.m_150109_().armor.set(i, new ItemStack(pieces.get(3 - i)));
        // Starting just above the limit, 200 ticks bring the exact value down to -50 and no lower.
        cap(p).setExact(-49f);
        TestGame.tick(server, 200);
        assertEquals(-50f, cap(p).getExact());
    }
}
