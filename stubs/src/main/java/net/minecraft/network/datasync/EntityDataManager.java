// Stand-in for Minecraft's EntityDataManager: an entity's synced values, copied to its client twin.
package net.minecraft.network.datasync;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.entity.Entity;

public class EntityDataManager {
    private static int nextId;
    private final Map<Integer, Object> entries = new HashMap<>();

    public static <T> DataParameter<T> func_187226_a(Class<? extends Entity> owner, IDataSerializer<T> serializer) {
        // One global counter; Minecraft numbers ids per class hierarchy.
        return new DataParameter<>(nextId++);
    }

    /**
     * A duplicate overwrites; Minecraft throws.
     */
    public <T> void func_187214_a(DataParameter<T> key, T value) { entries.put(key.id, value); }

    @SuppressWarnings("unchecked")
    public <T> T func_187225_a(DataParameter<T> key) { return (T) entries.get(key.id); }

    public <T> void func_187227_b(DataParameter<T> key, T value) { entries.put(key.id, value); }

    public void copyFrom(EntityDataManager other) { entries.putAll(other.entries); }
}
