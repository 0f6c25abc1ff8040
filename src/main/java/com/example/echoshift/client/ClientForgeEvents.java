/*
 * Client-only camera shake plus a hotkey that opens the ShardFX options screen. shakeIntensity is
 * the shared state: ClientSetup.shakeCamera raises it, and onCameraSetup reads it and decays it
 * each time the camera is set up.
 */
package com.example.echoshift.client;

import com.example.echoshift.client.gui.ShardFXConfigScreen;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "shardfx", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ClientForgeEvents {

    private static final Random RANDOM = new Random();
    public static float shakeIntensity = 0.0f;

    @SubscribeEvent
    public static void onCameraSetup(EntityViewRenderEvent.CameraSetup event) {
        // Each camera setup jitters yaw and pitch by up to ±0.75×intensity and roll by up to
        // ±1.25×intensity, then multiplies intensity by 0.9. From the 6.0 cap it takes 55 setups
        // to reach 0.02 or below, and at that point it is zeroed.
        if (shakeIntensity > 0.02f) {
            event.setYaw(event.getYaw() + (RANDOM.nextFloat() - 0.5f) * shakeIntensity * 1.5f);
            event.setPitch(event.getPitch() + (RANDOM.nextFloat() - 0.5f) * shakeIntensity * 1.5f);
            event.setRoll(event.getRoll() + (RANDOM.nextFloat() - 0.5f) * shakeIntensity * 2.5f);
            shakeIntensity *= 0.9f;
        } else {
            shakeIntensity = 0.0f;
        }
    }

    @SubscribeEvent
    public static void onKeyInput(InputEvent.KeyInputEvent event) {
        if (ClientSetup.CONFIG_KEY.func_151468_f()) {
            Minecraft.func_71410_x().func_147108_a(new ShardFXConfigScreen());
        }
    }
}
