// Stand-in for Minecraft's ParticleManager: particles are made by their type's factory; one that gives null makes none.
package net.minecraft.client.particle;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.particles.IParticleData;
import net.minecraft.particles.ParticleType;
import net.minecraft.world.World;

public class ParticleManager {
    private static final IParticleFactory<IParticleData> VANILLA = (data, world, x, y, z, vx, vy, vz) -> new Particle(world, x, y, z) {};
    private final Map<ParticleType<?>, IParticleFactory<?>> factories = new HashMap<>();

    public <T extends IParticleData> void func_199283_a(ParticleType<T> type, IParticleFactory<T> factory) { factories.put(type, factory); }

    @SuppressWarnings("unchecked")
    public void addParticle(IParticleData data, ClientWorld world, double x, double y, double z, double vx, double vy, double vz) {
        // A type with no registered factory still makes a particle here; Minecraft's manager makes
        // none.
        IParticleFactory<IParticleData> factory = (IParticleFactory<IParticleData>) factories.getOrDefault(data.func_197554_b(), VANILLA);
        if (factory.func_199234_a(data, world, x, y, z, vx, vy, vz) != null) World.LOG.add("particle " + data.func_197554_b().name);
    }
}
