// Stand-in for Forge's LivingFallEvent.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;

public class LivingFallEvent extends Event {
    private final LivingEntity entity;
    private final float distance;

    /**
     * Drops the multiplier; Forge's also lets distance change.
     */
    public LivingFallEvent(LivingEntity entity, float distance, float damageMultiplier) {
        this.entity = entity;
        this.distance = distance;
    }

    public LivingEntity getEntityLiving() { return entity; }

    public float getDistance() { return distance; }
}
