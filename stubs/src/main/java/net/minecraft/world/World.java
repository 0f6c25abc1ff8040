// Stand-in for Minecraft's World: blocks shared by the server world and its client twin, entities, sounds, and the log the host reports.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.particles.IParticleData;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.network.NetworkHooks;

public class World implements IWorld {
    /** What happened, a line a thing; the host prints and clears it after each command. */
    public static final List<String> LOG = new ArrayList<>();
    public final boolean field_72995_K;
    public final Random field_73012_v = new Random();
    public final Map<BlockPos, BlockState> blocks;
    public final List<Entity> entities = new ArrayList<>();
    public ClientWorld twin;

    public World(boolean remote, Map<BlockPos, BlockState> blocks) {
        this.field_72995_K = remote;
        this.blocks = blocks;
    }

    public String side() { return field_72995_K ? "client" : "server"; }

    public BlockState func_180495_p(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.field_150350_a.func_176223_P()); }

    public boolean func_180501_a(BlockPos pos, BlockState state, int flags) {
        BlockState old = state.func_196958_f() ? blocks.remove(pos) : blocks.put(pos, state);
        LOG.add("block " + (old == null ? "air" : old) + " -> " + state);
        return true;
    }

    public boolean func_175656_a(BlockPos pos, BlockState state) { return func_180501_a(pos, state, 3); }

    public boolean func_175623_d(BlockPos pos) { return func_180495_p(pos).func_196958_f(); }

    public TileEntity func_175625_s(BlockPos pos) { return null; }

    public boolean func_226660_f_(BlockPos pos) {
        for (int y = pos.func_177956_o() + 1; y < 256; y++) {
            if (!func_175623_d(new BlockPos(pos.func_177958_n(), y, pos.func_177952_p()))) return false;
        }
        return true;
    }

    /** The full cubes of the solid blocks that the box touches. */
    public List<AxisAlignedBB> solidBoxes(AxisAlignedBB box) {
        List<AxisAlignedBB> out = new ArrayList<>();
        for (int x = (int) Math.floor(box.min(0)); x < box.max(0); x++)
            for (int y = (int) Math.floor(box.min(1)); y < box.max(1); y++)
                for (int z = (int) Math.floor(box.min(2)); z < box.max(2); z++)
                    if (func_180495_p(new BlockPos(x, y, z)).func_185904_a().func_76220_a()) out.add(new AxisAlignedBB(x, y, z, x + 1, y + 1, z + 1));
        return out;
    }

    /** A server entity sends its spawn packet to the client world, which makes its twin. */
    public boolean func_217376_c(Entity entity) {
        entities.add(entity);
        LOG.add(side() + " + " + entity.name());
        if (twin != null) twin.handleSpawn((NetworkHooks.SpawnEntity) entity.func_213297_N());
        return true;
    }

    public void func_195594_a(IParticleData data, double x, double y, double z, double vx, double vy, double vz) {}

    public <T extends Entity> List<T> func_217357_a(Class<? extends T> type, AxisAlignedBB box) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities) if (type.isInstance(e) && !e.removed && e.func_174813_aQ().intersects(box)) out.add(type.cast(e));
        return out;
    }

    public List<? extends PlayerEntity> func_217369_A() { return func_217357_a(PlayerEntity.class, new AxisAlignedBB(-3e7, -3e7, -3e7, 3e7, 3e7, 3e7)); }

    public void func_184148_a(PlayerEntity player, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch) {
        LOG.add("sound " + side() + " " + sound.name.func_110623_a());
    }

    /** A sound only this client hears; the server plays none. */
    public void func_184134_a(double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch, boolean delay) {}

    /** The server sends an entity's status to its twin. */
    public void func_72960_a(Entity entity, byte state) {
        if (twin != null) for (Entity t : twin.entities) if (t.id == entity.id) t.func_70103_a(state);
    }

    /** Ticks every entity, posts the player tick events on the server, then drops removed entities and their twins. */
    public void tick() {
        for (Entity e : new ArrayList<>(entities)) {
            if (!(e instanceof PlayerEntity)) {
                if (!e.removed) e.func_70071_h_();
            } else if (!field_72995_K) {
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, (PlayerEntity) e));
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, (PlayerEntity) e));
            }
        }
        for (Entity e : new ArrayList<>(entities)) {
            if (!e.removed) continue;
            entities.remove(e);
            LOG.add(side() + " - " + e.name());
            if (twin != null) for (Entity t : twin.entities) if (t.id == e.id) t.func_70106_y();
        }
    }
}
