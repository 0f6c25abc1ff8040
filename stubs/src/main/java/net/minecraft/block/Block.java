// Stand-in for Minecraft's Block: material, sound, its state and state id, item drops, experience and the explosion callback.
package net.minecraft.block;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.Explosion;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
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

    /**
     * An unknown id throws here, where Minecraft returns the air state.
     */
    public static BlockState func_196257_b(int id) { return STATE_IDS.get(id); }

    /**
     * Logs a drop line on the server instead of spawning loot-table items.
     */
    public static void func_220075_c(BlockState state, World world, BlockPos pos) {
        if (!world.field_72995_K) World.LOG.add("drop " + state);
    }

    /** Forge's default: the block turns to air, then reacts to the explosion. */
    public void onBlockExploded(BlockState state, World world, BlockPos pos, Explosion explosion) {
        world.func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 3);
        func_180652_a(world, pos, explosion);
    }

    public void func_180652_a(World world, BlockPos pos, Explosion explosion) {}

    public int getExpDrop(BlockState state, IWorldReader world, BlockPos pos, int fortune, int silktouch) { return 0; }

    public void func_180637_b(ServerWorld world, BlockPos pos, int amount) {
        if (amount > 0) World.LOG.add("xp " + amount);
    }

    /**
     * The tile entity, entity and tool are ignored.
     */
    public static void func_220054_a(BlockState state, World world, BlockPos pos, TileEntity te, Entity entity, ItemStack tool) {
        func_220075_c(state, world, pos);
    }
}
