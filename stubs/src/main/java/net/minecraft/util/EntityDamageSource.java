// Stand-in for Minecraft's EntityDamageSource.
package net.minecraft.util;

import net.minecraft.entity.Entity;

public class EntityDamageSource extends DamageSource {
    /**
     * Drops the entity.
     */
    public EntityDamageSource(String type, Entity source) { super(type); }
}
