// Stand-in for Minecraft's EntityRendererManager: builds each type's renderer from its registered factory.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraftforge.fml.client.registry.IRenderFactory;
import net.minecraftforge.fml.client.registry.RenderingRegistry;

public class EntityRendererManager {
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> func_78713_a(T entity) {
        // Built lazily here, unlike Minecraft's up-front build; no factory gives null.
        return (EntityRenderer<? super T>) renderers.computeIfAbsent(entity.type, type -> {
            IRenderFactory<?> factory = RenderingRegistry.FACTORIES.get(type);
            return factory == null ? null : factory.createRenderFor(this);
        });
    }
}
