// Stand-in for Minecraft's BushBlock.
package net.minecraft.block;

import net.minecraft.block.material.Material;

/**
 * No placement or survival check, unlike Minecraft's bush.
 */
public class BushBlock extends Block {
    public BushBlock(Material material, SoundType sound) { super(material, sound); }
}
