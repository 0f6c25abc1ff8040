// Stand-in for Forge's mod loader: finds mods.toml, scans its class-path entry, constructs the mods and runs their setup.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ParticleFactoryRegisterEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class ModLoader {
    public static final List<ModConfig> CONFIGS = new ArrayList<>();
    private static Path gameDir;

    /** Loads every mod on the class path, once per JVM. */
    public static synchronized void load(Path dir) throws Exception {
        if (gameDir != null) return;
        gameDir = dir;
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        // Mods are constructed in class-path and scan order, without the dependency sorting Forge
        // does.
        for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            String s = url.toString();
            Path root = s.startsWith("jar:")
                    ? FileSystems.newFileSystem(Paths.get(URI.create(s.substring(4, s.indexOf("!/")))), (ClassLoader) null).getPath("/")
                    : Paths.get(url.toURI()).getParent().getParent();
            List<String> ids = new ArrayList<>();
            for (Config mod : new TomlParser().parse(url).<List<Config>>get("mods")) ids.add(mod.get("modId"));
            List<Class<?>> classes = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path p : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                    String name = root.relativize(p).toString().replace('/', '.');
                    classes.add(Class.forName(name.substring(0, name.length() - 6), false, loader));
                }
            }
            for (Class<?> c : classes) {
                Mod mod = c.getAnnotation(Mod.class);
                if (mod != null && ids.contains(mod.value())) construct(c, mod.value(), classes);
            }
        }
    }

    private static void construct(Class<?> modClass, String modId, List<Class<?>> classes) throws Exception {
        IEventBus bus = new EventBus();
        FMLJavaModLoadingContext.get().bus = bus;
        ModLoadingContext.get().modId = modId;
        modClass.getConstructor().newInstance();
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub != null && sub.modid().equals(modId) && Arrays.asList(sub.value()).contains(Dist.CLIENT)) {
                (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? bus : MinecraftForge.EVENT_BUS).register(c);
            }
        }
        // Posts one non-generic registry event per mod, where Forge posts one per registry;
        // FMLCommonSetupEvent is never posted.
        bus.post(new RegistryEvent.Register());
        // Loads every registered config, SERVER ones and earlier mods' too, where Forge loads
        // SERVER configs at server start.
        loadConfigs();
        bus.post(new FMLClientSetupEvent());
        bus.post(new ParticleFactoryRegisterEvent());
    }

    /** Reads each registered config file, correcting it to the spec, as at start. */
    public static void loadConfigs() throws Exception {
        for (ModConfig config : CONFIGS) config.load(gameDir);
    }
}
