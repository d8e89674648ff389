// Stand-in for Minecraft's HolderLookup: the Provider is passed through capability NBT calls.
package net.minecraft.core;

public interface HolderLookup<T> extends HolderGetter<T> {
    interface Provider {
    }
}
