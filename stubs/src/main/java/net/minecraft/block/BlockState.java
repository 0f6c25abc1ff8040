// Stand-in for Minecraft's BlockState: each block has one state.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.Explosion;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

public class BlockState {
    private final Block block;

    BlockState(Block block) { this.block = block; }

    public boolean func_196958_f() { return block.material == Material.AIR; }

    public Block func_177230_c() { return block; }

    public Material func_185904_a() { return block.material; }

    public SoundType func_215695_r() { return block.sound; }

    /** Rock needs a pickaxe. */
    public boolean canHarvestBlock(IBlockReader world, BlockPos pos, PlayerEntity player) {
        // Any pickaxe counts, whatever its tier.
        return block.material != Material.ROCK || player.func_184586_b(Hand.MAIN_HAND).name.endsWith("_pickaxe");
    }

    public boolean canDropFromExplosion(IBlockReader world, BlockPos pos, Explosion explosion) { return !(block instanceof TNTBlock); }

    public void onBlockExploded(World world, BlockPos pos, Explosion explosion) { block.onBlockExploded(this, world, pos, explosion); }

    /**
     * Gives just the path, such as stone; Minecraft prints Block{minecraft:stone} and any
     * properties.
     */
    @Override
    public String toString() { return block.getRegistryName().func_110623_a(); }
}
