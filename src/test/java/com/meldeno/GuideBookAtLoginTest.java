/*
 * Checks that joining gives a player exactly one guide book, and that logging out and back in adds
 * no second one even after the book is moved into the slot the test comment calls the off hand.
 */
package com.meldeno;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.meldeno.registry.ModItems;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;

import org.junit.jupiter.api.Test;

class GuideBookAtLoginTest {

    /**
     * Sums the stack counts of every slot holding the guide book item, so a second book stacked
     * onto the first would still raise the count above 1.
     */
    private static int books(Inventory inventory) {
        int count = 0;
        for (int i = 0; i < inventory.m_6643_(); i++) {
            if (inventory.m_8020_(i).m_150930_(ModItems.GUIDE_BOOK.get())) count += inventory.m_8020_(i).m_41613_();
        }
        return count;
    }

    @Test
    void aPlayerWithoutTheGuideBookGetsOneAtLoginAndNoSecond() {
        MinecraftServer server = TestGame.startServer();
        ServerPlayer player = TestGame.join(server, 0);
        assertEquals(1, books(player.m_150109_()));
        // Held in the off hand, the book is still found.
        player.m_150109_().m_6836_(Inventory.SIZE + 4, player.m_150109_().m_8016_(0));
        server.logout(player);
        assertEquals(1, books(TestGame.join(server, 0).m_150109_()));
    }
}
