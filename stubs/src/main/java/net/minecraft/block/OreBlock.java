// Stand-in for Minecraft's OreBlock: breaking it gives 3 to 7 experience, as diamond ore does.
package net.minecraft.block;

import java.util.Random;
import net.minecraft.block.material.Material;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorldReader;

public class OreBlock extends Block {
    private static final Random RANDOM = new Random();

    public OreBlock(Material material, SoundType sound) { super(material, sound); }

    @Override
    public int getExpDrop(BlockState state, IWorldReader world, BlockPos pos, int fortune, int silktouch) { return 3 + RANDOM.nextInt(5); }
}
