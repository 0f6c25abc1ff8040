package com.example.echoshift.event;

import com.example.echoshift.config.EchoShiftConfig;
import com.example.echoshift.entity.BlockShardEntity;
import com.example.echoshift.entity.FallingStructuralBlockEntity;
import com.example.echoshift.registry.ModEntities;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.BushBlock;
import net.minecraft.block.FireBlock;
import net.minecraft.block.NetherPortalBlock;
import net.minecraft.block.RedstoneWireBlock;
import net.minecraft.block.TorchBlock;
import net.minecraft.block.material.Material;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.event.world.ExplosionEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "shardfx", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class DestructionEventHandler {
    private static final Random RANDOM = new Random();
    /**
     * Maps a player's id to the remaining cave-in ticks. Entries are only removed in onPlayerTick,
     * one tick after the count reaches zero.
     */
    private static final Map<UUID, Integer> activeCaveIns = new HashMap<>();

    // Predicate for worthy blocks to generate knockback fragments
    public static boolean shouldSpawnShards(BlockState state) {
        if (state.func_196958_f()) return false;
        Block block = state.func_177230_c();

        // Exclude physically insubstantial or delicate decorative items
        if (block instanceof BushBlock || block instanceof TorchBlock ||
                block instanceof FireBlock || block instanceof RedstoneWireBlock ||
                block instanceof NetherPortalBlock) {
            return false;
        }

        Material mat = state.func_185904_a();
        // Must be solid materials, not fluids or replaceable ones
        return mat.func_76220_a() && !mat.func_76224_d() && !mat.func_76222_j();
    }

    @SubscribeEvent
    public static void onExplosion(ExplosionEvent.Detonate event) {
        World world = event.getWorld();
        if (world.field_72995_K) return;

        List<BlockPos> affectedBlocks = event.getAffectedBlocks();
        Vector3d explosionPos = event.getExplosion().getPosition();

        // 1. Identify suspended blocks connected to the explosion area
        Set<BlockPos> globalChecked = new HashSet<>();
        for (BlockPos explodedPos : affectedBlocks) {
            for (Direction dir : Direction.values()) {
                BlockPos neighborPos = explodedPos.func_177972_a(dir);
                if (!affectedBlocks.contains(neighborPos) && !globalChecked.contains(neighborPos)) {
                    checkStructure(world, neighborPos, affectedBlocks, globalChecked);
                }
            }
        }

        // 2. Trigger post-explosion cave-in events with a 25% chance for nearby players
        if (explosionPos.field_72448_b < 55 && RANDOM.nextFloat() < 0.25f) {
            for (PlayerEntity player : world.func_217369_A()) {
                // The threshold is 20 squared, a 20-block radius.
                if (player.func_70092_e(explosionPos.field_72450_a, explosionPos.field_72448_b, explosionPos.field_72449_c) < (20.0 * 20.0)) {
                    UUID uuid = player.func_110124_au();
                    // A player already in a cave-in is neither restarted nor extended.
                    if (!activeCaveIns.containsKey(uuid)) {
                        // Gives 160 to 320 ticks inclusive.
                        int duration = 160 + RANDOM.nextInt(161); // 8-16 seconds
                        activeCaveIns.put(uuid, duration);
                        world.func_184148_a(null, player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_(),
                                SoundEvents.field_187754_de, SoundCategory.AMBIENT, 1.5F, 0.4F); // Cave rumble
                    }
                }
            }
        }

        // 3. Break original blocks and generate block shards with explosive shrapnel
        List<BlockPos> blocksToDestroy = new ArrayList<>(affectedBlocks);
        // The copy above must be made before this clear, since the event list is the only source
        // of the destroyed positions.
        affectedBlocks.clear(); // Clear the vanilla block list so the blocks are handled here instead

        int maxShards = EchoShiftConfig.MAX_EXPLOSION_SHARDS.get();
        int spawnedShards = 0;

        for (BlockPos pos : blocksToDestroy) {
            BlockState state = world.func_180495_p(pos);
            if (shouldSpawnShards(state) && state.func_177230_c() != Blocks.field_150357_h) { // Exclude bedrock
                // Remove original block through its explosion callback, so TNT is set off
                state.onBlockExploded(world, pos, event.getExplosion());

                // Drop the block's items, unless the block drops nothing to an explosion (TNT)
                if (state.canDropFromExplosion(world, pos, event.getExplosion())) {
                    Block.func_220075_c(state, world, pos);
                }

                double dx = pos.func_177958_n() + 0.5 - explosionPos.field_72450_a;
                // Add slight vertical scatter so shards don't strictly collide at the epicenter
                double dy = pos.func_177956_o() + RANDOM.nextFloat() * 0.3 - explosionPos.field_72448_b;
                double dz = pos.func_177952_p() + 0.5 - explosionPos.field_72449_c;
                double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
                // Guards the division when the block centre coincides with the explosion point.
                // All three components are then zero, so the shard gets no outward push.
                if (distance == 0) distance = 0.1;

                dx /= distance;
                dy /= distance;
                dz /= distance;

                int shardsBase = EchoShiftConfig.EXPLOSION_SHARDS_BASE.get();
                int shardsRandom = EchoShiftConfig.EXPLOSION_SHARDS_RANDOM.get();
                // nextInt needs a positive bound, hence the guard. With base 3 and random 4 the
                // count is 3 to 6.
                int shardCount = shardsBase + (shardsRandom > 0 ? RANDOM.nextInt(shardsRandom) : 0);
                // The cap counts shards across every block of this explosion. Once it is reached,
                // later blocks are still removed and still drop items, but they get no shards.
                for (int i = 0; i < shardCount && spawnedShards < maxShards; i++, spawnedShards++) {
                    BlockShardEntity shard = new BlockShardEntity(ModEntities.BLOCK_SHARD.get(), world,
                            pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.2, pos.func_177952_p() + 0.5, state);
                    shard.setExplosiveShrapnel(true);

                    // 40% chance for explosive shrapnel to be burning
                    if (RANDOM.nextFloat() < 0.4F) {
                        shard.setBurning(true);
                    }

                    // Gives a speed multiplier from 0.78 to 1.95 along the outward direction.
                    double force = (0.6 + RANDOM.nextFloat() * 0.9) * 1.3; // Blast overpressure multiplier
                    // The vertical part adds 0.35 to 0.75, so shards arc upward even from blocks
                    // below the blast.
                    shard.func_213293_j(dx * force + (RANDOM.nextFloat() - 0.5) * 0.3,
                            dy * force + 0.35 + RANDOM.nextFloat() * 0.4,
                            dz * force + (RANDOM.nextFloat() - 0.5) * 0.3);
                    shard.rotationSpeed = (RANDOM.nextFloat() - 0.5f) * 1.5f;
                    world.func_217376_c(shard);
                }
            } else {
                // Other blocks are removed through their explosion callback, without shards
                state.onBlockExploded(world, pos, event.getExplosion());
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        PlayerEntity player = event.player;
        World world = player.field_70170_p;
        // The tick event fires on both sides and in two phases. Filtering to the server end phase
        // keeps the countdown at one step per tick.
        if (event.phase != TickEvent.Phase.END || world.field_72995_K) return;

        UUID uuid = player.func_110124_au();

        if (!activeCaveIns.containsKey(uuid)) {
            // Random probability to trigger a cave-in when player is underground and not exposed to the sky
            if (player.func_226278_cu_() < 50 && !world.func_226660_f_(new BlockPos(player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_()))) {
                // A 1 in 15000 chance per tick averages 15000 ticks, which is 750 seconds at 20
                // ticks per second.
                if (RANDOM.nextInt(15000) == 0) { // ~ once every 12.5 minutes
                    int duration = 160 + RANDOM.nextInt(161);
                    activeCaveIns.put(uuid, duration);
                    // Ambient rumble effect
                    world.func_184148_a(null, player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_(),
                            SoundEvents.field_187539_bB, SoundCategory.AMBIENT, 1.5F, 0.35F);
                }
            }
        } else {
            int remainingTicks = activeCaveIns.get(uuid);
            if (remainingTicks > 0) {
                activeCaveIns.put(uuid, remainingTicks - 1);

                // Dramatic periodic ambient rumble sounds
                if (remainingTicks % 20 == 0) {
                    world.func_184148_a(null, player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_(),
                            SoundEvents.field_187539_bB, SoundCategory.AMBIENT, 1.0F, 0.4F + RANDOM.nextFloat() * 0.1F);
                }

                // Attempt to drop blocks from the ceiling at regular intervals
                int spawnInterval = 8 + RANDOM.nextInt(8);
                if (remainingTicks % spawnInterval == 0) {
                    // Pick a random column within a 9x9 area centered on the player
                    int rx = RANDOM.nextInt(9) - 4;
                    int rz = RANDOM.nextInt(9) - 4;
                    BlockPos playerPos = new BlockPos(player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_());

                    BlockPos scanPos = playerPos.func_177982_a(rx, 0, rz);
                    BlockPos ceilingPos = null;

                    // Look within a 4 to 9 block vertical range above the player
                    for (int h = 4; h <= 9; h++) {
                        BlockPos check = scanPos.func_177981_b(h);
                        BlockState state = world.func_180495_p(check);
                        if (shouldSpawnShards(state) && world.func_175623_d(check.func_177977_b())) {
                            ceilingPos = check;
                            break;
                        }
                    }

                    if (ceilingPos != null) {
                        // The state is read before removal so the falling entity carries the
                        // original block.
                        BlockState ceilingState = world.func_180495_p(ceilingPos);
                        // Remove the ceiling block
                        world.func_180501_a(ceilingPos, Blocks.field_150350_a.func_176223_P(), 3);

                        FallingStructuralBlockEntity fallingBlock = new FallingStructuralBlockEntity(ModEntities.FALLING_STRUCTURAL_BLOCK.get(), world,
                                ceilingPos.func_177958_n() + 0.5, ceilingPos.func_177956_o(), ceilingPos.func_177952_p() + 0.5, ceilingState);
                        world.func_217376_c(fallingBlock);
                    }
                }
            } else {
                activeCaveIns.remove(uuid);
            }
        }
    }

    /**
     * Flood-fills solid blocks from the start position. The whole group drops as falling entities
     * unless some block in it rests on outside support or the group grows past the size cap.
     */
    private static void checkStructure(World world, BlockPos startPos, List<BlockPos> explodedBlocks, Set<BlockPos> globalChecked) {
        if (globalChecked.contains(startPos)) return;
        if (!shouldSpawnShards(world.func_180495_p(startPos))) return;

        Set<BlockPos> component = new HashSet<>();
        Queue<BlockPos> queue = new LinkedList<>();
        queue.add(startPos);
        component.add(startPos);

        boolean isStable = false;
        int maxGroupSize = 500; // Caps the cost of scanning large structures
        while (!queue.isEmpty()) {
            // The size is checked before each poll, and up to six neighbours can join per step.
            // The group may therefore pass 500 by a few blocks before it is treated as stable.
            if (component.size() > maxGroupSize) {
                // Massive structure in terrain (like a mountain slope) - consider it stable
                isStable = true;
                break;
            }

            BlockPos current = queue.poll();

            // Direct stability check: rests on solid floor not involved in explosion
            BlockPos below = current.func_177977_b();
            // Positions in the explosion list are read as air even though they are still in the
            // world. That is why this scan must run before those blocks are removed below.
            BlockState belowState = explodedBlocks.contains(below) ? Blocks.field_150350_a.func_176223_P() : world.func_180495_p(below);
            // A solid block below counts as support only if it belongs to a group that an earlier
            // scan of this explosion found stable. A block of this lump, reached or not, gives no
            // support, so a floating lump never props itself up.
            if (belowState.func_185904_a().func_76220_a() && globalChecked.contains(below)) {
                isStable = true;
                break;
            }

            // Breadth-first neighbor search (flood fill connected structure components)
            for (Direction dir : Direction.values()) {
                BlockPos neighbor = current.func_177972_a(dir);
                if (!component.contains(neighbor)) {
                    BlockState neighborState = explodedBlocks.contains(neighbor) ? Blocks.field_150350_a.func_176223_P() : world.func_180495_p(neighbor);
                    // Only the start block must pass shouldSpawnShards. The fill admits any
                    // neighbour whose material passes the solid check.
                    if (neighborState.func_185904_a().func_76220_a()) {
                        component.add(neighbor);
                        queue.add(neighbor);
                    }
                }
            }
        }

        // The group is marked checked even when the scan stopped early, so other explosion
        // neighbours inside it are never scanned again.
        globalChecked.addAll(component);
        if (!isStable) {
            // Sort suspended blocks by height (Y axis) so the bottom ones fall first
            List<BlockPos> sortedList = new ArrayList<>(component);
            sortedList.sort(Comparator.comparingInt(p -> p.func_177956_o()));

            for (BlockPos pos : sortedList) {
                BlockState state = world.func_180495_p(pos);
                // Remove original block
                world.func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 3);

                // Spawn falling physical structural block entity!
                FallingStructuralBlockEntity fallingBlock = new FallingStructuralBlockEntity(ModEntities.FALLING_STRUCTURAL_BLOCK.get(), world,
                        pos.func_177958_n() + 0.5, pos.func_177956_o(), pos.func_177952_p() + 0.5, state);
                world.func_217376_c(fallingBlock);
            }
        }
    }

    /**
     * The chance is rolled every time this event fires while mining, so a longer dig yields more
     * chips.
     */
    @SubscribeEvent
    public static void onBlockMining(PlayerEvent.BreakSpeed event) {
        PlayerEntity player = event.getPlayer();
        World world = player.field_70170_p;
        if (world.field_72995_K) return;

        // Configurable chance per break-speed event for mining chips to break off
        if (RANDOM.nextFloat() < EchoShiftConfig.CHIPPING_CHANCE.get().floatValue()) {
            BlockPos pos = event.getPos();
            BlockState state = world.func_180495_p(pos);
            if (!shouldSpawnShards(state)) return;

            int chippingBase = EchoShiftConfig.CHIPPING_SHARDS_BASE.get();
            int chippingRandom = EchoShiftConfig.CHIPPING_SHARDS_RANDOM.get();
            int chipsCount = chippingBase + (chippingRandom > 0 ? RANDOM.nextInt(chippingRandom) : 0);
            for (int i = 0; i < chipsCount; i++) {
                BlockShardEntity shard = new BlockShardEntity(ModEntities.BLOCK_SHARD.get(), world,
                        pos.func_177958_n() + 0.5 + (RANDOM.nextFloat() - 0.5) * 0.5,
                        pos.func_177956_o() + 0.5 + (RANDOM.nextFloat() - 0.5) * 0.5,
                        pos.func_177952_p() + 0.5 + (RANDOM.nextFloat() - 0.5) * 0.5, state);
                shard.setExplosiveShrapnel(false);
                // Very small fragments for active mining
                shard.scale = 0.05F + RANDOM.nextFloat() * 0.05F;

                // Fly towards the breaking player
                double dx = player.func_226277_ct_() - (pos.func_177958_n() + 0.5);
                double dz = player.func_226281_cx_() - (pos.func_177952_p() + 0.5);
                double dist = Math.sqrt(dx * dx + dz * dz);
                // The distance is zero only when the player stands over the block centre. dx and
                // dz then stay zero, and chips rise with jitter alone.
                if (dist == 0) dist = 1.0;
                dx /= dist;
                dz /= dist;

                shard.func_213293_j(dx * 0.12 + (RANDOM.nextFloat() - 0.5) * 0.1,
                        0.15 + RANDOM.nextFloat() * 0.1,
                        dz * 0.12 + (RANDOM.nextFloat() - 0.5) * 0.1);
                world.func_217376_c(shard);
            }
        }
    }

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        World world = (World) event.getWorld();
        if (world.field_72995_K) return;

        BlockPos pos = event.getPos();
        BlockState state = event.getState();
        PlayerEntity player = event.getPlayer();

        // Blocks that fail the check are left to the normal break. Once the event is cancelled,
        // removal, drops, experience and tool wear all happen here instead.
        if (!shouldSpawnShards(state)) return;

        // Set event canceled to handle block fragmentation myself
        event.setCanceled(true);

        // Capture the tile entity before the block is removed
        TileEntity tileEntity = world.func_175625_s(pos);

        // Destroy block
        world.func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 3);

        // Emulate tool-specific drops and durability; a block the player can't harvest drops nothing
        ItemStack tool = player.func_184586_b(Hand.MAIN_HAND);
        if (!player.func_184812_l_()) {
            if (state.canHarvestBlock(world, pos, player)) {
                Block.func_220054_a(state, world, pos, tileEntity, player, tool);
            }
            tool.func_179548_a(world, state, pos, player);
            // The experience the cancelled event would have dropped
            state.func_177230_c().func_180637_b((ServerWorld) world, pos, event.getExpToDrop());
        }

        int breakBase = EchoShiftConfig.BREAK_SHARDS_BASE.get();
        int breakRandom = EchoShiftConfig.BREAK_SHARDS_RANDOM.get();
        int shardsCount = breakBase + (breakRandom > 0 ? RANDOM.nextInt(breakRandom) : 0);
        for (int i = 0; i < shardsCount; i++) {
            BlockShardEntity shard = new BlockShardEntity(ModEntities.BLOCK_SHARD.get(), world,
                    pos.func_177958_n() + 0.3 + RANDOM.nextFloat() * 0.4,
                    pos.func_177956_o() + 0.3 + RANDOM.nextFloat() * 0.4,
                    pos.func_177952_p() + 0.3 + RANDOM.nextFloat() * 0.4, state);
            shard.setExplosiveShrapnel(false);
            shard.func_213293_j((RANDOM.nextFloat() - 0.5) * 0.35,
                    0.15 + RANDOM.nextFloat() * 0.25,
                    (RANDOM.nextFloat() - 0.5) * 0.35);
            world.func_217376_c(shard);
        }
    }

    @SubscribeEvent
    public static void onLivingFall(LivingFallEvent event) {
        LivingEntity entity = event.getEntityLiving();
        World world = entity.func_130014_f_();
        if (world.field_72995_K) return;

        // Only falls of 4 or more blocks count. Sampling 0.2 below the feet reads the block landed
        // on.
        if (event.getDistance() >= 4.0F) {
            BlockPos landingPos = new BlockPos(entity.func_226277_ct_(), entity.func_226278_cu_() - 0.2, entity.func_226281_cx_());
            BlockState state = world.func_180495_p(landingPos);
            if (!shouldSpawnShards(state)) return;

            int fallShards = EchoShiftConfig.FALL_SHARDS.get();
            for (int i = 0; i < fallShards; i++) {
                // Shards are evenly spaced round a circle; for example, 8 shards sit 45 degrees
                // apart. A count of 0 skips the loop, so the division never runs.
                double angle = i * 2 * Math.PI / fallShards;
                double dx = Math.cos(angle);
                double dz = Math.sin(angle);
                BlockShardEntity shard = new BlockShardEntity(ModEntities.BLOCK_SHARD.get(), world,
                        entity.func_226277_ct_(), entity.func_226278_cu_() + 0.1, entity.func_226281_cx_(), state);
                shard.setExplosiveShrapnel(false);
                double speed = 0.25 + RANDOM.nextFloat() * 0.2;
                shard.func_213293_j(dx * speed,
                        0.3 + RANDOM.nextFloat() * 0.2,
                        dz * speed);
                world.func_217376_c(shard);
            }
        }
    }
}
