// Stand-in for Forge's DatapackBuiltinEntriesProvider: runs the bootstraps and writes each entry of the mod.
package net.minecraftforge.common.data;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import standin.DataGen;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

public class DatapackBuiltinEntriesProvider implements DataProvider {
    private final PackOutput output;
    private final RegistrySetBuilder builder;
    private final Set<String> modIds;

    /**
     * The registries future is ignored in this stub, which encodes entries from the builder alone;
     * Forge's provider combines that future with the builder to get the lookup it encodes entries
     * with.
     */
    public DatapackBuiltinEntriesProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries,
                                          RegistrySetBuilder builder, Set<String> modIds) {
        this.output = output;
        this.builder = builder;
        this.modIds = modIds;
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        List<CompletableFuture<?>> writes = new ArrayList<>();
        for (Map.Entry<ResourceKey<?>, Map<ResourceKey<?>, Object>> registry : builder.runBootstraps().entrySet()) {
            ResourceLocation r = registry.getKey().location();
            String dir = r.getNamespace().equals("minecraft") ? r.getPath() : r.getNamespace() + "/" + r.getPath();
            registry.getValue().forEach((key, value) -> {
                ResourceLocation id = key.location();
                if (modIds.contains(id.getNamespace())) writes.add(DataProvider.saveStable(cache, DataGen.json(value),
                        output.getOutputFolder().resolve("data/" + id.getNamespace() + "/" + dir + "/" + id.getPath() + ".json")));
            });
        }
        return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
    }
}
