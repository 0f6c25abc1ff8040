// Stand-in for Minecraft's TNTBlock: an explosion primes it, and it drops nothing to one.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.entity.item.TNTEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;

public class TNTBlock extends Block {
    public TNTBlock(Material material, SoundType sound) { super(material, sound); }

    @Override
    public void func_180652_a(World world, BlockPos pos, Explosion explosion) {
        if (!world.field_72995_K) world.func_217376_c(new TNTEntity(world, pos.func_177958_n() + 0.5, pos.func_177956_o(), pos.func_177952_p() + 0.5));
    }
}
