// Stand-in for Minecraft's SoundEvents: the sounds ShardFX plays.
package net.minecraft.util;

/**
 * Unlike the game's, these sounds are never registered.
 */
public class SoundEvents {
    public static final SoundEvent field_187539_bB = sound("entity.generic.explode");
    public static final SoundEvent field_187754_de = sound("entity.lightning_bolt.thunder");
    public static final SoundEvent field_187646_bt = sound("block.fire.extinguish");
    public static final SoundEvent field_187731_t = sound("entity.arrow.hit");

    private static SoundEvent sound(String name) { return new SoundEvent(new ResourceLocation(name)); }
}
