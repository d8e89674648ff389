// Stand-in for Minecraft's RegistryFriendlyByteBuf: the buffer packets are decoded from.
package net.minecraft.network;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
}
