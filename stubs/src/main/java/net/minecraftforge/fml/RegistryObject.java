// Stand-in for Forge's RegistryObject: filled by its DeferredRegister on the registry event.
package net.minecraftforge.fml;

import java.util.function.Supplier;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class RegistryObject<T extends IForgeRegistryEntry<? super T>> implements Supplier<T> {
    private final ResourceLocation name;
    private T value;

    public RegistryObject(ResourceLocation name) { this.name = name; }

    public ResourceLocation getId() { return name; }

    /**
     * Takes the value itself; Forge's looks the name up in a registry.
     */
    @SuppressWarnings("unchecked")
    public void updateReference(Object value) { this.value = (T) value; }

    @Override
    public T get() {
        if (value == null) throw new NullPointerException("Registry Object not present: " + name);
        return value;
    }
}
