package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Bukkit API: settings read from and written to YAML. A value that is set wins
 * over a default.
 */
public class FileConfiguration {
    private final Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private boolean copyDefaults;

    // holds its own options
    public FileConfiguration options() {
        return this;
    }

    public void copyDefaults(boolean value) {
        copyDefaults = value;
    }

    public void addDefault(String path, Object value) {
        defaults.put(path, value);
    }

    private Object get(String path) {
        return values.containsKey(path) ? values.get(path) : defaults.get(path);
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public long getLong(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).longValue() : 0;
    }

    public void load(File file) throws IOException {
        Map<String, Object> loaded = new Yaml().load(Files.readString(file.toPath()));
        if (loaded != null) values.putAll(loaded);
    }

    // With copyDefaults on, defaults that have no value are written too.
    public void save(File file) throws IOException {
        Map<String, Object> written = new LinkedHashMap<>(copyDefaults ? defaults : Map.of());
        written.putAll(values);
        DumperOptions dumper = new DumperOptions();
        dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), new Yaml(dumper).dump(written));
    }
}
