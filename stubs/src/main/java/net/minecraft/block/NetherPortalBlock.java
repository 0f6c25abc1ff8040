// Stand-in for Minecraft's NetherPortalBlock.
package net.minecraft.block;

import net.minecraft.block.material.Material;

/**
 * No teleporting or frame check, unlike Minecraft's portal.
 */
public class NetherPortalBlock extends Block {
    public NetherPortalBlock(Material material, SoundType sound) { super(material, sound); }
}
