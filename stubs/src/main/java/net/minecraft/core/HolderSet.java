// Stand-in for Minecraft's HolderSet: a list of holders, or a tag.
package net.minecraft.core;

import net.minecraft.tags.TagKey;

import java.util.List;

public interface HolderSet<T> {
    @SafeVarargs
    static <T> Direct<T> direct(Holder<T>... holders) { return new Direct<>(List.of(holders)); }

    record Direct<T>(List<Holder<T>> contents) implements HolderSet<T> {}

    record Named<T>(TagKey<T> key) implements HolderSet<T> {}
}
