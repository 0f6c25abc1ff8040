// Stand-in for Minecraft's ClientPlayerEntity: the one player, in both worlds.
package net.minecraft.client.entity.player;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.world.World;

public class ClientPlayerEntity extends PlayerEntity {
    public ClientPlayerEntity(World world) { super(new EntityType<>(null, 0.6F, 1.8F), world); }

    @Override
    protected void func_70088_a() {}

    /**
     * Reads nothing from NBT here; Minecraft's player reads its inventory.
     */
    @Override
    protected void func_70037_a(CompoundNBT compound) {}

    @Override
    protected void func_213281_b(CompoundNBT compound) {}

    @Override
    public IPacket<?> func_213297_N() { return null; }
}
