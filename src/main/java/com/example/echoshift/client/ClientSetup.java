/*
 * Client-side mod-bus setup. During client setup it binds BlockShardRenderer to both shard entity
 * types and registers CONFIG_KEY, which ClientForgeEvents polls to open the options screen. It
 * also registers a particle factory that returns null, and provides shakeCamera, which feeds
 * ClientForgeEvents.shakeIntensity.
 */
package com.example.echoshift.client;

import com.example.echoshift.client.renderer.BlockShardRenderer;
import com.example.echoshift.registry.ModEntities;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.particle.IParticleFactory;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.particles.BlockParticleData;
import net.minecraft.particles.ParticleTypes;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ParticleFactoryRegisterEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "shardfx", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientSetup {

    /**
     * Defaults to P. The two strings are the translation keys for the key's name and for its
     * category in the controls menu.
     */
    public static final KeyBinding CONFIG_KEY = new KeyBinding(
        "key.shardfx.config", 
        GLFW.GLFW_KEY_P, 
        "key.categories.shardfx"
    );

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Both entity types share one renderer constructor reference, so they are drawn the same
        // way.
        RenderingRegistry.registerEntityRenderingHandler(ModEntities.BLOCK_SHARD.get(), BlockShardRenderer::new);
        RenderingRegistry.registerEntityRenderingHandler(ModEntities.FALLING_STRUCTURAL_BLOCK.get(), BlockShardRenderer::new);
        ClientRegistry.registerKeyBinding(CONFIG_KEY);
    }

    @SubscribeEvent
    public static void registerParticleFactories(ParticleFactoryRegisterEvent event) {
        // Fábrica que no genera partículas de bloque
        IParticleFactory<BlockParticleData> factory = (data, world, x, y, z, vx, vy, vz) -> null;
        
        // The factory is registered against ParticleTypes.field_197611_d, so each spawn of that
        // type through it produces null.
        Minecraft.func_71410_x().field_71452_i.func_199283_a(
            ParticleTypes.field_197611_d,
            factory
        );
    }

    /**
     * Adds shake according to how close the local player is to (x, y, z). It does nothing when
     * there is no player or the player is 10 or more blocks away.
     */
    @OnlyIn(Dist.CLIENT)
    public static void shakeCamera(double x, double y, double z) {
        ClientPlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        if (player != null) {
            // Comparing the squared distance with 100 (10²) tests the 10-block cutoff without a
            // square root. For example, at 5 blocks distSqr is 25, strength is 0.5 and 1.75 is
            // added. Two hits at the point itself give 3.5, then min(7.0, 6.0) = 6.0.
            double distSqr = player.func_70092_e(x, y, z);
            if (distSqr < 100.0) {
                // Atenuación lineal con la distancia
                float strength = (float) (1.0 - Math.sqrt(distSqr) / 10.0);
                if (strength > 0) {
                    // Inyección de 3.5f y tope de 6.0f
                    ClientForgeEvents.shakeIntensity = Math.min(ClientForgeEvents.shakeIntensity + strength * 3.5f, 6.0f);
                }
            }
        }
    }
}
