/*
 * Registers an operator season command tree and two player temperature commands when Forge fires
 * its command-registration event, routing each subcommand to a private handler. Season handlers
 * read or change state through SeasonManager on a level fetched from the server, and report back
 * with translated chat messages built from each season's translation key. Skipping moves the level
 * clock first and only then notifies SeasonManager, so the order inside doSkip matters. The
 * temperature commands read a player capability and map its integer to a colored comfort band.
 */
package com.meldeno.command;

import com.meldeno.season.Season;
import com.meldeno.season.SeasonManager;
import com.meldeno.temperature.IBodyTemp;
import com.meldeno.temperature.ModCapabilities;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.Locale;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "meldeno")
public final class SeasonCommands {

    private SeasonCommands() {
    }

    /**
     * Tab-completion list for set; parseSeason also accepts Russian names, the digits 0 to 3 and
     * fall, which are not suggested.
     */
    private static final String[] SUGGESTIONS = { "spring", "summer", "autumn", "winter" };

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {

        // Every season subcommand inherits the source check made with 2 here; temperature and temp
        // below carry their own separate check.
        event.getDispatcher().register(
                Commands.m_82127_("season")
                        .requires(source -> source.m_6761_(2))
                        .then(Commands.m_82127_("info")
                                .executes(ctx -> info(ctx.getSource())))

                        .then(Commands.m_82127_("next")
                                .executes(ctx -> {
                                    // Passes null where set passes an explicit season; whatever
                                    // season forceSeason returns is what gets announced.
                                    Season target = SeasonManager.forceSeason(
                                            ctx.getSource().m_81377_().m_129783_(), null);
                                    sendSet(ctx.getSource(), target);
                                    return 1;
                                }))

                        .then(Commands.m_82127_("set")
                                .then(Commands.m_82129_("season", StringArgumentType.word())
                                        .suggests((ctx, b) -> SharedSuggestionProvider
                                                .m_82967_(SUGGESTIONS, b))
                                        .executes(ctx -> {
                                            Season target = parseSeason(
                                                    StringArgumentType.getString(ctx, "season"));
                                            // Unrecognized input sends the unknown-season failure
                                            // and returns 0, so the command reports no success.
                                            if (target == null) {
                                                ctx.getSource().m_81352_(
                                                        Component.m_237115_("commands.meldeno.unknown"));
                                                return 0;
                                            }
                                            sendSet(ctx.getSource(),
                                                    SeasonManager.forceSeason(ctx.getSource()
                                                            .m_81377_().m_129783_(), target));
                                            return 1;
                                        })))

                        .then(Commands.m_82127_("skip")
                                .then(Commands.m_82129_("amount",
                                        IntegerArgumentType.integer(1, 100000))
                                        .executes(ctx -> doSkip(ctx,
                                                IntegerArgumentType.getInteger(ctx, "amount"), "d"))
                                        .then(Commands.m_82129_("unit", StringArgumentType.word())
                                                .suggests((ctx, b) -> SharedSuggestionProvider
                                                        .m_82967_(new String[] { "d", "m", "s" }, b))
                                                .executes(ctx -> doSkip(ctx,
                                                        IntegerArgumentType.getInteger(ctx, "amount"),
                                                        StringArgumentType.getString(ctx, "unit"))))))

                        .then(Commands.m_82127_("forecast")
                                .executes(ctx -> forecast(ctx.getSource()))));

        // Registered twice, under temperature and temp, with the same requirement and handler, so
        // both names behave identically.
        event.getDispatcher().register(Commands.m_82127_("temperature")
                .requires(source -> source.m_230897_())
                .executes(ctx -> temperature(ctx.getSource().m_81375_())));
        event.getDispatcher().register(Commands.m_82127_("temp")
                .requires(source -> source.m_230897_())
                .executes(ctx -> temperature(ctx.getSource().m_81375_())));
    }

    /**
     * Rounds remaining time up to whole days: 30000 ticks is 1.25 days and shows as 2, while
     * exactly 0 ticks shows 0.
     */
    private static int info(CommandSourceStack source) {
        ServerLevel level = source.m_81377_().m_129783_();
        long ticksLeft = SeasonManager.ticksUntilNext(level);
        int daysLeft = (int) Math.ceil(ticksLeft / 24000.0);
        Component current = Component.m_237115_(SeasonManager.getSeason(level).translationKey());
        source.m_288197_(() -> Component.m_237110_(
                "commands.meldeno.info", current, daysLeft), false);
        return 1;
    }

    /**
     * Unlike info, this splits remaining time by truncation: 30000 ticks gives 1 day and 6 hours,
     * so the day count here can be one lower than info's at the same moment.
     */
    private static int forecast(CommandSourceStack source) {
        ServerLevel level = source.m_81377_().m_129783_();
        Season current = SeasonManager.getSeason(level);
        // Takes the season at index plus one; what happens past the last index is up to
        // Season.byIndex.
        Season next = Season.byIndex(current.index + 1);
        long ticksLeft = SeasonManager.ticksUntilNext(level);
        int daysLeft = (int) (ticksLeft / 24000L);
        int hoursLeft = (int) ((ticksLeft % 24000L) / 1000L);
        source.m_288197_(() -> Component.m_237110_(
                "commands.meldeno.forecast",
                Component.m_237115_(current.translationKey()),
                Component.m_237115_(next.translationKey()),
                daysLeft, hoursLeft), false);
        return 1;
    }

    private static int temperature(ServerPlayer player) {
        IBodyTemp body = player.getCapability(ModCapabilities.BODY_TEMP).orElse(null);
        // Fails with temp_fail and returns 0 when the player lacks the body-temperature
        // capability.
        if (body == null) {
            player.m_213846_(Component.m_237115_("commands.meldeno.temp_fail"));
            return 0;
        }
        int rounded = body.get();
        // Zero and positive values get an explicit plus and negatives already carry their minus,
        // so 0 shows as +0.
        String sign = rounded >= 0 ? "+" : "";
        ChatFormatting color;
        String zoneKey;
        // Bands: -60 and below freezing, -59 to -20 cold, -19 to 19 comfort, 20 to 59 warm, 60 and
        // above hot; for example -20 is cold but 20 is warm.
        if (rounded <= -60) {
            color = ChatFormatting.AQUA;
            zoneKey = "commands.meldeno.temp_freezing";
        } else if (rounded <= -20) {
            color = ChatFormatting.BLUE;
            zoneKey = "commands.meldeno.temp_cold";
        } else if (rounded < 20) {
            color = ChatFormatting.GREEN;
            zoneKey = "commands.meldeno.temp_comfort";
        } else if (rounded < 60) {
            color = ChatFormatting.GOLD;
            zoneKey = "commands.meldeno.temp_warm";
        } else {
            color = ChatFormatting.RED;
            zoneKey = "commands.meldeno.temp_hot";
        }
        MutableComponent msg = Component.m_237110_("commands.meldeno.temp",
                sign + rounded, Component.m_237115_(zoneKey).m_130940_(color));
        // The whole message is gray, while the zone word keeps the band color set on it above.
        player.m_213846_(msg.m_130940_(ChatFormatting.GRAY));
        return 1;
    }

    /**
     * Shared by next and set; passes true as the second argument where info and forecast pass
     * false.
     */
    private static void sendSet(CommandSourceStack source, Season season) {
        source.m_288197_(() -> Component.m_237110_(
                "commands.meldeno.set", Component.m_237115_(season.translationKey())), true);
    }

    /**
     * Unit matching ignores case, and any unit other than m or s, including a typo, silently
     * counts as days.
     */
    private static int doSkip(CommandContext<CommandSourceStack> ctx, int amount, String unitIn) {
        ServerLevel level = ctx.getSource().m_81377_().m_129783_();
        long factor;
        String unit;
        // Ticks per unit: minute, second, or (default) in-game day
        switch (unitIn.toLowerCase(Locale.ROOT)) {
            case "m" -> {
                factor = 1200L;
                unit = "m";
            }
            case "s" -> {
                factor = 20L;
                unit = "s";
            }
            default -> {
                factor = 24000L;
                unit = "d";
            }
        }
        // An int times a long yields a long, so the largest request of 100000 days, 2400000000
        // ticks, does not overflow as an int product would.
        long skipped = amount * factor;
        level.m_8615_(level.m_46468_() + skipped);
        // Invoked with the clock already advanced; the message then echoes the normalized unit, so
        // 3 M is reported as 3m.
        SeasonManager.onTimeJump(level);
        ctx.getSource().m_288197_(() -> Component.m_237110_(
                "commands.meldeno.skip", amount + unit), true);
        return 1;
    }

    /**
     * Returns null for anything unmatched; input is trimmed and lowercased first, so " Winter "
     * parses as WINTER.
     */
    private static @Nullable Season parseSeason(String input) {
        return switch (input.trim().toLowerCase(Locale.ROOT)) {
            case "spring", "весна", "0" -> Season.SPRING;
            case "summer", "лето", "1" -> Season.SUMMER;
            case "autumn", "fall", "осень", "2" -> Season.AUTUMN;
            case "winter", "зима", "3" -> Season.WINTER;
            default -> null;
        };
    }
}
