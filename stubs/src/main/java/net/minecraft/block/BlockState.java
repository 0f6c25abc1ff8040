// Stand-in for Minecraft's BlockState: each block has one state.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockState {
    private final Block block;

    BlockState(Block block) { this.block = block; }

    public boolean func_196958_f() { return block.material == Material.AIR; }

    public Block func_177230_c() { return block; }

    public Material func_185904_a() { return block.material; }

    public SoundType func_215695_r() { return block.sound; }

    @Override
    public String toString() { return block.getRegistryName().func_110623_a(); }
}
