// Stand-in for Minecraft's AnimationState: when an entity's animation started.
package net.minecraft.world.entity;

public class AnimationState {
    private long startTick = Long.MAX_VALUE;

    public void start(int tickCount) { startTick = tickCount; }
}
