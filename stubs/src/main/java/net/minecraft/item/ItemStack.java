// Stand-in for Minecraft's ItemStack: a named item that wears when a block is broken with it.
package net.minecraft.item;

import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ItemStack {
    public final String name;
    public int damage;

    public ItemStack(String name) { this.name = name; }

    public void func_179548_a(World world, BlockState state, BlockPos pos, PlayerEntity player) {
        if (name.equals("air")) return;
        damage++;
        World.LOG.add("wear " + name + " now " + damage);
    }
}
