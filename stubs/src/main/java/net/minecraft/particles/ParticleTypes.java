// Stand-in for Minecraft's ParticleTypes: the particles ShardFX and the host make.
package net.minecraft.particles;

/**
 * Unlike the game's, none of these types is registered.
 */
public class ParticleTypes {
    public static final ParticleType<BlockParticleData> field_197611_d = new ParticleType<>("block");
    public static final BasicParticleType field_197601_L = new BasicParticleType("smoke");
    public static final BasicParticleType field_197631_x = new BasicParticleType("flame");
    public static final BasicParticleType field_197594_E = new BasicParticleType("large_smoke");
    public static final BasicParticleType field_218422_X = new BasicParticleType("splash");
    public static final BasicParticleType field_197612_e = new BasicParticleType("bubble");
}
