// Stand-in for Mojang's Window: a fixed 960x540 window at GUI scale 2.
package com.mojang.blaze3d.platform;

public class Window {
    public int getGuiScaledWidth() { return 480; }
    public int getGuiScaledHeight() { return 270; }
    public double getGuiScale() { return 2.0; }
}
