/*
 * Drives the shardfx mod end to end through a scripted host: Main.start boots it in a temp
 * directory, and Main.exec runs text commands such as fill, explode, mine, tick and click,
 * returning log lines that the tests search and count. Before every test newWorld deletes the
 * config, starts the host and reloads configs, so each test begins from default settings on a
 * bedrock floor. Entities are read from mc.server and mc.world to compare server and client
 * copies, and EchoShiftConfig values are set directly to steer the mod between commands.
 */
package com.example.echoshift;

import static org.junit.jupiter.api.Assertions.*;

import com.example.echoshift.client.ClientForgeEvents;
import com.example.echoshift.client.ClientSetup;
import com.example.echoshift.client.gui.ShardFXConfigScreen;
import com.example.echoshift.config.EchoShiftConfig;
import com.example.echoshift.entity.BlockShardEntity;
import com.example.echoshift.event.DestructionEventHandler;
import com.example.echoshift.registry.ModEntities;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.block.Blocks;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Boots the mod through the host's loader and drives it with the example host's commands. */
class ShardFXTest {
    /**
     * One temp directory serves the whole class; only the config file in it is removed between
     * tests.
     */
    static final Path DIR = tempDir();
    static final Path CONFIG = DIR.resolve("config/shardfx-common.toml");
    final Minecraft mc = Minecraft.func_71410_x();

    static Path tempDir() {
        try {
            return Files.createTempDirectory("shardfx");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @BeforeEach
    void newWorld() throws Exception {
        // Deleting the file first makes loading write a fresh one of defaults, which the config
        // tests read back.
        Files.deleteIfExists(CONFIG);
        Main.start(DIR);
        ModLoader.loadConfigs();
        // The shake level is static, so without this reset one test's shake would leak into the
        // next.
        ClientForgeEvents.shakeIntensity = 0;
        // Bedrock spans x and z from -12 to 12 at y 58; the player stands on it at x 8.5, z 8.5.
        run("fill -12 58 -12 12 58 12 bedrock", "tp 8.5 59 8.5");
    }

    static String run(String... commands) {
        StringBuilder out = new StringBuilder();
        for (String c : commands) out.append(Main.exec(c));
        return out.toString();
    }

    /**
     * Matches by registry name, so it serves shards and falling blocks alike; each match is cast
     * to BlockShardEntity.
     */
    static List<BlockShardEntity> of(World world, String type) {
        return world.entities.stream().filter(e -> e.name().equals("shardfx:" + type))
                .map(e -> (BlockShardEntity) e).collect(Collectors.toList());
    }

    /**
     * Lines ending with the text are summed by their leading count if they have one: "  3x drop
     * stone" adds 3, "drop stone" adds 1.
     */
    static int count(String out, String line) {
        return Arrays.stream(out.split("\n")).filter(l -> l.endsWith(line))
                .mapToInt(l -> l.matches(" *\\d+x .*") ? Integer.parseInt(l.trim().split("x ")[0]) : 1).sum();
    }

    // Job 1
    @Test
    void loadRegistersEntitiesConfigRenderersAndKey() {
        assertEquals("shardfx:block_shard", ModEntities.BLOCK_SHARD.get().getRegistryName().toString());
        assertEquals("shardfx:falling_structural_block", ModEntities.FALLING_STRUCTURAL_BLOCK.get().getRegistryName().toString());
        assertTrue(RenderingRegistry.FACTORIES.containsKey(ModEntities.BLOCK_SHARD.get()));
        assertTrue(RenderingRegistry.FACTORIES.containsKey(ModEntities.FALLING_STRUCTURAL_BLOCK.get()));
        assertTrue(ClientRegistry.KEYS.contains(ClientSetup.CONFIG_KEY));
        assertTrue(Files.exists(CONFIG));
    }

    // Job 2
    @Test
    void configFileHasDefaultsAndKeepsSavedValues() throws Exception {
        String file = new String(Files.readAllBytes(CONFIG), "UTF-8");
        assertTrue(file.contains("[\"Beautiful Destruction Settings\"]") && file.contains("[\"Shard Density Settings\"]"));
        assertTrue(file.contains("#Количество осколков из-под ног") && file.contains("fallShards = 12"));
        EchoShiftConfig.FALL_SHARDS.set(30);
        EchoShiftConfig.SPEC.save();
        ModLoader.loadConfigs();
        assertEquals(30, EchoShiftConfig.FALL_SHARDS.get());
    }

    @Test
    void configValuesOutOfRangeMalformedOrMissingBecomeDefaults() throws Exception {
        String file = new String(Files.readAllBytes(CONFIG), "UTF-8");
        Files.write(CONFIG, file.replace("maxExplosionShards = 80", "maxExplosionShards = 9999")
                .replace("chippingChance = 0.08", "chippingChance = \"lots\"").replace("fallShards = 12", "").getBytes("UTF-8"));
        // The in-memory 30 shows that a key missing from the file resets to its default 12 rather
        // than keeping the last value.
        EchoShiftConfig.FALL_SHARDS.set(30);
        ModLoader.loadConfigs();
        assertEquals(80, EchoShiftConfig.MAX_EXPLOSION_SHARDS.get());
        assertEquals(0.08, EchoShiftConfig.CHIPPING_CHANCE.get());
        assertEquals(12, EchoShiftConfig.FALL_SHARDS.get());
        assertTrue(new String(Files.readAllBytes(CONFIG), "UTF-8").contains("maxExplosionShards = 80"));
    }

    // Job 3
    @Test
    void explosionTurnsWorthyBlocksIntoFlyingShrapnel() {
        // The 3-by-3-by-3 cube from 0, 59, 0 has its centre swapped for a torch: 26 stone and 1
        // torch, with the blast at that centre.
        String out = run("fill 0 59 0 2 61 2 stone", "fill 1 60 1 1 60 1 torch", "explode 1.5 60.5 1.5 1.8");
        assertEquals(26, count(out, "drop stone"));
        assertFalse(out.contains("drop torch"));
        assertEquals(27, count(out, "-> air"));
        List<BlockShardEntity> shards = of(mc.server, "block_shard");
        // The bounds are 2 shards per stone block, 2 × 26 = 52, and the default cap of 80.
        assertTrue(shards.size() >= 52 && shards.size() <= 80);
        assertEquals(shards.size(), of(mc.world, "block_shard").size());
        long burning = shards.stream().filter(BlockShardEntity::isBurning).count();
        assertTrue(burning > 0 && burning < shards.size());
        // TNT in a blast is set off, not dropped, and blows up what is near it.
        out = run("fill 5 59 0 5 59 0 tnt", "fill 6 59 0 7 59 0 stone", "explode 5.5 59.5 0.5 0.6");
        assertTrue(out.contains("server + minecraft:tnt") && !out.contains("drop tnt"));
        // Within 30 ticks the TNT goes off and breaks both stone blocks beside it.
        assertEquals(2, count(run("tick 30"), "drop stone"));
    }

    @Test
    void explosionShardsStopAtTheCapButEveryBlockStillDrops() {
        EchoShiftConfig.MAX_EXPLOSION_SHARDS.set(5);
        String out = run("fill 0 59 0 2 61 2 stone", "explode 1.5 60.5 1.5 1.8");
        assertEquals(27, count(out, "drop stone"));
        assertEquals(5, of(mc.server, "block_shard").size());
    }

    /**
     * A stone column at x 0, z 0 from y 59 to 64 with an arm of three oak planks at y 64 reaching
     * out to x 3.
     */
    static final String[] PILLAR = {"fill 0 59 0 0 64 0 stone", "fill 1 64 0 3 64 0 oak_planks"};

    // Job 4
    @Test
    void unsupportedPartOfABlownPillarFallsLowestFirst() {
        run(PILLAR);
        // The blast must clear at least y 61 and 62 of the column; the stone at 63 and 64 and the
        // three planks, 5 blocks, are left unsupported.
        run("explode 0.5 61.5 0.5 1.2");
        List<BlockShardEntity> falling = of(mc.server, "falling_structural_block");
        assertEquals(5, falling.size());
        assertEquals(63.0, falling.get(0).func_226278_cu_());
        assertEquals(Blocks.field_150348_b, mc.server.func_180495_p(new BlockPos(0, 59, 0)).func_177230_c());
        assertTrue(mc.server.func_175623_d(new BlockPos(2, 64, 0)));
    }

    @Test
    void collapseScanKeepsSupportedAndHugeGroupsAndDropsSelfPropped() {
        // A lump two blocks thick, hanging only from the blown block, falls whole.
        run("fill 0 61 0 2 61 0 stone", "fill 1 62 0 2 62 0 stone", "explode 0.5 61.5 0.5 0.6");
        // Five stone blocks minus the blown one at x 0 leave 4 with no other support.
        assertEquals(4, of(mc.server, "falling_structural_block").size());
        // So does one hanging from its top layer: its lower layer is no support.
        run("fill 1 61 3 2 62 3 stone", "fill 0 62 3 0 62 3 stone", "explode 0.5 62.5 3.5 0.6");
        // The two-by-two lump at z 3 adds its 4 blocks, making 8.
        assertEquals(8, of(mc.server, "falling_structural_block").size());
        // A wall standing on the floor stays.
        run("fill 5 59 0 6 62 0 stone", "fill 4 62 0 4 62 0 stone", "explode 4.5 62.5 0.5 0.6");
        assertEquals(8, of(mc.server, "falling_structural_block").size());
        // So does a floating slab of more than 500 blocks.
        run("fill -11 70 -11 11 70 11 stone", "explode -10.5 70.5 0.5 0.6");
        // 23 by 23 is 529 blocks.
        assertEquals(8, of(mc.server, "falling_structural_block").size());
    }

    // Job 5
    @Test
    void deepBlastStartsACaveInThatDropsCeilingBlocks() {
        // A second bedrock floor at y 39 holds the player at y 40, under a 9-by-9 stone ceiling at
        // y 46.
        run("fill -12 39 -12 12 39 12 bedrock", "fill -4 46 -4 4 46 4 stone", "tp 0.5 40 0.5");
        boolean rumbling = false;
        // The cave-in starts by chance, so the blast repeats up to 200 times until the output
        // carries the thunder sound.
        for (int i = 0; i < 200 && !rumbling; i++) rumbling = run("explode 0.5 40 0.5 1").contains("entity.lightning_bolt.thunder");
        assertTrue(rumbling);
        // Ticks one at a time, up to 320, until the first ceiling block comes down.
        for (int i = 0; i < 320 && of(mc.server, "falling_structural_block").isEmpty(); i++) run("tick 1");
        assertEquals(1, of(mc.server, "falling_structural_block").size());
    }

    // Job 6
    @Test
    void fallingBlockCrushesTheEntityBelowAndShatters() {
        run(PILLAR);
        run("tp 2.5 59 0.5", "explode 0.5 61.5 0.5 1.2");
        String out = run("tick 40");
        assertTrue(out.contains("by anvil"));
        assertTrue(of(mc.server, "falling_structural_block").isEmpty());
        // The 5 landed blocks shatter into 60 shards in all, and each of the 3 planks plays a wood
        // break sound.
        assertEquals(60, count(out, "server + shardfx:block_shard"));
        assertEquals(3, count(out, "block.wood.break"));
        assertTrue(ClientForgeEvents.shakeIntensity > 0);
    }

    @Test
    void fallingBlockBelowTheVoidIsRemovedWithoutShards() {
        // Clearing the floor leaves nothing under y 60; once x 0 is blown, the stone at x 1 falls
        // into the void.
        run("fill -12 58 -12 12 58 12 air", "fill 0 60 0 1 60 0 stone", "explode 0.5 60.5 0.5 0.6");
        String out = run("tick 100");
        assertEquals(1, count(out, "server - shardfx:falling_structural_block"));
        assertFalse(out.contains("+ shardfx:block_shard"));
    }

    // Job 7
    @Test
    void miningThrowsSmallChipsTowardThePlayer() {
        run("fill 0 59 0 0 59 0 stone");
        BlockPos pos = new BlockPos(0, 59, 0);
        // The event is posted straight to the Forge bus, with a null state and speeds of 1,
        // bypassing the mine command.
        EchoShiftConfig.CHIPPING_CHANCE.set(0.0);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.BreakSpeed(mc.field_71439_g, null, 1, pos));
        assertTrue(of(mc.server, "block_shard").isEmpty());
        EchoShiftConfig.CHIPPING_CHANCE.set(1.0);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.BreakSpeed(mc.field_71439_g, null, 1, pos));
        List<BlockShardEntity> chips = of(mc.server, "block_shard");
        assertTrue(chips.size() >= 2 && chips.size() <= 4);
        // The block is at x 0 and the player at x 8.5, so chips thrown toward the player move in
        // positive x.
        for (BlockShardEntity chip : chips) assertTrue(chip.scale < 0.1f && chip.func_213322_ci().field_72450_a > 0);
    }

    // Job 8
    @Test
    void breakingAWorthyBlockBurstsItAndDropsUnlessCreative() {
        // Survival mining with the default diamond pickaxe drops the stone and wears the tool.
        String out = run("fill 0 59 0 1 59 0 stone", "mine 0 59 0 0");
        assertTrue(out.contains("drop stone") && out.contains("wear diamond_pickaxe now 1"));
        int shards = count(out, "server + shardfx:block_shard");
        assertTrue(shards >= 12 && shards <= 18);
        out = run("creative on", "mine 1 59 0 0");
        assertFalse(out.contains("drop") || out.contains("wear"));
        assertTrue(out.contains("+ shardfx:block_shard"));
        out = run("creative off", "fill 0 59 0 0 59 0 torch", "mine 0 59 0 0");
        assertTrue(out.contains("drop torch") && !out.contains("shardfx"));
        // Stone dug with the wrong tool drops nothing; an ore gives its experience.
        out = run("hold wooden_shovel", "fill 0 59 0 0 59 0 stone", "mine 0 59 0 0");
        assertTrue(out.contains("+ shardfx:block_shard") && !out.contains("drop"));
        out = run("hold diamond_pickaxe", "fill 0 59 0 0 59 0 diamond_ore", "mine 0 59 0 0");
        assertTrue(out.contains("drop diamond_ore") && out.contains("xp "));
    }

    // Job 9
    @Test
    void hardLandingThrowsARingOfShards() {
        run("fill 0 58 0 0 58 0 stone", "tp 0.5 59 0.5");
        assertFalse(run("fall 3.9").contains("shardfx"));
        // A 3.9-block fall gives nothing and a 4-block fall gives 12, the default fallShards, so
        // the threshold lies between them.
        assertEquals(12, count(run("fall 4"), "server + shardfx:block_shard"));
    }

    // Job 10
    @Test
    void shardsFallBounceSettleSpinFadeAndExpire() {
        run("fill -12 59 -12 12 59 12 stone", "fill 0 60 0 0 60 0 stone");
        String out = run("mine 0 60 0 0", "tick 40");
        // More client step sounds than shards means at least one shard sounded more than once.
        assertTrue(count(out, "sound client block.stone.step") > of(mc.server, "block_shard").size());
        for (BlockShardEntity s : of(mc.server, "block_shard")) assertEquals(60.0, s.func_226278_cu_(), 1e-6);
        for (BlockShardEntity s : of(mc.world, "block_shard")) assertTrue(s.rotationAngle > 0 && s.fadeAlpha < 0.4f);
        run("tick 20");
        // 40 plus 20 ticks is the default 60-tick lifetime, after which both copies are gone.
        assertTrue(of(mc.server, "block_shard").isEmpty() && of(mc.world, "block_shard").isEmpty());
    }

    @Test
    void waterAndLavaActOnShardsOnlyWithTheirOptionsOn() {
        // The pool fills y 59 to 62 over 7 by 7; each dig sets a stone inside it, mines it and
        // waits 10 ticks.
        String pool = "fill -3 59 -3 3 62 3 ";
        String[] dig = {"fill 0 59 0 0 59 0 stone", "mine 0 59 0 0", "tick 10"};
        run(pool + "water");
        assertTrue(run(dig).contains("particle splash"));
        EchoShiftConfig.ENABLE_WATER_PHYSICS.set(false);
        assertFalse(run(dig).contains("particle splash"));
        run(pool + "lava");
        String out = run(dig);
        assertTrue(out.contains("block.fire.extinguish"));
        assertTrue(of(mc.server, "block_shard").stream().anyMatch(BlockShardEntity::isBurning));
        assertTrue(of(mc.world, "block_shard").stream().anyMatch(s -> s.scale < 0));
        EchoShiftConfig.ENABLE_LAVA_SIZZLE.set(false);
        // The 60 ticks let the earlier shards expire, so any sizzle after this comes from the new
        // dig.
        run("tick 60");
        assertFalse(run(dig).contains("block.fire.extinguish"));
    }

    @Test
    void burningShardsSetOnlyFlammableBlocksAlight() {
        // Each round sets fire on top of the mined stone and waits 30 ticks for the shards to
        // land.
        String[] dig = {"fill 0 60 0 0 60 0 stone", "fill 0 61 0 0 61 0 fire", "mine 0 60 0 0", "tick 30"};
        run("fill -6 59 -6 6 59 6 stone");
        for (int i = 0; i < 5; i++) assertFalse(run(dig).contains("air -> fire"));
        run("fill -6 59 -6 6 59 6 oak_planks");
        boolean lit = false;
        // Lighting is random, so up to 50 rounds on planks may try.
        for (int i = 0; i < 50 && !lit; i++) lit = run(dig).contains("air -> fire");
        assertTrue(lit);
    }

    // Job 11
    @Test
    void shardKeepsBlockBurningAndAgeThroughReload() {
        // The reload comes 50 ticks into the default 60-tick lifetime; shards must return with
        // their block, fire and age.
        run("fill 0 59 0 0 59 0 glass", "fill 0 60 0 0 60 0 fire", "mine 0 59 0 0", "tick 50", "reload");
        List<BlockShardEntity> shards = of(mc.server, "block_shard");
        assertFalse(shards.isEmpty());
        for (BlockShardEntity s : shards) assertTrue(s.isBurning() && s.getBlockState().func_177230_c() == Blocks.BY_NAME.get("glass"));
        run("tick 9");
        assertFalse(of(mc.server, "block_shard").isEmpty());
        // Present after 9 more ticks and gone after the tenth, so the age was not reset by the
        // reload.
        run("tick 1");
        assertTrue(of(mc.server, "block_shard").isEmpty());
    }

    // Job 12
    @Test
    void cameraShakesNearAShatterThenSettles() {
        // The player stands at x 8.5, so a shatter at x 20.5 is 12 blocks off and leaves the
        // camera still, while one at x 10.5, 2 blocks off, shakes it.
        ClientSetup.shakeCamera(20.5, 59, 8.5);
        assertTrue(run("frame 1").contains("camera yaw 0.00 pitch 0.00 roll 0.00"));
        ClientSetup.shakeCamera(10.5, 59, 8.5);
        assertFalse(run("frame 1").contains("camera yaw 0.00 pitch 0.00 roll 0.00"));
        assertTrue(run("frame 60").endsWith("camera yaw 0.00 pitch 0.00 roll 0.00\n"));
    }

    // Job 13
    @Test
    void pKeyOpensTheOptionsScreen() {
        run("key p");
        assertTrue(mc.field_71462_r instanceof ShardFXConfigScreen);
    }

    // Job 14
    @Test
    void optionsScreenZoomsInTogglesSavesAndZoomsOut() throws Exception {
        run("key p");
        // The screen zooms in over frames, reaching full size by frame 9.
        assertTrue(run("frame 9").contains("text \"ShardFX Physics Options\" at 213,50 zoom 1.00"));
        run("click water", "click lava");
        assertTrue(run("frame 1").contains("button \"Water Physics: OFF\""));
        assertFalse(EchoShiftConfig.ENABLE_WATER_PHYSICS.get() || EchoShiftConfig.ENABLE_LAVA_SIZZLE.get());
        run("click save");
        assertTrue(new String(Files.readAllBytes(CONFIG), "UTF-8").contains("enableWaterPhysics = false"));
        run("frame 8");
        // Saving starts the zoom-out: the screen is still open after 8 frames and closed after the
        // ninth.
        assertNotNull(mc.field_71462_r);
        run("frame 1");
        assertNull(mc.field_71462_r);
    }

    @Test
    void optionsScreenCyclesWrapAndReset() throws Exception {
        EchoShiftConfig.SHARD_LIFETIME.set(200);
        EchoShiftConfig.CHIPPING_CHANCE.set(0.05);
        run("key p");
        assertTrue(run("frame 1").contains("Mining Chips: 8%"));
        // One click each takes max shards from 80 to 150, lifetime from 200 round to 20, and
        // chipping to 0.15.
        run("click max", "click lifetime", "click mining");
        assertEquals(150, EchoShiftConfig.MAX_EXPLOSION_SHARDS.get());
        assertEquals(20, EchoShiftConfig.SHARD_LIFETIME.get());
        assertEquals(0.15, EchoShiftConfig.CHIPPING_CHANCE.get());
        // Two more clicks land below the starting points, at 40 and 0.02, so both cycles wrap.
        run("click max", "click max", "click mining", "click mining");
        assertEquals(40, EchoShiftConfig.MAX_EXPLOSION_SHARDS.get());
        assertEquals(0.02, EchoShiftConfig.CHIPPING_CHANCE.get());
        EchoShiftConfig.FALL_SHARDS.set(3);
        run("click reset");
        assertEquals(80, EchoShiftConfig.MAX_EXPLOSION_SHARDS.get());
        assertEquals(12, EchoShiftConfig.FALL_SHARDS.get());
        // Reset saves at once, putting the default lifetime of 60 in the file.
        assertTrue(new String(Files.readAllBytes(CONFIG), "UTF-8").contains("shardLifetime = 60"));
        run("frame 9");
        assertNull(mc.field_71462_r);
    }

    // Job 15
    @Test
    void shardsAndFallingBlocksAreDrawnAsTheirBlockAtTheirScale() {
        run(PILLAR);
        run("explode 0.5 61.5 0.5 1.2");
        String out = run("frame 1");
        // The falling planks block is drawn whole, at scale 1, unspun.
        assertTrue(out.contains("drew oak_planks at scale 1.00 turned 0 degrees"));
        for (Entity e : mc.world.entities) {
            // The name check keeps only shards; each must be drawn as stone at its own scale to
            // two decimals.
            if (e instanceof BlockShardEntity && e.name().endsWith("block_shard")) {
                assertTrue(out.contains(String.format("drew stone at scale %.2f turned", ((BlockShardEntity) e).scale)));
            }
        }
        assertFalse(of(mc.world, "block_shard").isEmpty());
    }

    // Job 16
    @Test
    void breakingMakesNoBlockCrackParticles() {
        assertFalse(run("fill 0 59 0 0 59 0 torch", "mine 0 59 0 0").contains("particle block"));
    }

    @Test
    void onlySolidSturdyBlocksAreShardWorthy() {
        // Each name here has a non-solid material in the stub Material table, liquids included;
        // each in the second list has a solid one.
        for (String name : new String[] {"air", "grass", "torch", "fire", "redstone_wire", "nether_portal", "water", "lava"}) {
            assertFalse(DestructionEventHandler.shouldSpawnShards(Blocks.BY_NAME.get(name).func_176223_P()), name);
        }
        for (String name : new String[] {"stone", "glass", "white_wool", "tnt"}) {
            assertTrue(DestructionEventHandler.shouldSpawnShards(Blocks.BY_NAME.get(name).func_176223_P()), name);
        }
    }
}
