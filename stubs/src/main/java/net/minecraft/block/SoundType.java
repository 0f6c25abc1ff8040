// Stand-in for Minecraft's SoundType: a block's break and step sounds.
package net.minecraft.block;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

public class SoundType {
    public static final SoundType STONE = new SoundType("stone"), WOOD = new SoundType("wood"),
            GROUND = new SoundType("gravel"), PLANT = new SoundType("grass"), GLASS = new SoundType("glass"),
            CLOTH = new SoundType("wool");
    /**
     * Minecraft's also has place, hit and fall sounds, volume and pitch.
     */
    private final SoundEvent breakSound, stepSound;

    public SoundType(String name) {
        breakSound = new SoundEvent(new ResourceLocation("block." + name + ".break"));
        stepSound = new SoundEvent(new ResourceLocation("block." + name + ".step"));
    }

    public SoundEvent func_185845_c() { return breakSound; }

    public SoundEvent func_185844_d() { return stepSound; }
}
