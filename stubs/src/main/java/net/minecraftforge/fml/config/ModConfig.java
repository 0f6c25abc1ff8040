// Stand-in for Forge's ModConfig: a registered spec and its file <gameDir>/config/<modid>-<type>.toml.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraftforge.common.ForgeConfigSpec;

public class ModConfig {
    public enum Type { COMMON, CLIENT, SERVER }

    public final Type type;
    public final ForgeConfigSpec spec;
    public final String modId;

    public ModConfig(Type type, ForgeConfigSpec spec, String modId) {
        this.type = type;
        this.spec = spec;
        this.modId = modId;
    }

    public void load(Path gameDir) throws IOException {
        Path file = gameDir.resolve("config").resolve(modId + "-" + type.name().toLowerCase() + ".toml");
        Files.createDirectories(file.getParent());
        // Fires no ModConfig loading event and sets no file watcher, unlike Forge.
        spec.setConfig(CommentedFileConfig.builder(file).sync().preserveInsertionOrder().build());
    }
}
