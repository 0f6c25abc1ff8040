// Stand-in for Minecraft's RedstoneWireBlock.
package net.minecraft.block;

import net.minecraft.block.material.Material;

/**
 * No power level or connections, unlike Minecraft's wire.
 */
public class RedstoneWireBlock extends Block {
    public RedstoneWireBlock(Material material, SoundType sound) { super(material, sound); }
}
