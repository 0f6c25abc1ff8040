// Stand-in for Minecraft's ResourceLocation: namespace:path.
package net.minecraft.util;

public class ResourceLocation {
    private final String namespace, path;

    public ResourceLocation(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    /**
     * Unlike Minecraft, no colon split or check.
     */
    public ResourceLocation(String location) { this("minecraft", location); }

    public String func_110623_a() { return path; }

    @Override
    public String toString() { return namespace + ":" + path; }
}
