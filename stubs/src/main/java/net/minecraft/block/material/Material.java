// Stand-in for Minecraft's Material: solid, liquid and replaceable.
package net.minecraft.block.material;

public class Material {
    public static final Material AIR = new Material(false, false, true), ROCK = new Material(true, false, false),
            EARTH = new Material(true, false, false), WOOD = new Material(true, false, false),
            GLASS = new Material(true, false, false), WOOL = new Material(true, false, false),
            TNT = new Material(true, false, false), TALL_PLANTS = new Material(false, false, true),
            MISCELLANEOUS = new Material(false, false, false), FIRE = new Material(false, false, true),
            PORTAL = new Material(false, false, false), WATER = new Material(false, true, true),
            LAVA = new Material(false, true, true);
    /**
     * Minecraft's Material also tracks flammability, opacity, movement blocking and piston
     * reaction.
     */
    private final boolean solid, liquid, replaceable;

    public Material(boolean solid, boolean liquid, boolean replaceable) {
        this.solid = solid;
        this.liquid = liquid;
        this.replaceable = replaceable;
    }

    public boolean func_76220_a() { return solid; }

    public boolean func_76224_d() { return liquid; }

    public boolean func_76222_j() { return replaceable; }
}
