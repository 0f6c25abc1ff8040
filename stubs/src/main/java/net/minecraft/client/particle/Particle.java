// Stand-in for Minecraft's Particle.
package net.minecraft.client.particle;

import net.minecraft.client.world.ClientWorld;

public abstract class Particle {
    /**
     * Discards the position.
     */
    protected Particle(ClientWorld world, double x, double y, double z) {}
}
