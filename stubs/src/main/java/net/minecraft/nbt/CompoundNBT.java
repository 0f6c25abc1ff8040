// Stand-in for Minecraft's CompoundNBT: named values.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundNBT {
    private final Map<String, Object> values = new HashMap<>();

    public boolean func_74764_b(String key) { return values.containsKey(key); }

    /**
     * A stored non-int value throws here; Minecraft gives 0.
     */
    public int func_74762_e(String key) { return (int) values.getOrDefault(key, 0); }

    public boolean func_74767_n(String key) { return (boolean) values.getOrDefault(key, false); }

    public void func_74768_a(String key, int value) { values.put(key, value); }

    public void func_74757_a(String key, boolean value) { values.put(key, value); }

    public void put(String key, Object value) { values.put(key, value); }

    public Object get(String key) { return values.get(key); }
}
