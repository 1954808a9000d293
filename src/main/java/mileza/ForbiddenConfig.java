/*
 * Reads key=value settings from a properties file into one shared Properties table and serves
 * typed lookups that fall back to each key's default when the entry is absent. load drops all
 * earlier values first, and the tests write VALUES directly to switch settings.
 */
package mileza;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

public final class ForbiddenConfig {
    public record Key<T>(String name, T fallback) {}

    public static final Key<Integer> WRATH_COST = new Key<>("wrath_cost", 5);
    public static final Key<Integer> WRATH_EFF = new Key<>("wrath_efficiency", 4);
    public static final Key<Integer> MANA_VIS = new Key<>("mana_per_vis", 5);
    public static final Key<Boolean> CROSS_WAND = new Key<>("cross_wand", true);
    public static final Key<Boolean> NO_LUST = new Key<>("no_lust", false);
    public static final Key<Boolean> BLOOD_MAGIC = new Key<>("blood_magic", true);

    static final Properties VALUES = new Properties();

    public static void load(Path file) {
        VALUES.clear();
        if (!Files.exists(file)) return;
        try (Reader reader = Files.newBufferedReader(file)) {
            VALUES.load(reader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T value(Key<T> key) {
        String raw = VALUES.getProperty(key.name());
        if (raw == null) return key.fallback();
        // The fallback's type picks the parser: with an Integer fallback, wrath_cost = 7 yields 7
        // and a non-numeric entry throws NumberFormatException; any other fallback goes through
        // Boolean.valueOf, so anything but true, in any case, reads as false.
        Object parsed = key.fallback() instanceof Integer ? Integer.valueOf(raw.trim()) : Boolean.valueOf(raw.trim());
        return (T) parsed;
    }

    public static boolean enchantment(String id) {
        return Boolean.parseBoolean(VALUES.getProperty("enchantment." + id, "true").trim());
    }

    private ForbiddenConfig() {}
}
