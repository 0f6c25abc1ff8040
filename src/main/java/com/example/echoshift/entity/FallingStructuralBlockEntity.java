package com.example.echoshift.entity;

import com.example.echoshift.client.ClientSetup;
import com.example.echoshift.registry.ModEntities;

import java.util.List;

import net.minecraft.block.BlockState;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MoverType;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Falling block entity that breaks into shards on impact.
 */
public class FallingStructuralBlockEntity extends BlockShardEntity {
    /**
     * A separate counter from the superclass age, which this class never advances. func_70071_h_
     * here does not call super, so lifetime, water, lava and fade logic from BlockShardEntity
     * never run.
     */
    private int age = 0;

    public FallingStructuralBlockEntity(EntityType<? extends FallingStructuralBlockEntity> type, World world) {
        super(type, world);
        // A fixed scale replaces the random shard scale.
        this.scale = 1.0f; // Full block size
    }

    public FallingStructuralBlockEntity(EntityType<? extends FallingStructuralBlockEntity> type, World world,
            double x, double y, double z, BlockState state) {
        super(type, world, x, y, z, state);
        this.scale = 1.0f;
    }

    @Override
    public void func_70071_h_() {
        // Store previous position for interpolation
        this.field_70169_q = this.func_226277_ct_();
        this.field_70167_r = this.func_226278_cu_();
        this.field_70166_s = this.func_226281_cx_();

        age++;

        // Shatters after 300 calls even if it never lands.
        if (age > 300) { // Safety fallback
            shatter();
            return;
        }

        // Apply gravity
        func_213317_d(func_213322_ci().func_72441_c(0, -0.05, 0));
        // Gravity 0.05 with 0.98 drag settles near vy = -2.45.
        this.func_213315_a(MoverType.SELF, this.func_213322_ci());

        // Apply air resistance
        func_213317_d(func_213322_ci().func_216372_d(0.98, 0.98, 0.98));

        Vector3d motion = this.func_213322_ci();

        if (!this.field_70170_p.field_72995_K) {
            // Check collision with entities
            List<LivingEntity> entities = this.field_70170_p.func_217357_a(
                    LivingEntity.class, this.func_174813_aQ().func_72321_a(0, -0.3, 0).func_186662_g(0.05));
            for (LivingEntity entity : entities) {
                // fallSpeed is the same for every entity, so either the first entity is hit and
                // the block shatters, or none is. Example: 0.5 gives 6 damage.
                double fallSpeed = Math.abs(motion.field_72448_b);
                if (fallSpeed > 0.15) {
                    float damage = (float) (fallSpeed * 12.0); // Heavy damage for squashing
                    entity.func_70097_a(DamageSource.field_82729_p, damage);
                    shatter();
                    return;
                }
            }

            // Void check
            if (this.func_226278_cu_() < -64) {
                // Removed without shards or sound.
                this.func_70106_y();
                return;
            }

            // Ground collision - shatter immediately
            if (this.field_70122_E) {
                shatter();
            }
        } else {
            // Client-side: update rotation
            this.prevRotationAngle = this.rotationAngle;
        }
    }

    /**
     * Sound goes to all nearby players, since the player argument is null. Each client shakes its
     * own camera in func_70103_a. Twelve non-shrapnel shards spawn 0.3 up, with horizontal speed
     * 0.15 to 0.4 and vertical speed 0.2 to 0.5. Each one repeats the fire check at its spawn
     * cell.
     */
    private void shatter() {
        BlockState state = this.getBlockState();
        World world = this.field_70170_p;

        // Play break sound
        world.func_184148_a(null, this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_(),
                state.func_215695_r().func_185845_c(), SoundCategory.BLOCKS, 1.0f,
                0.8f + (world.field_73012_v.nextFloat() * 0.3f));

        // Shake camera for nearby players: the server sends status 3 to every client that sees
        // this block
        world.func_72960_a(this, (byte) 3);

        if (!world.field_72995_K) {
            // Spawn shards (reuse existing BlockShardEntity)
            for (int i = 0; i < 12; i++) {
                BlockShardEntity shard = new BlockShardEntity(
                        ModEntities.BLOCK_SHARD.get(),
                        world, this.func_226277_ct_(), this.func_226278_cu_() + 0.3, this.func_226281_cx_(), state);

                double angle = world.field_73012_v.nextDouble() * 2 * Math.PI;
                double speed = 0.15 + world.field_73012_v.nextDouble() * 0.25;
                shard.func_213293_j(Math.cos(angle) * speed, 0.2 + world.field_73012_v.nextDouble() * 0.3,
                        Math.sin(angle) * speed);
                world.func_217376_c(shard);
            }
        }

        this.func_70106_y();
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void func_70103_a(byte id) {
        if (id == 3) {
            ClientSetup.shakeCamera(this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_());
        } else {
            super.func_70103_a(id);
        }
    }
}
