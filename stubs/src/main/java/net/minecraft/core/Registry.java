// Stand-in for Minecraft's Registry: only a type for registry keys (ResourceKey<Registry<T>>).
package net.minecraft.core;

public interface Registry<T> {
}
