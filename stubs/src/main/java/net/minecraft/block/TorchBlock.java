// Stand-in for Minecraft's TorchBlock.
package net.minecraft.block;

import net.minecraft.block.material.Material;

/**
 * No flame particles or placement check, unlike Minecraft's torch.
 */
public class TorchBlock extends Block {
    public TorchBlock(Material material, SoundType sound) { super(material, sound); }
}
