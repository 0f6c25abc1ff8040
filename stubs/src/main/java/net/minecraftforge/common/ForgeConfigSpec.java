// Stand-in for Forge's ForgeConfigSpec on night-config: defines, corrects, comments, loads and saves a config.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.ConfigSpec;
import com.electronwill.nightconfig.core.file.FileConfig;
import com.electronwill.nightconfig.core.io.ParsingException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class ForgeConfigSpec {
    static {
        Config.setInsertionOrderPreserved(true);
    }

    private final ConfigSpec spec = new ConfigSpec();
    private final Map<List<String>, String> comments = new LinkedHashMap<>();
    public final List<ConfigValue<?>> values = new ArrayList<>();
    private CommentedConfig config;

    /** Loads the file (a malformed one reads as empty), puts defaults where values are missing or invalid, saves. */
    public void setConfig(CommentedConfig config) {
        try {
            ((FileConfig) config).load();
        } catch (ParsingException e) {
            config.clear();
        }
        spec.correct(config);
        comments.forEach(config::setComment);
        this.config = config;
        save();
    }

    public void save() { ((FileConfig) config).save(); }

    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();
        private final List<String> path = new ArrayList<>();
        private String comment;

        /**
         * A pending comment is kept for the next value, whereas Forge gives it to the section.
         */
        public Builder push(String name) { path.add(name); return this; }

        public Builder pop() { path.remove(path.size() - 1); return this; }

        public Builder comment(String comment) { this.comment = comment; return this; }

        public BooleanValue define(String name, boolean def) {
            return add(new BooleanValue(spec, key(name)), def, v -> v instanceof Boolean);
        }

        public IntValue defineInRange(String name, int def, int min, int max) {
            // No range note is added to the comment, unlike Forge.
            return add(new IntValue(spec, key(name)), def, v -> v instanceof Integer && (int) v >= min && (int) v <= max);
        }

        public DoubleValue defineInRange(String name, double def, double min, double max) {
            return add(new DoubleValue(spec, key(name)), def, v -> v instanceof Double && (double) v >= min && (double) v <= max);
        }

        private List<String> key(String name) {
            List<String> key = new ArrayList<>(path);
            key.add(name);
            return key;
        }

        private <V extends ConfigValue<?>> V add(V value, Object def, Predicate<Object> valid) {
            spec.spec.define(value.path, def, valid);
            if (comment != null) spec.comments.put(value.path, comment);
            comment = null;
            spec.values.add(value);
            return value;
        }

        public ForgeConfigSpec build() { return spec; }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final ForgeConfigSpec spec;
        public final List<String> path;

        ConfigValue(ForgeConfigSpec spec, List<String> path) {
            this.spec = spec;
            this.path = path;
        }

        @Override
        public T get() { return spec.config.get(path); }

        public void set(T value) { spec.config.set(path, value); }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(ForgeConfigSpec spec, List<String> path) { super(spec, path); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(ForgeConfigSpec spec, List<String> path) { super(spec, path); }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(ForgeConfigSpec spec, List<String> path) { super(spec, path); }
    }
}
