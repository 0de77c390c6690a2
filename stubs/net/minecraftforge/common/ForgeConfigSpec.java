// Stand-in for the host (Forge 47 for Minecraft 1.20.1), not the real class: only what the mod and its tests call.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.List;

public class ForgeConfigSpec {
    private boolean loaded;

    /** Stand-in for reading the config file: every value starts at its default. */
    public void load() {
        loaded = true;
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();

        /**
         * Path, min and max are ignored, unlike Forge, which keeps the value within the range and
         * stores it under the path.
         */
        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(defaultValue));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(defaultValue));
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }

        public ForgeConfigSpec build() {
            ForgeConfigSpec spec = new ForgeConfigSpec();
            values.forEach(value -> value.spec = spec);
            return spec;
        }
    }

    public static class ConfigValue<T> {
        private ForgeConfigSpec spec;
        private final T defaultValue;
        private T value;

        ConfigValue(T defaultValue) {
            this.defaultValue = defaultValue;
        }

        public T get() {
            if (spec == null || !spec.loaded)
                throw new IllegalStateException("Cannot get config value before config is loaded.");
            return value == null ? defaultValue : value;
        }

        public void set(T value) {
            // The value is kept in memory only, where Forge sets it in the loaded config.
            this.value = value;
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(double defaultValue) {
            super(defaultValue);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(int defaultValue) {
            super(defaultValue);
        }
    }
}
