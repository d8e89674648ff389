// Stand-in for Minecraft's OptionInstance: one option value.
package net.minecraft.client;

public class OptionInstance<T> {
    public OptionInstance(T value) {}
    public void set(T value) {}
}
