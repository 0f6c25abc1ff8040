// Stand-in for Minecraft's TNTEntity: primed TNT that explodes when its fuse runs out.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.NetworkHooks;

public class TNTEntity extends Entity {
    public static final EntityType<?> TYPE = new EntityType<TNTEntity>(TNTEntity::new, 0.98F, 0.98F).setRegistryName(new ResourceLocation("tnt"));
    private int fuse;

    public TNTEntity(EntityType<TNTEntity> type, World world) { super(type, world); }

    /** Set off by an explosion: a fuse of 10 to 29 ticks. */
    public TNTEntity(World world, double x, double y, double z) {
        super(TYPE, world);
        func_70107_b(x, y, z);
        fuse = 10 + field_70146_Z.nextInt(20);
    }

    @Override
    protected void func_70088_a() {}

    @Override
    protected void func_70037_a(CompoundNBT compound) { fuse = compound.func_74762_e("Fuse"); }

    @Override
    protected void func_213281_b(CompoundNBT compound) { compound.func_74768_a("Fuse", fuse); }

    @Override
    public IPacket<?> func_213297_N() { return NetworkHooks.getEntitySpawningPacket(this); }

    @Override
    public void func_70071_h_() {
        // Unlike Minecraft's TNT, it never moves or falls, and the client copy does nothing.
        if (field_70170_p.field_72995_K || --fuse > 0) return;
        func_70106_y();
        Explosion.detonate(field_70170_p, func_226277_ct_(), func_226278_cu_() + 0.0625, func_226281_cx_(), 4);
    }
}
