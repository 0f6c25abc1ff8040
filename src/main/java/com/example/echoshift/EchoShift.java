/*
 * Forge's entry point for mod id shardfx: its constructor hands the entity register to the mod
 * event bus and registers the common config spec, saved as shardfx-common.toml.
 */
package com.example.echoshift;

import com.example.echoshift.config.EchoShiftConfig;
import com.example.echoshift.registry.ModEntities;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("shardfx")
public class EchoShift {

    public EchoShift() {
        ModEntities.ENTITIES.register(FMLJavaModLoadingContext.get().getModEventBus());
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, EchoShiftConfig.SPEC);
    }
}
