// Stand-in for Minecraft's FireBlock.
package net.minecraft.block;

import net.minecraft.block.material.Material;

/**
 * No spreading or burning out, unlike Minecraft's fire.
 */
public class FireBlock extends Block {
    public FireBlock(Material material, SoundType sound) { super(material, sound); }
}
