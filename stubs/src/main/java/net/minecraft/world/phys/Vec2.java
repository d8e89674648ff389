// Stand-in for Minecraft's Vec2: a float pair.
package net.minecraft.world.phys;

public class Vec2 {
    public final float x, y;

    public Vec2(float x, float y) { this.x = x; this.y = y; }

    public Vec2 add(Vec2 v) { return new Vec2(x + v.x, y + v.y); }

    @Override public String toString() { return "(" + x + ", " + y + ")"; }
}
