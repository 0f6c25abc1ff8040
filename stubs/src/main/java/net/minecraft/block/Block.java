// Stand-in for Minecraft's Block: material, sound, its state and state id, and item drops.
package net.minecraft.block;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class Block extends ForgeRegistryEntry<Block> {
    private static final List<BlockState> STATE_IDS = new ArrayList<>();
    final Material material;
    final SoundType sound;
    private final BlockState state = new BlockState(this);

    public Block(Material material, SoundType sound) {
        this.material = material;
        this.sound = sound;
        STATE_IDS.add(state);
    }

    public BlockState func_176223_P() { return state; }

    public static int func_196246_j(BlockState state) { return STATE_IDS.indexOf(state); }

    public static BlockState func_196257_b(int id) { return STATE_IDS.get(id); }

    public static void func_220075_c(BlockState state, World world, BlockPos pos) {
        if (!world.field_72995_K) World.LOG.add("drop " + state);
    }

    public static void func_220054_a(BlockState state, World world, BlockPos pos, TileEntity te, Entity entity, ItemStack tool) {
        func_220075_c(state, world, pos);
    }
}
