// Stand-in for Minecraft's RegistrySetBuilder: runs the data-generation bootstraps of a set of registries.
package net.minecraft.core;

import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

import java.util.LinkedHashMap;
import java.util.Map;

public class RegistrySetBuilder {
    @FunctionalInterface
    public interface RegistryBootstrap<T> {
        void run(BootstrapContext<T> context);
    }

    private final Map<ResourceKey<?>, RegistryBootstrap<?>> bootstraps = new LinkedHashMap<>();

    public <T> RegistrySetBuilder add(ResourceKey<? extends Registry<T>> registry, RegistryBootstrap<T> bootstrap) {
        bootstraps.put(registry, bootstrap);
        return this;
    }

    /**
     * Runs every bootstrap and returns what each registered, by registry key. A key looked up in one of
     * these registries that no bootstrap registers fails, as does a key registered twice.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Map<ResourceKey<?>, Map<ResourceKey<?>, Object>> runBootstraps() {
        Map<ResourceKey<?>, Holder.Reference<?>> refs = new LinkedHashMap<>();
        Map<ResourceKey<?>, Map<ResourceKey<?>, Object>> out = new LinkedHashMap<>();
        HolderGetter getter = new HolderGetter() {
            @Override public Holder.Reference getOrThrow(ResourceKey key) {
                return refs.computeIfAbsent(key, k -> new Holder.Reference<>(key, null));
            }
            @Override public HolderSet.Named getOrThrow(TagKey tag) { return new HolderSet.Named<>(tag); }
        };
        for (Map.Entry<ResourceKey<?>, RegistryBootstrap<?>> e : bootstraps.entrySet()) {
            Map<ResourceKey<?>, Object> entries = new LinkedHashMap<>();
            out.put(e.getKey(), entries);
            ((RegistryBootstrap) e.getValue()).run(new BootstrapContext() {
                @Override public Holder.Reference register(ResourceKey key, Object value) {
                    if (!key.registry().equals(e.getKey().location()) || entries.containsKey(key))
                        throw new IllegalStateException("Cannot register " + key + " in " + e.getKey());
                    Holder.Reference ref = getter.getOrThrow(key);
                    ref.bindValue(value);
                    entries.put(key, value);
                    return ref;
                }
                // Every registry gets one shared getter that hands out references for any key,
                // unlike Minecraft, which resolves each registry separately.
                @Override public HolderGetter lookup(ResourceKey registry) { return getter; }
            });
        }
        for (Holder.Reference<?> ref : refs.values()) {
            // References into registries no bootstrap covers stay unbound without error, where
            // Minecraft resolves them from existing registries.
            boolean ours = bootstraps.keySet().stream().anyMatch(r -> r.location().equals(ref.key().registry()));
            if (ours && !ref.isBound()) throw new IllegalStateException("Missing element " + ref.key());
        }
        return out;
    }
}
