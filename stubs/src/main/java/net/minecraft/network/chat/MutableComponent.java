// Stand-in for Minecraft's MutableComponent: text with a colour and appended parts.
package net.minecraft.network.chat;

import standin.Lang;

import java.util.ArrayList;
import java.util.List;

public class MutableComponent implements Component {
    private final String text;
    private final boolean translate;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private int color = -1;

    MutableComponent(String text, boolean translate, Object[] args) {
        this.text = text;
        this.translate = translate;
        this.args = args;
    }

    public MutableComponent withColor(int color) { this.color = color; return this; }

    /** The colour set by withColor, or -1. */
    public int getColor() { return color; }

    public MutableComponent append(Component part) { siblings.add(part); return this; }

    public MutableComponent append(String part) { return append(Component.literal(part)); }

    @Override
    public String getString() {
        StringBuilder s = new StringBuilder(translate ? format() : text);
        for (Component c : siblings) s.append(c.getString());
        return s.toString();
    }

    private String format() {
        String pattern = Lang.get(text);
        if (args.length == 0) return pattern;
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) shown[i] = args[i] instanceof Component c ? c.getString() : args[i];
        try { return String.format(pattern, shown); } catch (RuntimeException e) { return pattern; }
    }

    @Override public String toString() { return getString(); }
}
