/*
 * Defines two mod settings on one shared builder, builds the spec, and converts season length from
 * days to ticks.
 */
package com.meldeno.config;

import net.minecraftforge.common.ForgeConfigSpec;

public final class Config {

    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec.IntValue SEASON_LENGTH_DAYS = BUILDER
            .comment("Length of one season in in-game days (24000 ticks per day)")
            .defineInRange("seasonLengthDays", 10, 1, 1000);

    public static final ForgeConfigSpec.DoubleValue MAX_SNOW_TEMPERATURE = BUILDER
            .comment("Biomes with base temperature below this value get snow layers during winter (plains=0.8, forest=0.7, desert=2.0)")
            .defineInRange("maxSnowTemperature", 0.85D, 0.0D, 2.0D);

    /**
     * Must follow the define calls, since static fields initialize in textual order.
     */
    public static final ForgeConfigSpec SPEC = BUILDER.build();

    private Config() {
    }

    /**
     * The default of 10 days gives 240000 ticks.
     */
    public static long seasonLengthTicks() {
        return SEASON_LENGTH_DAYS.get() * 24000L;
    }
}
