// Stand-in for Minecraft's ServerWorld: the server side of the block map.
package net.minecraft.world.server;

import java.util.Map;
import net.minecraft.block.BlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ServerWorld extends World {
    public ServerWorld(Map<BlockPos, BlockState> blocks) { super(false, blocks); }
}
