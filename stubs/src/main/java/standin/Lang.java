// Stand-in host: English translations from every assets/*/lang/en_us.json on the classpath.
package standin;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

public final class Lang {
    private static Map<String, String> table;

    /** The translation of the key, or the key itself when none is found. */
    public static synchronized String get(String key) {
        if (table == null) table = load();
        return table.getOrDefault(key, key);
    }

    /**
     * Only en_us.json files under assets on the classpath are read, and a key present in several
     * files keeps the value read last; the game instead loads the selected language from its
     * active resource packs.
     */
    private static Map<String, String> load() {
        Map<String, String> map = new HashMap<>();
        try {
            Enumeration<URL> roots = Lang.class.getClassLoader().getResources("assets");
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                if (url.getProtocol().equals("file")) {
                    List<Path> dirs;
                    try (Stream<Path> s = Files.list(Path.of(url.toURI()))) { dirs = s.toList(); }
                    for (Path d : dirs) {
                        Path f = d.resolve("lang/en_us.json");
                        if (Files.isRegularFile(f)) try (InputStream in = Files.newInputStream(f)) { read(in, map); }
                    }
                } else if (url.getProtocol().equals("jar")) {
                    JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                    for (JarEntry e : jar.stream().toList()) {
                        if (e.getName().matches("assets/[^/]+/lang/en_us\\.json")) try (InputStream in = jar.getInputStream(e)) { read(in, map); }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return map;
    }

    private static void read(InputStream in, Map<String, String> map) throws IOException {
        JsonParser.parseString(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8))
                .getAsJsonObject().entrySet().forEach(e -> map.put(e.getKey(), e.getValue().getAsString()));
    }
}
