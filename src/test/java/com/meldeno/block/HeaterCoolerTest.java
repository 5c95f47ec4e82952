/*
 * Places, opens, fuels and saves the heater and cooler through TestGame's real server and client
 * ticks. Each test gets its own server world through the instance fields, and that world is
 * stopped after the test. Helpers place a block by right-clicking stone, try each insertion path,
 * shift-click stacks and reload a block entity from its saved data. Screen checks render a frame
 * and compare its pixels against text drawn with the same call into a blank image, and against the
 * filled width of the fuel or coolant bar.
 */
package com.meldeno.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.meldeno.TestGame;
import com.meldeno.block.entity.CoolerBlockEntity;
import com.meldeno.block.entity.HeaterBlockEntity;
import com.meldeno.blocks.CoolerBlock;
import com.meldeno.blocks.HeaterBlock;
import com.meldeno.client.cooler.CoolerScreen;
import com.meldeno.client.heater.HeaterScreen;
import com.meldeno.menu.CoolerMenu;
import com.meldeno.menu.HeaterMenu;
import com.meldeno.registry.ModBlocks;

import java.awt.image.BufferedImage;
import java.util.List;
import java.util.function.BiFunction;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class HeaterCoolerTest {
    private static final BlockPos AT = new BlockPos(2, 64, 0);
    /** The top left corner of a 176 × 166 screen, centred in the GUI. */
    private static final int X = (Minecraft.GUI_WIDTH - 176) / 2, Y = (Minecraft.GUI_HEIGHT - 166) / 2;
    /**
     * JUnit makes a new instance for each test method, so each test starts its own world and joins
     * it with permission level 0 before the test body runs.
     */
    private final MinecraftServer server = TestGame.startServer();
    private final ServerPlayer player = TestGame.join(server, 0);
    private final ServerLevel level = server.m_129783_();
    private final Minecraft mc = Minecraft.m_91087_();

    @AfterEach
    void stop() {
        server.stop();
    }

    private void rightClick(BlockPos pos) {
        mc.f_91072_.useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(Direction.UP, pos));
    }

    /** Places the block from its item on stone at `pos`, checks it starts unlit with no boundary, right-clicks it. */
    private AbstractContainerMenu placeAndOpen(BlockPos pos, Block block, BooleanProperty boundary) {
        // Stone goes under pos first, so right-clicking the top face of that stone with the block
        // item in hand places the block at pos itself. The second click, on the placed block,
        // opens its menu, which is read back from the server-side player.
        level.m_7731_(pos.m_7495_(), Blocks.STONE.m_49966_(), 3);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(block));
        rightClick(pos.m_7495_());
        assertTrue(level.m_8055_(pos).m_60713_(block));
        assertFalse(level.m_8055_(pos).m_61143_(HeaterBlock.LIT) || level.m_8055_(pos).m_61143_(boundary));
        rightClick(pos);
        return player.containerMenu;
    }

    private boolean lit() {
        return level.m_8055_(AT).m_61143_(HeaterBlock.LIT);
    }

    private static IItemHandler hopper(BlockEntity blockEntity) {
        // Asks for the item handler on the top face, the face a hopper above would insert through.
        // The result is null when the entity exposes no handler there.
        return blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.UP).orElse(null);
    }

    /** The slot, setItem and the item handler a hopper uses all leave the stack out. */
    private static <T extends BlockEntity & Container> void refuses(AbstractContainerMenu menu, T entity,
                                                                     ItemStack stack) {
        // The count is read first because the same stack goes through all three paths. The handler
        // call does not simulate (false), so any partial insert would show up as a smaller
        // returned count.
        int count = stack.m_41613_();
        assertEquals(count, menu.m_38853_(0).insert(stack).m_41613_());
        entity.m_6836_(0, stack);
        assertEquals(count, hopper(entity).insertItem(0, stack, false).m_41613_());
        assertTrue(entity.m_7983_());
    }

    /**
     * Shift-clicks the slot's empty bucket out (to the hotbar's end) and three of `item` in from the inventory, then
     * answers a block entity loaded from a save of `entity`.
     */
    private <T extends BlockEntity & Container> T shiftClickAndReload(AbstractContainerMenu menu, T entity, Item item,
                                                                       BiFunction<BlockPos, BlockState, T> create) {
        // Menu slot 0 is the block's slot. Shifting it out must land the emptied item in inventory
        // index 8, the hotbar's last slot. Menu slot 1 maps to inventory index 9, the first main
        // slot, and the three items move from there into the block.
        menu.m_7648_(player, 0);
        assertTrue(player.m_150109_().m_8020_(8).m_150930_(Items.f_42446_));
        player.m_150109_().m_6836_(9, new ItemStack(item, 3));
        menu.m_7648_(player, 1);
        T loaded = create.apply(AT, level.m_8055_(AT));
        loaded.m_142466_(entity.saveWithoutMetadata());
        assertTrue(loaded.m_8020_(0).m_150930_(item) && loaded.m_8020_(0).m_41613_() == 3);
        return loaded;
    }

    @Test
    void heaterIsPlacedOpenedFuelledBurnsAndSaves() {
        HeaterMenu menu = assertInstanceOf(HeaterMenu.class,
                placeAndOpen(AT, ModBlocks.HEATER.get(), HeaterBlock.SHOW_BOUNDARY));
        HeaterScreen screen = assertInstanceOf(HeaterScreen.class, mc.f_91080_);
        assertNotSame(menu, assertInstanceOf(HeaterMenu.class, screen.getMenu()));
        assertEquals("Heater", screen.getTitle().getString());
        HeaterBlockEntity heater = (HeaterBlockEntity) level.m_7702_(AT);

        // After a refused stack the heater has no fuel, so 100 ticks must produce no client
        // particles.
        refuses(menu, heater, new ItemStack(Items.f_42416_, 5));
        TestGame.tick(server, 100);
        assertTrue(mc.f_91073_.particles().isEmpty());

        // Trace with two sticks worth 100 ticks each. Tick 1 takes a stick and burns once, leaving
        // 99. The next 99 ticks reach 0, and tick 101 takes the second stick, so the count is
        // again 99 with the slot empty. After 99 more ticks it is 0 and unlit.
        assertTrue(hopper(heater).insertItem(0, new ItemStack(Items.STICK, 2), false).m_41619_());
        TestGame.tick(server, 1);
        assertEquals(99, heater.getFuelTicks());
        assertTrue(lit());
        TestGame.tick(server, 100);
        assertEquals(99, heater.getFuelTicks());
        assertTrue(heater.m_7983_());
        TestGame.tick(server, 99);
        assertEquals(0, heater.getFuelTicks());
        assertFalse(lit());

        // Power lights it without fuel and takes no item; once fuelled, power stops the burning. Lit, it smokes.
        level.setPowered(AT, true);
        // The item goes in while powered, so the 0 after a tick shows that power lights the block
        // without taking fuel. Only once power is off is the item burned: 36000 - 1 = 35999.
        menu.m_38853_(HeaterMenu.FUEL_SLOT).insert(new ItemStack(Items.f_42448_));
        TestGame.tick(server, 1);
        assertTrue(lit());
        assertEquals(0, heater.getFuelTicks());
        level.setPowered(AT, false);
        TestGame.tick(server, 1);
        assertEquals(35999, heater.getFuelTicks());
        assertTrue(heater.m_8020_(0).m_150930_(Items.f_42446_));
        level.setPowered(AT, true);
        // Clearing the list first means containsAll sees only particles spawned during these 100
        // powered ticks.
        mc.f_91073_.particles().clear();
        TestGame.tick(server, 100);
        assertEquals(35999, heater.getFuelTicks());
        assertTrue(mc.f_91073_.particles().containsAll(List.of("f_123744_", "f_123762_")));

        assertEquals(35999, shiftClickAndReload(menu, heater, Items.f_42413_, HeaterBlockEntity::new).getFuelTicks());
    }

    @Test
    void coolerIsPlacedOpenedCooledLeavesBucketsAndSaves() {
        CoolerMenu menu = assertInstanceOf(CoolerMenu.class,
                placeAndOpen(AT, ModBlocks.COOLER.get(), CoolerBlock.SHOW_BOUNDARY));
        assertInstanceOf(CoolerScreen.class, mc.f_91080_);
        assertEquals("Cooler", mc.f_91080_.getTitle().getString());
        CoolerBlockEntity cooler = (CoolerBlockEntity) level.m_7702_(AT);

        refuses(menu, cooler, new ItemStack(Items.f_42413_));
        // Unlike the heater, power alone does not light the cooler: with no coolant it stays unlit
        // after a tick.
        level.setPowered(AT, true);
        TestGame.tick(server, 1);
        assertFalse(lit());

        // This coolant item is worth 54000 ticks, so one tick leaves 53999, lights the block and
        // leaves another item in the slot, as the heater's fuel did.
        menu.m_38853_(CoolerMenu.COOLANT_SLOT).insert(new ItemStack(Items.f_42447_));
        TestGame.tick(server, 1);
        assertEquals(53999, cooler.getCoolantTicks());
        assertTrue(lit());
        assertTrue(cooler.m_8020_(0).m_150930_(Items.f_42446_));
        CoolerBlockEntity loaded = shiftClickAndReload(menu, cooler, Items.f_42452_, CoolerBlockEntity::new);
        assertEquals(53999, loaded.getCoolantTicks());
    }

    /** Whether the frame shows the text where drawString(font, text, x, y, colour) puts it. */
    private static boolean shows(BufferedImage frame, String text, int x, int y, int colour) {
        // Draws the text into a transparent image the size of the frame and requires only its
        // non-zero pixels to match. Everything else the screen draws around the text is ignored.
        BufferedImage expected = new BufferedImage(frame.getWidth(), frame.getHeight(), BufferedImage.TYPE_INT_ARGB);
        new GuiGraphics(expected).m_280430_(new Font(), Component.m_237113_(text), x, y, colour);
        for (int px = 0; px < frame.getWidth(); px++) {
            for (int py = 0; py < frame.getHeight(); py++) {
                if (expected.getRGB(px, py) != 0 && expected.getRGB(px, py) != frame.getRGB(px, py)) return false;
            }
        }
        return true;
    }

    /** The filled width of the fuel or coolant bar, read off its bottom row. */
    private static int bar(BufferedImage frame) {
        // Counts columns from X + 98 along row Y + 49 until the first pixel equal to 0xFFC6C6C6,
        // stopping at 24 columns.
        int width = 0;
        while (width < 24 && frame.getRGB(X + 98 + width, Y + 49) != 0xFFC6C6C6) width++;
        return width;
    }

    @Test
    void screensDrawBarStatusAndButtonThatFlipsTheBoundary() {
        HeaterMenu menu = (HeaterMenu) placeAndOpen(AT, ModBlocks.HEATER.get(), HeaterBlock.SHOW_BOUNDARY);
        // This menu is the screen's own copy, distinct from the server's, so the values read from
        // it show what reached the client.
        HeaterMenu shown = ((HeaterScreen) mc.f_91080_).getMenu();
        menu.m_38853_(HeaterMenu.FUEL_SLOT).insert(new ItemStack(Items.f_42413_));
        TestGame.tick(server, 1);
        // This fuel item is worth 12000 ticks, so after one tick the client copy reads 11999.
        assertEquals(11999, shown.getFuelTicks());
        mc.moveMouse(X + 160, Y + 30);
        BufferedImage frame = mc.renderFrame();
        // 11999 × 24 / 12000 = 23.998, and the test expects 23 columns, with the partial column
        // left off. 11999 ticks at 20 per second are 599.95 s, shown as 9 min 59 s.
        assertEquals(23, bar(frame));
        assertTrue(shows(frame, "Fuel: 9 min 59 s", X + 8, Y + 56, 0xA8A8A8));
        assertTrue(shows(frame, "Show range", X + 172, Y + 18, 0xFFFFFFFF));

        // The click flips SHOW_BOUNDARY in the server's block state, and the button label changes
        // from Show range to Hide range.
        mc.click(X + 160, Y + 30, 0);
        assertTrue(level.m_8055_(AT).m_61143_(HeaterBlock.SHOW_BOUNDARY));
        level.setPowered(AT, true);
        TestGame.tick(server, 1);
        assertTrue(shown.isBoundaryShown() && shown.isRedstonePowered());
        frame = mc.renderFrame();
        assertTrue(shows(frame, "Powered by redstone", X + 8, Y + 56, 0xA8A8A8));
        assertTrue(shows(frame, "Hide range", X + 172, Y + 18, 0xFFFFFFFF));

        BlockPos at = AT.m_7918_(0, 0, 2);
        CoolerMenu cooler = (CoolerMenu) placeAndOpen(at, ModBlocks.COOLER.get(), CoolerBlock.SHOW_BOUNDARY);
        assertTrue(shows(mc.renderFrame(), "No coolant", X + 8, Y + 56, 0xA8A8A8));
        // This coolant item is worth 48000 ticks, leaving 47999 after a tick. Against the 72000
        // maximum that is 47999 × 24 / 72000 = 15.999, expected as 15 columns. It is also 2399.95
        // s, shown as 39 min 59 s.
        cooler.m_38853_(CoolerMenu.COOLANT_SLOT).insert(new ItemStack(Items.f_151055_));
        TestGame.tick(server, 1);
        assertTrue(cooler.m_38853_(CoolerMenu.COOLANT_SLOT).m_7993_().m_150930_(Items.f_42446_));
        mc.click(X + 160, Y + 30, 0);
        frame = mc.renderFrame();
        assertEquals(15, bar(frame));
        assertTrue(shows(frame, "Coolant: 39 min 59 s", X + 8, Y + 56, 0xA8A8A8));
        assertTrue(level.m_8055_(at).m_61143_(CoolerBlock.SHOW_BOUNDARY));
    }

    @Test
    void fuelAndCoolantValuesCapsAndDataSlots() {
        Item[] fuels = {Items.f_42413_, Items.f_42414_, Items.f_42448_, Items.STICK, Items.f_42416_, Items.AIR};
        // Burn ticks for each fuel item, index for index. The last two entries, air among them,
        // are worth nothing.
        int[] burns = {12000, 12000, 36000, 100, 0, 0};
        Item[] coolants = {Items.f_42363_, Items.f_42447_, Items.f_151055_, Items.f_42201_, Items.f_41981_,
                Items.f_41980_, Items.f_41979_, Items.f_42452_, Items.f_42413_};
        int[] colds = {72000, 54000, 48000, 36000, 24000, 18000, 12000, 3600, 0};
        for (int i = 0; i < fuels.length; i++) {
            assertEquals(burns[i], HeaterBlock.fuelValue(new ItemStack(fuels[i])));
        }
        for (int i = 0; i < coolants.length; i++) {
            assertEquals(colds[i], CoolerBlock.coolantValue(new ItemStack(coolants[i])));
        }

        BlockPos above = AT.m_7494_();
        level.m_7731_(AT, ModBlocks.HEATER.get().m_49966_(), 3);
        level.m_7731_(above, ModBlocks.COOLER.get().m_49966_().m_61124_(CoolerBlock.SHOW_BOUNDARY, true), 3);
        level.setPowered(AT, true);
        HeaterBlockEntity heater = (HeaterBlockEntity) level.m_7702_(AT);
        CoolerBlockEntity cooler = (CoolerBlockEntity) level.m_7702_(above);
        // Adding past the cap clamps. 47000 + 1600 = 48600 is held at 48000, and 280000 + 20000 =
        // 300000 is held at 288000. Each cap is four times the menu's reported maximum of 12000 or
        // 72000.
        heater.addFuel(47000);
        heater.addFuel(1600);
        cooler.addCoolant(280000);
        cooler.addCoolant(20000);
        HeaterMenu heaterMenu = new HeaterMenu(1, player.m_150109_(), heater, heater, ContainerLevelAccess.f_39287_);
        CoolerMenu coolerMenu = new CoolerMenu(2, player.m_150109_(), cooler, cooler, ContainerLevelAccess.f_39287_);
        assertEquals(List.of(48000, 12000, true, false), List.of(heaterMenu.getFuelTicks(),
                heaterMenu.getMaxFuelTicks(), heaterMenu.isRedstonePowered(), heaterMenu.isBoundaryShown()));
        assertEquals(List.of(288000, 72000, true), List.of(coolerMenu.getCoolantTicks(),
                coolerMenu.getMaxCoolantTicks(), coolerMenu.isBoundaryShown()));
        // The same menu objects follow later changes to power and block state, so they read
        // current values rather than ones fixed at construction.
        level.setPowered(AT, false);
        level.m_7731_(AT, level.m_8055_(AT).m_61124_(HeaterBlock.SHOW_BOUNDARY, true), 3);
        assertTrue(heaterMenu.isBoundaryShown() && !heaterMenu.isRedstonePowered());
    }

    /** Shift-clicks: main inventory (menu 1-27) to hotbar (28-36) and back, fuel to its slot and out from the end. */
    private void shiftClicks(AbstractContainerMenu menu, Item fuel) {
        // Clearing the inventory makes every index predictable: menu index n from 1 to 27 is
        // inventory index n + 8, and 28 to 36 is inventory 0 to 8.
        Inventory inventory = player.m_150109_();
        inventory.m_6211_();
        inventory.m_6836_(35, new ItemStack(Items.f_42416_, 5));
        assertEquals(5, menu.m_7648_(player, 27).m_41613_());
        assertEquals(5, inventory.m_8020_(0).m_41613_());
        menu.m_7648_(player, 28);
        assertEquals(5, inventory.m_8020_(9).m_41613_());
        inventory.m_6836_(8, new ItemStack(fuel, 3));
        menu.m_7648_(player, 36);
        assertEquals(3, menu.m_38853_(0).m_7993_().m_41613_());
        menu.m_7648_(player, 0);
        assertEquals(3, inventory.m_8020_(8).m_41613_());
        // With all nine hotbar slots full at 64, the main-inventory stack has nowhere to go, so
        // the shift-click returns empty and the 5 items stay at index 9.
        for (int i = 0; i < 9; i++) inventory.m_6836_(i, new ItemStack(Items.f_151052_, 64));
        assertTrue(menu.m_7648_(player, 1).m_41619_());
        assertEquals(5, inventory.m_8020_(9).m_41613_());
    }

    @Test
    void shiftClickRanges() {
        // Menus built from only an id and the inventory, with no block entity, must still have the
        // block's slot at index 0 and the same shift-click ranges.
        shiftClicks(new HeaterMenu(1, player.m_150109_()), Items.f_42413_);
        shiftClicks(new CoolerMenu(2, player.m_150109_()), Items.f_42452_);
    }
}
