// Stand-in for Minecraft's StringRepresentable: the name an enum value has in JSON.
package net.minecraft.util;

public interface StringRepresentable {
    String getSerializedName();
}
