/*
 * Declares the mod's Forge configuration as one static spec. The static block defines every value
 * in order on a single shared builder: five general settings in one section, then seven
 * shard-count settings in a second section. It then calls build() once to produce SPEC. Other code
 * reads the public value handles, which all belong to that one spec.
 */
package com.example.echoshift.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class EchoShiftConfig {

    /**
     * Each define call on this builder adds its key under whichever section is currently pushed,
     * so the order of push, define and pop in the static block decides where a key lands.
     */
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;

    // --- ОСНОВНЫЕ ПАРАМЕТРЫ ---
    public static final ForgeConfigSpec.IntValue MAX_EXPLOSION_SHARDS;
    /**
     * This is a per-tick probability bounded to 0.0–1.0. At the default 0.08 and 20 ticks per
     * second, its comment implies about 1.6 chips per second of mining on average.
     */
    public static final ForgeConfigSpec.DoubleValue CHIPPING_CHANCE;
    /**
     * The bounds 10–600 ticks correspond to 0.5–30 seconds at the 20 ticks per second stated in
     * its comment.
     */
    public static final ForgeConfigSpec.IntValue SHARD_LIFETIME;
    public static final ForgeConfigSpec.BooleanValue ENABLE_LAVA_SIZZLE;
    public static final ForgeConfigSpec.BooleanValue ENABLE_WATER_PHYSICS;

    // --- ПАРАМЕТРЫ ПЛОТНОСТИ ОСКОЛКОВ ---
    public static final ForgeConfigSpec.IntValue EXPLOSION_SHARDS_BASE;
    /**
     * Each of these counts has its own upper bound, so a base value and its random addition are
     * checked separately rather than as a sum.
     */
    public static final ForgeConfigSpec.IntValue EXPLOSION_SHARDS_RANDOM;
    public static final ForgeConfigSpec.IntValue BREAK_SHARDS_BASE;
    public static final ForgeConfigSpec.IntValue BREAK_SHARDS_RANDOM;
    public static final ForgeConfigSpec.IntValue CHIPPING_SHARDS_BASE;
    public static final ForgeConfigSpec.IntValue CHIPPING_SHARDS_RANDOM;
    /**
     * Unlike the other shard counts, this one has no random companion value.
     */
    public static final ForgeConfigSpec.IntValue FALL_SHARDS;

    static {
        // --- КАТЕГОРИЯ: ОСНОВНЫЕ НАСТРОЙКИ ---
        BUILDER.push("Beautiful Destruction Settings");

        // The lower bound of 1 means this cap can never be configured to zero.
        MAX_EXPLOSION_SHARDS = BUILDER
                .comment("Максимальное количество осколков от одного взрыва в мире. По умолчанию: 80")
                .defineInRange("maxExplosionShards", 80, 1, 500);

        CHIPPING_CHANCE = BUILDER
                .comment("Шанс появления крошки каждый тик при добыче блока игроком. По умолчанию: 0.08 (8%)")
                .defineInRange("chippingChance", 0.08, 0.0, 1.0);

        SHARD_LIFETIME = BUILDER
                .comment("Время жизни осколков в тиках перед исчезновением (20 тиков = 1 секунда). По умолчанию: 60 (3 сек)")
                .defineInRange("shardLifetime", 60, 10, 600);

        ENABLE_LAVA_SIZZLE = BUILDER
                .comment("Включить шипение, пар и растворение осколков при падении в лаву. По умолчанию: true")
                .define("enableLavaSizzle", true);

        ENABLE_WATER_PHYSICS = BUILDER
                .comment("Включить выталкивание легких блоков водой и брызги. По умолчанию: true")
                .define("enableWaterPhysics", true);

        // Closing the first section here is what places the density keys defined below in their
        // own section.
        BUILDER.pop();

        // --- КАТЕГОРИЯ: ПЛОТНОСТЬ ОСКОЛКОВ ---
        BUILDER.push("Shard Density Settings");

        // Взрывы
        EXPLOSION_SHARDS_BASE = BUILDER
                .comment("Минимальное (базовое) количество осколков на один взорванный блок. По умолчанию: 2")
                .defineInRange("explosionShardsBase", 2, 0, 50);

        EXPLOSION_SHARDS_RANDOM = BUILDER
                .comment("Случайная прибавка к количеству осколков на один взорванный блок. По умолчанию: 3")
                .defineInRange("explosionShardsRandom", 3, 0, 50);

        // Ломание блоков игроком
        BREAK_SHARDS_BASE = BUILDER
                .comment("Минимальное (базовое) количество осколков при полном разрушении блока игроком. По умолчанию: 12")
                .defineInRange("breakShardsBase", 12, 0, 100);

        BREAK_SHARDS_RANDOM = BUILDER
                .comment("Случайная прибавка к осколкам при полном разрушении блока игроком. По умолчанию: 7")
                .defineInRange("breakShardsRandom", 7, 0, 100);

        // Крошка
        CHIPPING_SHARDS_BASE = BUILDER
                .comment("Минимальное (базовое) количество крошек при вскапывании блока. По умолчанию: 2")
                .defineInRange("chippingShardsBase", 2, 0, 10);

        CHIPPING_SHARDS_RANDOM = BUILDER
                .comment("Случайная прибавка к крошкам при вскапывании блока. По умолчанию: 3")
                .defineInRange("chippingShardsRandom", 3, 0, 10);

        // Удар об землю
        FALL_SHARDS = BUILDER
                .comment("Количество осколков из-под ног при сильном приземлении (ударе об землю). По умолчанию: 12")
                .defineInRange("fallShards", 12, 0, 100);

        // The pop balances the second push, so no section is left open when build() runs.
        BUILDER.pop();

        // This call comes last so that SPEC contains every value defined above.
        SPEC = BUILDER.build();
    }
}
