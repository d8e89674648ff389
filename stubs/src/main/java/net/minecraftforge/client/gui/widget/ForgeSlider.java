// Stand-in for Forge's ForgeSlider: a value between min and max, snapped to its step.
package net.minecraftforge.client.gui.widget;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public class ForgeSlider extends AbstractWidget {
    protected final double minValue, maxValue, stepSize;
    /** Position of the handle, 0 to 1. */
    protected double value;

    /**
     * Prefix, suffix, precision and drawString are ignored, so no label is built, unlike in
     * Forge's slider.
     */
    public ForgeSlider(int x, int y, int width, int height, Component prefix, Component suffix,
                       double minValue, double maxValue, double currentValue, double stepSize, int precision, boolean drawString) {
        super(x, y, width, height, Component.literal(""));
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.stepSize = stepSize;
        this.value = (currentValue - minValue) / (maxValue - minValue);
    }

    public double getValue() { return value * (maxValue - minValue) + minValue; }

    public int getValueInt() { return (int) Math.round(getValue()); }

    public void setValue(double value) { this.value = snapToNearest((value - minValue) / (maxValue - minValue)); }

    private double snapToNearest(double value) {
        value = minValue + Math.max(0, Math.min(1, value)) * (maxValue - minValue);
        if (stepSize > 0) value = stepSize * Math.round(value / stepSize);
        value = Math.max(Math.min(minValue, maxValue), Math.min(Math.max(minValue, maxValue), value));
        return (value - minValue) / (maxValue - minValue);
    }

    /**
     * Nothing is drawn here, unlike in Forge's slider.
     */
    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {}
}
