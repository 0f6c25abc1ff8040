// Stand-in for Minecraft's BlockParticleData.
package net.minecraft.particles;

import net.minecraft.block.BlockState;

public class BlockParticleData implements IParticleData {
    private final ParticleType<BlockParticleData> type;

    /**
     * Drops the block state, unlike Minecraft.
     */
    public BlockParticleData(ParticleType<BlockParticleData> type, BlockState state) { this.type = type; }

    @Override
    public ParticleType<?> func_197554_b() { return type; }
}
