// Stand-in for Minecraft's GoalSelector: runs a mob's goals by priority each tick.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class GoalSelector {
    private record Entry(int priority, Goal goal, boolean[] running) {}
    private final List<Entry> goals = new ArrayList<>();

    public void addGoal(int priority, Goal goal) {
        goals.add(new Entry(priority, goal, new boolean[1]));
        goals.sort(Comparator.comparingInt(Entry::priority));
    }

    /**
     * Runs every usable goal at once; vanilla lets one goal hold each control flag.
     */
    public void tick() {
        for (Entry e : goals) {
            if (e.running()[0] && !e.goal().canContinueToUse()) { e.goal().stop(); e.running()[0] = false; }
            else if (!e.running()[0] && e.goal().canUse()) { e.goal().start(); e.running()[0] = true; }
            if (e.running()[0]) e.goal().tick();
        }
    }
}
