package com.dalratec.create_airducts.util;

import net.minecraftforge.common.ForgeConfigSpec;

public class CVConfig {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    /**
     * Reach, in blocks, that a straight, knee or infuser vent takes off the reach it is fed.
     */
    public static final ForgeConfigSpec.DoubleValue AIRFLOW_DECAY_SINGLE_OUTPUT = BUILDER
            .defineInRange("airflowDecaySingleOutput", 1.5, 0.0, 64.0);
    /**
     * Share of the fed reach, in percent, that a splitter or side splitter passes on.
     */
    public static final ForgeConfigSpec.IntValue AIRFLOW_DECAY_MULTIPLE_OUTPUT = BUILDER
            .defineInRange("airflowDecayMultipleOutput", 75, 0, 100);

    public static final ForgeConfigSpec SPEC = BUILDER.build();
}
