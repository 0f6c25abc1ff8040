// Stand-in for Minecraft's LivingEntity: health that damage takes away.
package net.minecraft.entity;

import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public abstract class LivingEntity extends Entity {
    public float health = 20;

    protected LivingEntity(EntityType<?> type, World world) { super(type, world); }

    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        // Unlike Minecraft, there is no armor or invulnerability check, and the result is always
        // true.
        health -= amount;
        World.LOG.add(String.format("damage %s %.1f by %s, health %.1f", name(), amount, source.field_76373_n, health));
        return true;
    }
}
