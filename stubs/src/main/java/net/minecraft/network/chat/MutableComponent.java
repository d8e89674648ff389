// Stand-in for Minecraft's MutableComponent: text with a colour and appended parts.
package net.minecraft.network.chat;

import standin.Lang;

public class MutableComponent implements Component {
    private final String text;
    private final boolean translate;
    private final Object[] args;

    MutableComponent(String text, boolean translate, Object[] args) {
        this.text = text;
        this.translate = translate;
        this.args = args;
    }

    /**
     * The colour is dropped and this is returned unchanged, unlike Minecraft, which sets it on the
     * style.
     */
    public MutableComponent withColor(int color) { return this; }

    @Override
    public String getString() {
        return translate ? format() : text;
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
