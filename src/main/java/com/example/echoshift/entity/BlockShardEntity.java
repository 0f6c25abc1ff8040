/*
 * A small flying fragment entity that carries a block state, a burning flag and an
 * explosive-shrapnel flag, all held in synced entity data so both sides see them. Each tick
 * advances a lifetime counter and applies water, lava or plain gravity and drag. It then moves and
 * bounces off walls and ground using the velocity from before the move. Only the server places
 * fire from burning shards, damages living entities hit by fast shrapnel and removes shards below
 * the world. Only the client spins, fades and shrinks the shard, emits particles and plays impact
 * sounds.
 */
package com.example.echoshift.entity;

import com.example.echoshift.config.EchoShiftConfig;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MoverType;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.EntityDamageSource;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.NetworkHooks;

/**
 * The falling structural block entity extends this class to reuse its synced data and
 * constructors, and it spawns twelve of these shards when it shatters.
 */
public class BlockShardEntity extends Entity {
    /**
     * Stores the block state as its numeric state id, since the synced value is an integer;
     * getBlockState and setBlockState convert in each direction.
     */
    private static final DataParameter<Integer> BLOCK_STATE_ID = EntityDataManager
            .func_187226_a(BlockShardEntity.class, DataSerializers.field_187192_b);

    private static final DataParameter<Boolean> IS_BURNING = EntityDataManager
            .func_187226_a(BlockShardEntity.class, DataSerializers.field_187198_h);

    /**
     * Set only through setExplosiveShrapnel and not saved, so a reloaded shard comes back with the
     * default false.
     */
    private static final DataParameter<Boolean> IS_EXPLOSIVE_SHRAPNEL = EntityDataManager
            .func_187226_a(BlockShardEntity.class, DataSerializers.field_187198_h);

    /**
     * In this class the rotation and fade fields change only in the client branch of the tick, and
     * scale also changes in lava on the client, so on the server they keep their starting values.
     */
    public float rotationAngle = 0f;
    public float prevRotationAngle = 0f;
    public float rotationSpeed;
    public float fadeAlpha = 1.0f;
    public float scale;

    /**
     * Whether the previous tick was in water or lava, so entry effects and the burning change fire
     * once per entry instead of every tick.
     */
    private boolean wasInWater = false;
    private boolean wasInLava = false;
    /**
     * Counts client impact sounds and is never reset, so a shard plays at most three.
     */
    private int bounceCount = 0;
    /**
     * Ticks lived, kept apart from the base entity's counters and saved under Age so a reloaded
     * shard keeps its remaining lifetime.
     */
    private int age = 0;

    public BlockShardEntity(EntityType<? extends BlockShardEntity> type, World world) {
        super(type, world);
        // nextFloat returns a value in [0,1), so scale falls in [0.12,0.25); a draw of 0.5 gives
        // 0.185.
        this.scale = 0.12f + world.field_73012_v.nextFloat() * 0.13f;
    }

    public BlockShardEntity(EntityType<? extends BlockShardEntity> type, World world,
            double x, double y, double z, BlockState state) {
        this(type, world);
        this.func_70107_b(x, y, z);
        this.setBlockState(state);

        // BlockPos floors the coordinates, so a shard created in a fire cell or just below one
        // starts burning.
        BlockPos pos = new BlockPos(x, y, z);
        if (world.func_180495_p(pos).func_177230_c() == Blocks.field_150480_ab
                || world.func_180495_p(pos.func_177984_a()).func_177230_c() == Blocks.field_150480_ab) {
            this.setBurning(true);
        }
    }

    @Override
    protected void func_70088_a() {
        // Defaults are registered before any constructor body runs, so a shard built from only a
        // type and world shows stone until a state is set, and both flags start false.
        this.field_70180_af.func_187214_a(BLOCK_STATE_ID,
                Block.func_196246_j(Blocks.field_150348_b.func_176223_P()));
        this.field_70180_af.func_187214_a(IS_BURNING, false);
        this.field_70180_af.func_187214_a(IS_EXPLOSIVE_SHRAPNEL, false);
    }

    public BlockState getBlockState() {
        return Block.func_196257_b(this.field_70180_af.func_187225_a(BLOCK_STATE_ID));
    }

    public void setBlockState(BlockState state) {
        this.field_70180_af.func_187227_b(BLOCK_STATE_ID, Block.func_196246_j(state));
    }

    public boolean isBurning() {
        return this.field_70180_af.func_187225_a(IS_BURNING);
    }

    public void setBurning(boolean val) {
        this.field_70180_af.func_187227_b(IS_BURNING, val);
    }

    public void setExplosiveShrapnel(boolean val) {
        this.field_70180_af.func_187227_b(IS_EXPLOSIVE_SHRAPNEL, val);
    }

    /**
     * Matches substrings of the registry path, so any block whose path contains one of the words
     * counts, such as oak_log or spruce_planks, plus one exact block. Air never counts. This only
     * decides whether a burning shard may light fire at the surface it struck.
     */
    private boolean isFlammableBlock(BlockState state) {
        if (state.func_196958_f())
            return false;
        Block block = state.func_177230_c();
        String name = block.getRegistryName().func_110623_a().toLowerCase();
        return name.contains("wood") || name.contains("wool") || name.contains("leaves")
                || name.contains("hay") || name.contains("carpet") || name.contains("plant")
                || name.contains("log") || name.contains("plank")
                || block == Blocks.field_150335_W;
    }

    /**
     * A wider word list than isFlammableBlock that adds flowers, saplings, mushrooms, glass, ice
     * and slabs. A stone_slab shard drifts up in water, though a stone_slab surface would not take
     * fire. It only selects which shards rise in water.
     */
    private boolean isLightBlock(BlockState state) {
        if (state.func_196958_f())
            return false;
        String name = state.func_177230_c().getRegistryName().func_110623_a().toLowerCase();
        return name.contains("wood") || name.contains("log") || name.contains("planks")
                || name.contains("wool") || name.contains("leaves") || name.contains("flower")
                || name.contains("plant") || name.contains("hay") || name.contains("sapling")
                || name.contains("carpet") || name.contains("shroom") || name.contains("glass")
                || name.contains("ice") || name.contains("slab");
    }

    @Override
    protected void func_70037_a(CompoundNBT compound) {
        // Each key is applied only if present, so a missing key leaves the registered default or
        // the current age.
        if (compound.func_74764_b("BlockStateId")) {
            setBlockState(Block.func_196257_b(compound.func_74762_e("BlockStateId")));
        }
        if (compound.func_74764_b("IsBurning")) {
            setBurning(compound.func_74767_n("IsBurning"));
        }
        if (compound.func_74764_b("Age")) {
            this.age = compound.func_74762_e("Age");
        }
    }

    @Override
    protected void func_213281_b(CompoundNBT compound) {
        // Only these three values are written here; the base entity handles position and motion,
        // and the shrapnel flag, scale and rotation are not kept.
        compound.func_74768_a("BlockStateId", Block.func_196246_j(getBlockState()));
        compound.func_74757_a("IsBurning", isBurning());
        compound.func_74768_a("Age", this.age);
    }

    @Override
    public IPacket<?> func_213297_N() {
        // Forge's spawning packet lets the client create this entity from its registered type.
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();

        // The lifetime check runs first, so nothing else happens on the final tick; with a
        // lifetime of 200 the shard is removed on its 200th tick.
        age++;
        int maxAge = EchoShiftConfig.SHARD_LIFETIME.get();
        if (age >= maxAge) {
            this.func_70106_y();
            return;
        }

        this.field_70169_q = func_226277_ct_();
        this.field_70167_r = func_226278_cu_();
        this.field_70166_s = func_226281_cx_();

        boolean waterPhysicsEnabled = EchoShiftConfig.ENABLE_WATER_PHYSICS.get();
        boolean lavaSizzleEnabled = EchoShiftConfig.ENABLE_LAVA_SIZZLE.get();

        // A disabled setting makes the shard act as if the fluid were absent, so plain gravity and
        // drag apply there.
        boolean actualInWater = waterPhysicsEnabled && this.func_70090_H();
        boolean actualInLava = lavaSizzleEnabled && this.func_180799_ab();

        if (actualInWater) {
            if (!wasInWater) {
                wasInWater = true;
                spawnWaterSplashEffects();
                setBurning(false);
            }
            // Water damps each axis every tick in place of drag; vertical motion keeps only 60%.
            func_213317_d(func_213322_ci().func_216372_d(0.8, 0.6, 0.8)); // Slower in water

            // A light state gains 0.02 upward only while rising slower than 0.05, so its speed
            // settles at 0.05 (0.6 × 0.05 + 0.02 = 0.05). Other states sink by an extra 0.015 and
            // settle at -0.0375.
            if (isLightBlock(getBlockState())) {
                // Light blocks drift upward
                if (func_213322_ci().field_72448_b < 0.05) {
                    func_213317_d(func_213322_ci().func_72441_c(0, 0.02, 0));
                }
            } else {
                func_213317_d(func_213322_ci().func_72441_c(0, -0.015, 0));
            }
        } else {
            wasInWater = false;
        }

        if (actualInLava) {
            if (!wasInLava) {
                wasInLava = true;
                playLavaSizzleEffect();
                // Entering lava sets the burning flag, and leaving lava does not clear it; only
                // entering water does.
                setBurning(true);
            }
            // With 40% of vertical motion kept and 0.01 subtracted each tick, the sinking speed
            // settles near -0.0167.
            func_213317_d(func_213322_ci().func_216372_d(0.5, 0.4, 0.5)); // Sink in lava
            func_213317_d(func_213322_ci().func_72441_c(0, -0.01, 0));

            if (this.field_70170_p.field_72995_K) {
                // The client shrinks the shard by 0.03 each tick in lava, so a shard of scale 0.2
                // passes zero on its seventh tick.
                this.scale -= 0.03f;
                if (this.field_70146_Z.nextFloat() < 0.4f) {
                    this.field_70170_p.func_195594_a(ParticleTypes.field_197601_L,
                            func_226277_ct_(), func_226278_cu_() + 0.1, func_226281_cx_(), 0, 0.02, 0);
                }
            }
        } else {
            wasInLava = false;
        }

        // Apply gravity (standard)
        if (!actualInWater && !actualInLava) {
            // Gravity of 0.04 per tick applies only outside fluids, because the fluid branches
            // already set vertical motion.
            func_213317_d(func_213322_ci().func_72441_c(0, -0.04, 0));
        }

        // This is read before the move, which zeroes the velocity along an axis that collides, so
        // it holds the velocity the shard hit with.
        Vector3d motion = this.func_213322_ci();
        this.func_213315_a(MoverType.SELF, motion);

        // hitGround needs a vertical impact faster than 0.08, so a shard resting or sliding on the
        // floor does not count as a new bounce.
        boolean hitWall = this.field_70123_F;
        boolean hitGround = this.field_70122_E && Math.abs(motion.field_72448_b) > 0.08;

        // Reverses horizontal motion at 40% of the impact speed and keeps the pre-move vertical
        // motion, so an x speed of 0.5 becomes -0.2. The sound call acts only on the client.
        if (hitWall && !actualInWater && !actualInLava) {
            func_213293_j(motion.field_72450_a * -0.4, motion.field_72448_b, motion.field_72449_c * -0.4);
            playImpactSound(true);
        }

        // Runs after the wall branch, so a shard that is also on the ground gets this velocity in
        // place of the wall bounce. A hard landing at -0.3 rebounds at 0.105 with horizontal speed
        // halved. A soft one stops vertical motion and keeps 70% of horizontal speed.
        if (this.field_70122_E && !actualInWater && !actualInLava) {
            if (hitGround) {
                func_213293_j(motion.field_72450_a * 0.5, -motion.field_72448_b * 0.35, motion.field_72449_c * 0.5);
                playImpactSound(false);
            } else {
                func_213293_j(motion.field_72450_a * 0.7, 0, motion.field_72449_c * 0.7);
            }
        }

        // Fire placement has a 15% chance per colliding call, only on the server. The target cell
        // must be air.
        if (!this.field_70170_p.field_72995_K && isBurning() && (hitGround || hitWall)) {
            if (this.field_70146_Z.nextFloat() < 0.15f) {
                BlockPos collisionPos = getCollidingBlockPos(hitWall);
                BlockState surface = this.field_70170_p.func_180495_p(collisionPos);
                if (isFlammableBlock(surface)) {
                    // A wall hit places fire in the shard's own cell. A ground hit places it on
                    // the cell above the surface.
                    BlockPos firePos = hitWall ? this.func_233580_cy_() : collisionPos.func_177984_a();
                    if (this.field_70170_p.func_175623_d(firePos)) {
                        this.field_70170_p.func_175656_a(firePos, Blocks.field_150480_ab.func_176223_P());
                    }
                }
            }
        }

        // Air drag of 2% per tick, skipped in fluids where the damping above takes its place.
        if (!actualInWater && !actualInLava) {
            func_213317_d(func_213322_ci().func_216372_d(0.98, 0.98, 0.98));
        }

        if (!this.field_70170_p.field_72995_K) {
            // Speed is measured after drag, so the 0.45 threshold applies to the velocity carried
            // into the next tick.
            double speed = this.func_213322_ci().func_72433_c();
            if (this.field_70180_af.func_187225_a(IS_EXPLOSIVE_SHRAPNEL) && speed > 0.45) {
                // Widens the shard's box by 0.15 on every side. Only the first living entity in
                // the list is hit, and the shard is then removed, so each shrapnel shard deals
                // damage once. A speed of 0.6 gives 2.1 damage, and the threshold makes the
                // smallest hit just over 1.575.
                List<LivingEntity> entities = this.field_70170_p.func_217357_a(
                        LivingEntity.class,
                        this.func_174813_aQ().func_186662_g(0.15));
                if (!entities.isEmpty()) {
                    LivingEntity target = entities.get(0);
                    float damage = (float) (speed * 3.5f);

                    target.func_70097_a(
                            new EntityDamageSource("shrapnel", this),
                            damage);

                    this.func_184185_a(SoundEvents.field_187731_t, 0.15f,
                            1.2f + (this.field_70146_Z.nextFloat() * 0.3f));

                    this.func_70106_y();
                    return;
                }
            }

            // Removes shards below y -64 on the server, ending those that fell out of the world
            // before their lifetime is up.
            if (this.func_226278_cu_() < -64) {
                this.func_70106_y();
            }
        } else {
            this.prevRotationAngle = this.rotationAngle;
            double speed = this.func_213322_ci().func_72433_c();
            // While airborne, spin speed follows flight speed (a speed of 0.5 gives 0.3 per tick).
            // On the ground or in a fluid it decays by 20% per tick.
            if (!this.field_70122_E && !actualInWater && !actualInLava) {
                this.rotationSpeed = (float) (speed * 0.6f);
            } else {
                this.rotationSpeed *= 0.8f;
            }
            this.rotationAngle += this.rotationSpeed;

            // Two independent rolls of 20% and 10% per tick decide which particles a burning shard
            // emits.
            if (this.isBurning()) {
                if (this.field_70146_Z.nextFloat() < 0.2f) {
                    this.field_70170_p.func_195594_a(ParticleTypes.field_197631_x,
                            func_226277_ct_(), func_226278_cu_() + 0.05, func_226281_cx_(), 0, 0.002, 0);
                }
                if (this.field_70146_Z.nextFloat() < 0.1f) {
                    this.field_70170_p.func_195594_a(ParticleTypes.field_197601_L,
                            func_226277_ct_(), func_226278_cu_() + 0.05, func_226281_cx_(), 0, 0.005, 0);
                }
            }

            // The trail appears only for fast airborne shrapnel, matching the server's 0.45 damage
            // threshold. The second puff is skipped on burning shards, which already emit that
            // particle type above.
            if (!this.field_70122_E && !actualInWater && !actualInLava
                    && this.field_70180_af.func_187225_a(IS_EXPLOSIVE_SHRAPNEL) && speed > 0.45) {
                // Trail particles (sparse)
                if (this.field_70146_Z.nextFloat() < 0.15f) {
                    this.field_70170_p.func_195594_a(ParticleTypes.field_197601_L,
                            func_226277_ct_(), func_226278_cu_() + 0.05, func_226281_cx_(), 0, 0.005, 0);
                }
                // Extra trail puff (even more sparse)
                if (this.field_70146_Z.nextFloat() < 0.1f && !this.isBurning()) {
                    this.field_70170_p.func_195594_a(ParticleTypes.field_197631_x,
                            func_226277_ct_(), func_226278_cu_() + 0.05, func_226281_cx_(),
                            (this.field_70146_Z.nextFloat() - 0.5) * 0.02, -0.01,
                            (this.field_70146_Z.nextFloat() - 0.5) * 0.02);
                }
            }

            // Fade and shrink are spread over the lifetime. With 200 ticks, alpha drops 0.005 per
            // tick and scale drops 0.00075 per tick, or 0.15 in total. This runs only while age is
            // below maxAge, so maxAge is at least 2 here.
            this.fadeAlpha -= 1.0f / maxAge;
            this.scale -= 0.15f / maxAge;
        }
    }

    /**
     * A ground hit checks the cell 0.1 below the shard. A wall hit probes 0.2 out along +x, -x, +z
     * and then -z, at 0.1 above, and returns the first probe with solid material, or else the
     * shard's own cell. At x 5.9 the +x probe lands at 6.1, which is in cell 6.
     */
    private BlockPos getCollidingBlockPos(boolean isWallCollision) {
        if (!isWallCollision)
            return new BlockPos(func_226277_ct_(), func_226278_cu_() - 0.1, func_226281_cx_());
        double off = 0.2;
        BlockPos[] sides = {
                new BlockPos(func_226277_ct_() + off, func_226278_cu_() + 0.1, func_226281_cx_()),
                new BlockPos(func_226277_ct_() - off, func_226278_cu_() + 0.1, func_226281_cx_()),
                new BlockPos(func_226277_ct_(), func_226278_cu_() + 0.1, func_226281_cx_() + off),
                new BlockPos(func_226277_ct_(), func_226278_cu_() + 0.1, func_226281_cx_() - off)
        };
        for (BlockPos p : sides) {
            if (this.field_70170_p.func_180495_p(p).func_185904_a().func_76220_a())
                return p;
        }
        return this.func_233580_cy_();
    }

    /**
     * Used only to choose the material sound for an impact.
     */
    private BlockState getCollidingBlockState(boolean isWallCollision) {
        return this.field_70170_p.func_180495_p(getCollidingBlockPos(isWallCollision));
    }

    /**
     * Does nothing on the server. Volume falls with each play, 0.08, then 0.04, then about 0.027;
     * after that bounceCount exceeds 2 and the shard stays silent. Pitch is random between 1.1 and
     * 1.6.
     */
    private void playImpactSound(boolean isWallCollision) {
        if (this.field_70170_p.field_72995_K) {
            if (bounceCount > 2)
                return;
            BlockState state = getCollidingBlockState(isWallCollision);
            float volume = 0.08f / (bounceCount + 1);
            float pitch = 1.1f + this.field_70146_Z.nextFloat() * 0.5f;
            this.field_70170_p.func_184134_a(func_226277_ct_(), func_226278_cu_(), func_226281_cx_(),
                    state.func_215695_r().func_185844_d(), SoundCategory.NEUTRAL, volume, pitch, false);
            bounceCount++;
        }
    }

    private void spawnWaterSplashEffects() {
        // Called on both sides on water entry, but particles appear only on the client.
        if (this.field_70170_p.field_72995_K) {
            // Four splash particles, each offset up to 0.05 horizontally and rising at 0.1 to 0.2,
            // then one more particle at the centre.
            for (int i = 0; i < 4; i++) {
                this.field_70170_p.func_195594_a(ParticleTypes.field_218422_X,
                        func_226277_ct_() + (this.field_70146_Z.nextFloat() - 0.5) * 0.1,
                        func_226278_cu_() + 0.1,
                        func_226281_cx_() + (this.field_70146_Z.nextFloat() - 0.5) * 0.1,
                        (this.field_70146_Z.nextFloat() - 0.5) * 0.15,
                        0.1 + this.field_70146_Z.nextFloat() * 0.1,
                        (this.field_70146_Z.nextFloat() - 0.5) * 0.15);
            }
            this.field_70170_p.func_195594_a(ParticleTypes.field_197612_e,
                    func_226277_ct_(), func_226278_cu_(), func_226281_cx_(), 0, 0.05, 0);
        }
    }

    private void playLavaSizzleEffect() {
        // The sound plays through the entity on both sides; the three particles below are added
        // only on the client.
        this.func_184185_a(SoundEvents.field_187646_bt, 0.15f,
                1.0f + (this.field_70146_Z.nextFloat() * 0.4f));
        if (this.field_70170_p.field_72995_K) {
            for (int i = 0; i < 3; i++) {
                this.field_70170_p.func_195594_a(ParticleTypes.field_197594_E,
                        func_226277_ct_() + (this.field_70146_Z.nextFloat() - 0.5) * 0.1,
                        func_226278_cu_() + 0.1,
                        func_226281_cx_() + (this.field_70146_Z.nextFloat() - 0.5) * 0.1,
                        0, 0.05, 0);
            }
        }
    }
}
