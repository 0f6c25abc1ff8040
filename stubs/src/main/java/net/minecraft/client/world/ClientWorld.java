// Stand-in for Minecraft's ClientWorld: makes entity twins from spawn packets; its particles go through the particle manager; it plays its player's sounds.
package net.minecraft.client.world;

import java.util.Map;
import net.minecraft.block.BlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.particles.IParticleData;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.NetworkHooks;

public class ClientWorld extends World {
    public ClientWorld(Map<BlockPos, BlockState> blocks) { super(true, blocks); }

    public void handleSpawn(NetworkHooks.SpawnEntity packet) {
        Entity source = packet.entity, twin = source.type.create(this);
        twin.id = source.id;
        twin.func_70107_b(source.func_226277_ct_(), source.func_226278_cu_(), source.func_226281_cx_());
        twin.func_213317_d(source.func_213322_ci());
        twin.field_70180_af.copyFrom(source.field_70180_af);
        func_217376_c(twin);
    }

    /** Heard here only when played for this client's player. */
    @Override
    public void func_184148_a(PlayerEntity player, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch) {
        if (player == Minecraft.func_71410_x().field_71439_g) func_184134_a(x, y, z, sound, category, volume, pitch, false);
    }

    @Override
    public void func_184134_a(double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch, boolean delay) {
        // Only logs the sound's path; nothing plays.
        LOG.add("sound client " + sound.name.func_110623_a());
    }

    @Override
    public void func_195594_a(IParticleData data, double x, double y, double z, double vx, double vy, double vz) {
        // Goes straight to the particle manager, skipping the distance and particle-setting checks
        // that Minecraft's world renderer makes.
        Minecraft.func_71410_x().field_71452_i.addParticle(data, this, x, y, z, vx, vy, vz);
    }
}
