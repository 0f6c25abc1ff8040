// Stand-in for Minecraft's client: the player, the server and client worlds, particles, keys, the open screen and frames.
package net.minecraft.client;

import com.mojang.blaze3d.matrix.MatrixStack;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.block.BlockState;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.particle.ParticleManager;
import net.minecraft.client.renderer.BlockRendererDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.registry.ClientRegistry;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final ParticleManager field_71452_i = new ParticleManager();
    private final BlockRendererDispatcher blockRenderer = new BlockRendererDispatcher();
    private final EntityRendererManager renderManager = new EntityRendererManager();
    public ClientPlayerEntity field_71439_g;
    public Screen field_71462_r;
    public World server;
    public ClientWorld world;

    public static Minecraft func_71410_x() { return INSTANCE; }

    public BlockRendererDispatcher func_175602_ab() { return blockRenderer; }

    public void func_147108_a(Screen screen) {
        field_71462_r = screen;
        if (screen != null) screen.func_231158_b_(this, 427, 240);
    }

    /** A new, empty world, as single player makes it: one block map, a server world and its client twin, one player. */
    public void newWorld() {
        Map<BlockPos, BlockState> blocks = new HashMap<>();
        server = new ServerWorld(blocks);
        world = server.twin = new ClientWorld(blocks);
        field_71439_g = new ClientPlayerEntity(server);
        server.entities.add(field_71439_g);
        world.entities.add(field_71439_g);
        field_71462_r = null;
    }

    public void tick() {
        server.tick();
        world.tick();
    }

    /** A key reaches the bindings only when no screen is open; the open screen gets it otherwise. */
    public void pressKey(int key) {
        if (field_71462_r != null) field_71462_r.func_231046_a_(key, 0, 0);
        else for (KeyBinding binding : ClientRegistry.KEYS) if (binding.keyCode == key) binding.press();
        MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent(key, 0, 1, 0));
    }

    public void frame() {
        EntityViewRenderEvent.CameraSetup camera = new EntityViewRenderEvent.CameraSetup(0, 0, 0);
        MinecraftForge.EVENT_BUS.post(camera);
        World.LOG.add(String.format("camera yaw %.2f pitch %.2f roll %.2f", camera.getYaw(), camera.getPitch(), camera.getRoll()));
        if (field_71462_r != null) field_71462_r.func_230430_a_(new MatrixStack(), 0, 0, 1);
        for (Entity e : world.entities) {
            EntityRenderer<? super Entity> renderer = renderManager.func_78713_a(e);
            if (renderer != null) renderer.func_225623_a_(e, 0, 1, new MatrixStack(), null, 15728880);
        }
    }

    /** Saves every entity but the player to NBT and loads it back into a new entity, as reopening the world does. */
    public void reload() {
        for (Entity e : new ArrayList<>(server.entities)) {
            if (e instanceof PlayerEntity) continue;
            CompoundNBT nbt = e.save();
            server.entities.remove(e);
            world.entities.removeIf(twin -> twin.id == e.id);
            Entity loaded = e.type.create(server);
            loaded.load(nbt);
            server.func_217376_c(loaded);
        }
    }
}
