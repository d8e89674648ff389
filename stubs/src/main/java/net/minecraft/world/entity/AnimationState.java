// Stand-in for Minecraft's AnimationState: when an entity's animation started.
package net.minecraft.world.entity;

public class AnimationState {
    private long startTick = Long.MAX_VALUE;
    private float accumulatedTime;

    public void start(int tickCount) { startTick = tickCount; accumulatedTime = 0; }
    public void startIfStopped(int tickCount) { if (!isStarted()) start(tickCount); }
    public void stop() { startTick = Long.MAX_VALUE; }
    public boolean isStarted() { return startTick != Long.MAX_VALUE; }

    /** Milliseconds since the start, as of ageInTicks (20 ticks a second). */
    public void updateTime(float ageInTicks, float speed) {
        if (isStarted()) accumulatedTime = (ageInTicks - startTick) * 50f * speed;
    }

    public long getAccumulatedTime() { return (long) accumulatedTime; }
}
