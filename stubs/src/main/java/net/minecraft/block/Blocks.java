// Stand-in for Minecraft's Blocks: the blocks of the example world, by name.
package net.minecraft.block;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.block.material.Material;
import net.minecraft.util.ResourceLocation;

public class Blocks {
    public static final Map<String, Block> BY_NAME = new LinkedHashMap<>();
    public static final Block field_150350_a = reg("air", new Block(Material.AIR, SoundType.STONE));
    public static final Block field_150348_b = reg("stone", new Block(Material.ROCK, SoundType.STONE));
    public static final Block field_150357_h = reg("bedrock", new Block(Material.ROCK, SoundType.STONE));
    public static final Block field_150335_W = reg("tnt", new TNTBlock(Material.TNT, SoundType.PLANT));
    public static final Block field_150480_ab = reg("fire", new FireBlock(Material.FIRE, SoundType.CLOTH));

    static {
        reg("cobblestone", new Block(Material.ROCK, SoundType.STONE));
        reg("dirt", new Block(Material.EARTH, SoundType.GROUND));
        reg("diamond_ore", new OreBlock(Material.ROCK, SoundType.STONE));
        reg("oak_planks", new Block(Material.WOOD, SoundType.WOOD));
        reg("oak_log", new Block(Material.WOOD, SoundType.WOOD));
        reg("glass", new Block(Material.GLASS, SoundType.GLASS));
        reg("white_wool", new Block(Material.WOOL, SoundType.CLOTH));
        reg("torch", new TorchBlock(Material.MISCELLANEOUS, SoundType.WOOD));
        // Grass is a plain BushBlock here; Minecraft's is a TallGrassBlock.
        reg("grass", new BushBlock(Material.TALL_PLANTS, SoundType.PLANT));
        reg("redstone_wire", new RedstoneWireBlock(Material.MISCELLANEOUS, SoundType.STONE));
        reg("nether_portal", new NetherPortalBlock(Material.PORTAL, SoundType.GLASS));
        // Water and lava are plain blocks here, not Minecraft's flowing fluid blocks.
        reg("water", new Block(Material.WATER, SoundType.STONE));
        reg("lava", new Block(Material.LAVA, SoundType.STONE));
    }

    private static Block reg(String name, Block block) {
        BY_NAME.put(name, block.setRegistryName(new ResourceLocation(name)));
        return block;
    }
}
