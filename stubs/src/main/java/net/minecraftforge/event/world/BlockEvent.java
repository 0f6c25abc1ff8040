// Stand-in for Forge's BlockEvent and its BreakEvent.
package net.minecraftforge.event.world;

import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraftforge.eventbus.api.Event;

public class BlockEvent extends Event {
    private final IWorld world;
    private final BlockPos pos;
    private final BlockState state;

    public BlockEvent(IWorld world, BlockPos pos, BlockState state) {
        this.world = world;
        this.pos = pos;
        this.state = state;
    }

    public IWorld getWorld() { return world; }

    public BlockPos getPos() { return pos; }

    public BlockState getState() { return state; }

    public static class BreakEvent extends BlockEvent {
        private final PlayerEntity player;
        private final int exp;

        /** The experience the break gives: none unless the player can harvest the block. */
        public BreakEvent(World world, BlockPos pos, BlockState state, PlayerEntity player) {
            super(world, pos, state);
            this.player = player;
            // Passes zero fortune and silk-touch levels, where Forge reads them from the held
            // item, and offers no setExpToDrop.
            this.exp = state.canHarvestBlock(world, pos, player) ? state.func_177230_c().getExpDrop(state, world, pos, 0, 0) : 0;
        }

        public PlayerEntity getPlayer() { return player; }

        public int getExpToDrop() { return exp; }
    }
}
