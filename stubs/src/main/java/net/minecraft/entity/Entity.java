// Stand-in for Minecraft's Entity: position, motion, moving against full block cubes, synced values, status and NBT.
package net.minecraft.entity;

import java.util.List;
import java.util.Random;
import java.util.UUID;
import net.minecraft.block.material.Material;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

public abstract class Entity {
    private static int nextId;
    public int id = nextId++;
    public boolean removed;
    public final EntityType<?> type;
    public World field_70170_p;
    public final Random field_70146_Z = new Random();
    public final EntityDataManager field_70180_af = new EntityDataManager();
    public boolean field_70122_E, field_70123_F;
    public double field_70169_q, field_70167_r, field_70166_s;
    private double x, y, z;
    private Vector3d motion = new Vector3d(0, 0, 0);
    private final UUID uuid = UUID.randomUUID();

    public Entity(EntityType<?> type, World world) {
        this.type = type;
        this.field_70170_p = world;
        func_70088_a();
    }

    protected abstract void func_70088_a();

    protected abstract void func_70037_a(CompoundNBT compound);

    protected abstract void func_213281_b(CompoundNBT compound);

    public abstract IPacket<?> func_213297_N();

    public void func_70071_h_() {}

    public void func_70106_y() { removed = true; }

    public void func_70103_a(byte id) {}

    public void func_70107_b(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double func_226277_ct_() { return x; }

    public double func_226278_cu_() { return y; }

    public double func_226281_cx_() { return z; }

    public Vector3d func_213322_ci() { return motion; }

    public void func_213317_d(Vector3d motion) { this.motion = motion; }

    public void func_213293_j(double x, double y, double z) { motion = new Vector3d(x, y, z); }

    /** Moves by m, stopped by solid blocks: y first, then x, then z. The motion is left to the caller. */
    public void func_213315_a(MoverType type, Vector3d m) {
        double[] d = {m.field_72450_a, m.field_72448_b, m.field_72449_c};
        AxisAlignedBB box = func_174813_aQ();
        List<AxisAlignedBB> solids = field_70170_p.solidBoxes(box.func_72321_a(d[0], d[1], d[2]));
        // No stepping up here, unlike Minecraft's move, which lets an entity climb by its step
        // height.
        for (int axis : new int[] {1, 0, 2}) {
            for (AxisAlignedBB solid : solids) d[axis] = solid.clip(box, axis, d[axis]);
            box = box.offset(axis, d[axis]);
        }
        field_70122_E = m.field_72448_b < 0 && d[1] != m.field_72448_b;
        field_70123_F = d[0] != m.field_72450_a || d[2] != m.field_72449_c;
        func_70107_b(x + d[0], y + d[1], z + d[2]);
    }

    /**
     * Reads the block material at the feet, unlike Minecraft, which tracks fluid contact each
     * tick.
     */
    public boolean func_70090_H() { return materialHere() == Material.WATER; }

    public boolean func_180799_ab() { return materialHere() == Material.LAVA; }

    private Material materialHere() { return field_70170_p.func_180495_p(func_233580_cy_()).func_185904_a(); }

    public BlockPos func_233580_cy_() { return new BlockPos(x, y, z); }

    public AxisAlignedBB func_174813_aQ() {
        double w = type.width / 2;
        return new AxisAlignedBB(x - w, y, z - w, x + w, y + type.height, z + w);
    }

    public void func_184185_a(SoundEvent sound, float volume, float pitch) {
        // Always in the neutral category and never silenced here, unlike Minecraft, which uses the
        // entity's own category and skips silent entities.
        field_70170_p.func_184148_a(null, x, y, z, sound, SoundCategory.NEUTRAL, volume, pitch);
    }

    public double func_70092_e(double x, double y, double z) {
        return (this.x - x) * (this.x - x) + (this.y - y) * (this.y - y) + (this.z - z) * (this.z - z);
    }

    public UUID func_110124_au() { return uuid; }

    public World func_130014_f_() { return field_70170_p; }

    public boolean func_70097_a(DamageSource source, float amount) { return false; }

    public String name() {
        ResourceLocation name = type.getRegistryName();
        return name == null ? "player" : name.toString();
    }

    /**
     * Writes only position and motion, unlike Minecraft, which also saves UUID, rotation and more;
     * Motion is kept as the vector object.
     */
    public CompoundNBT save() {
        CompoundNBT compound = new CompoundNBT();
        compound.put("Pos", new double[] {x, y, z});
        compound.put("Motion", motion);
        func_213281_b(compound);
        return compound;
    }

    public void load(CompoundNBT compound) {
        double[] pos = (double[]) compound.get("Pos");
        func_70107_b(pos[0], pos[1], pos[2]);
        motion = (Vector3d) compound.get("Motion");
        func_70037_a(compound);
    }
}
