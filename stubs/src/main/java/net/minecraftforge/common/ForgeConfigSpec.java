// Stand-in for Forge's net.minecraftforge.common.ForgeConfigSpec, not the real class.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ForgeConfigSpec {

    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = List.copyOf(values);
    }

    /**
     * Reads the TOML file into the values. A value that is missing, of the wrong type or out of range
     * falls back to its default. The file is (re)written, values in definition order with their
     * comments, when it is absent or a value was corrected.
     */
    public void load(Path file) {
        CommentedConfig read = Files.exists(file)
                ? new TomlParser().parse(file, FileNotFoundAction.THROW_ERROR)
                : null;
        CommentedConfig out = TomlFormat.newConfig(LinkedHashMap::new);
        boolean corrected = read == null;
        for (ConfigValue<?> value : values) {
            corrected |= !value.accept(read == null ? null : read.get(value.path));
            out.set(value.path, value.get());
            if (value.comment != null) {
                out.setComment(value.path, value.comment);
            }
        }
        if (corrected) {
            try {
                Files.createDirectories(file.toAbsolutePath().getParent());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            new TomlWriter().write(out, file, WritingMode.REPLACE);
        }
    }

    public static class Builder {

        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        /** Sets the comment of the next value defined; several strings become several lines. */
        public Builder comment(String... comment) {
            this.comment = String.join("\n", comment);
            return this;
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(path, takeComment(), defaultValue, min, max));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(path, takeComment(), defaultValue, min, max));
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values);
        }

        private String takeComment() {
            String taken = comment;
            comment = null;
            return taken;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }
    }

    public abstract static class ConfigValue<T> {

        private final String path;
        private final String comment;
        private final T defaultValue;
        private T value;

        ConfigValue(String path, String comment, T defaultValue) {
            this.path = path;
            this.comment = comment;
            this.defaultValue = defaultValue;
        }

        /** The loaded value, or the default before any load or when the file's value was rejected. */
        public T get() {
            return value != null ? value : defaultValue;
        }

        /** Takes the raw value read from the file (null if absent); answers false if it was rejected. */
        boolean accept(Object raw) {
            value = check(raw);
            return value != null;
        }

        /** The raw value as T when it has the right type and is in range, else null. */
        abstract T check(Object raw);
    }

    public static class IntValue extends ConfigValue<Integer> {

        private final int min;
        private final int max;

        IntValue(String path, String comment, int defaultValue, int min, int max) {
            super(path, comment, defaultValue);
            this.min = min;
            this.max = max;
        }

        @Override
        Integer check(Object raw) {
            return raw instanceof Integer i && i >= min && i <= max ? i : null;
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {

        private final double min;
        private final double max;

        DoubleValue(String path, String comment, double defaultValue, double min, double max) {
            super(path, comment, defaultValue);
            this.min = min;
            this.max = max;
        }

        @Override
        Double check(Object raw) {
            if (!(raw instanceof Number n)) {
                return null;
            }
            double d = n.doubleValue();
            return d >= min && d <= max ? d : null;
        }
    }
}
