/*
 * Checks the exact chat wording of the season and temperature commands: the permission gate, the
 * accepted season names, how days and hours are rounded, and the units of skip. Each test instance
 * starts its own server through the field initialisers and joins a player. type() sends a command
 * through the client and answers the last chat line, which every assertion compares word for word.
 */
package com.meldeno.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.meldeno.TestGame;
import com.meldeno.config.Config;
import com.meldeno.season.ClientSeasonData;
import com.meldeno.season.Season;
import com.meldeno.season.SeasonManager;
import com.meldeno.temperature.ModCapabilities;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

class SeasonCommandsTest {
    /**
     * Read from the config, so the remaining-ticks check follows whatever season length is
     * configured.
     */
    private static final long LENGTH = Config.seasonLengthTicks();
    private final MinecraftServer server = TestGame.startServer();
    private final ServerLevel overworld = server.m_129783_();

    /** Types the command as the client's player and answers the last chat line it got. */
    private static String type(String command) {
        Minecraft.m_91087_().chat(command);
        List<Component> chat = Minecraft.m_91087_().chat();
        // The reply is the last line only; a command that printed nothing would return an older
        // line.
        return chat.get(chat.size() - 1).getString();
    }

    @Test
    void commandsAnswerInTheLangFileWording() {
        ServerPlayer player = TestGame.join(server, 0);
        // Without permission the command is rejected as unknown, and the season stays unchanged
        // until the permission level is set to 2.
        assertTrue(type("/season next").startsWith("Unknown or incomplete command"));
        assertEquals(Season.SPRING, SeasonManager.getSeason(overworld));
        player.setPermissionLevel(2);

        assertEquals("Season: Spring, 10 days left", type("/season info"));
        assertEquals("Season set to Summer", type("/season next"));
        assertEquals("Now Summer. Autumn begins in 10 days and 0 hours.", type("/season forecast"));
        // Rows are indexed by season.index; each season accepts its English name, its Russian name
        // and its index digit.
        String[][] names = { { "spring", "весна", "0" }, { "summer", "лето", "1" }, { "autumn", "осень", "2" },
                { "winter", "зима", "3" } };
        for (Season season : Season.VALUES) {
            for (String name : names[season.index]) {
                // The expected name joins the first character of name() with the rest of id, which
                // gives "Spring" for spring.
                assertEquals("Season set to " + season.name().charAt(0) + season.id.substring(1),
                        type("/season set " + name));
                assertEquals(season, SeasonManager.getSeason(overworld));
            }
        }
        assertEquals("Unknown season. Use spring, summer, autumn or winter.", type("/season set monsoon"));
        assertEquals(Season.WINTER, SeasonManager.getSeason(overworld));

        // Skipping 10 days from winter puts the clock at 240000 ticks, and the client must already
        // see spring with a full LENGTH left, so the skip is synced.
        assertEquals("Skipped ahead 10d", type("/season skip 10"));
        assertEquals(10 * 24000L, overworld.m_46468_());
        assertEquals(Season.SPRING, ClientSeasonData.getSeason());
        assertEquals(LENGTH, ClientSeasonData.getRemainingTicks(Minecraft.m_91087_().f_91073_.m_46467_()));

        player.getCapability(ModCapabilities.BODY_TEMP).orElse(null).set(-70);
        // The value is shown with its band label; a positive value gets a plus sign, as "+25"
        // shows.
        assertEquals("Body temperature: -70 (Freezing)", type("/temperature"));
        player.getCapability(ModCapabilities.BODY_TEMP).orElse(null).set(25);
        assertEquals("Body temperature: +25 (Warm)", type("/temp"));

        // From the console, season info works, but temp fails because only a player has a
        // temperature; the console log keeps both replies in order.
        server.runCommand("season info", server.createCommandSourceStack());
        server.runCommand("temp", server.createCommandSourceStack());
        assertEquals("Season: Spring, 10 days left", server.consoleLog().get(0));
        assertTrue(server.consoleLog().get(1).startsWith("Unknown or incomplete command"), "only a player has a temperature");
    }

    @Test
    void infoRoundsDaysUpAndForecastSplitsDaysAndHours() {
        TestGame.join(server, 2);
        // 30000 ticks left is 1.25 days: info rounds up to 2, while forecast gives 1 day and the
        // 6000 ticks left over as 6 hours, at 1000 ticks an hour.
        overworld.m_8615_(LENGTH - 30000);
        assertEquals("Season: Spring, 2 days left", type("/season info"));
        assertEquals("Now Spring. Summer begins in 1 days and 6 hours.", type("/season forecast"));
        overworld.m_8615_(LENGTH - 24000);
        assertEquals("Season: Spring, 1 days left", type("/season info"));
        assertEquals("Now Spring. Summer begins in 1 days and 0 hours.", type("/season forecast"));
        // 999 ticks left: info still rounds up to 1 day, but forecast floors both parts to 0.
        overworld.m_8615_(LENGTH - 999);
        assertEquals("Season: Spring, 1 days left", type("/season info"));
        assertEquals("Now Spring. Summer begins in 0 days and 0 hours.", type("/season forecast"));
    }

    @Test
    void skipCountsDaysMinutesOrSeconds() {
        TestGame.join(server, 2);
        // 3 s is 60 ticks at 20 a second, 2 M is 2400 at 1200 a minute (the unit is
        // case-insensitive), and a bare number counts days of 24000; the clock totals build up
        // across the calls.
        assertEquals("Skipped ahead 3s", type("/season skip 3 s"));
        assertEquals(60, overworld.m_46468_());
        assertEquals("Skipped ahead 2m", type("/season skip 2 M"));
        assertEquals(60 + 2400, overworld.m_46468_());
        assertEquals("Skipped ahead 1d", type("/season skip 1"));
        assertEquals(60 + 2400 + 24000, overworld.m_46468_());
    }
}
