// Stand-in for Minecraft's ParticleType.
package net.minecraft.particles;

public class ParticleType<T extends IParticleData> {
    public final String name;

    public ParticleType(String name) { this.name = name; }
}
