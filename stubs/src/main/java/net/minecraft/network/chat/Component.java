// Stand-in for Minecraft's Component: chat and GUI text; translatable text resolves through standin.Lang.
package net.minecraft.network.chat;

public interface Component {
    String getString();

    static MutableComponent literal(String text) { return new MutableComponent(text, false, new Object[0]); }

    static MutableComponent translatable(String key, Object... args) { return new MutableComponent(key, true, args); }
}
