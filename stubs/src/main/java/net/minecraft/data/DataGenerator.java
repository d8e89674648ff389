// Stand-in for Minecraft's DataGenerator: runs its providers, writing files under the output folder.
package net.minecraft.data;

import standin.Log;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class DataGenerator {
    private final PackOutput output;
    private final List<DataProvider> providers = new ArrayList<>();

    public DataGenerator(PackOutput output) { this.output = output; }

    public PackOutput getPackOutput() { return output; }

    public <T extends DataProvider> T addProvider(boolean run, T provider) {
        if (run) providers.add(provider);
        return provider;
    }

    public void run() {
        CachedOutput files = (path, data) -> {
            Files.createDirectories(path.getParent());
            // This writes every time, unlike Minecraft's cache, which skips files whose content
            // hash is unchanged.
            Files.write(path, data);
            Log.out("datagen " + output.getOutputFolder().relativize(path));
        };
        for (DataProvider p : providers) p.run(files).join();
    }
}
