// Stand-in for Minecraft's GoalSelector: in priority order, starts the goals that can be used, ticks the running ones and stops those that can't go on.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GoalSelector {
    private final List<Map.Entry<Integer, Goal>> goals = new ArrayList<>();
    private final Set<Goal> running = new HashSet<>();

    public void addGoal(int priority, Goal goal) {
        goals.add(Map.entry(priority, goal));
        goals.sort(Map.Entry.comparingByKey());
    }

    public void tick() {
        for (Map.Entry<Integer, Goal> entry : goals) {
            Goal goal = entry.getValue();
            if (running.contains(goal) && !goal.canContinueToUse()) {
                goal.stop();
                running.remove(goal);
            } else if (!running.contains(goal) && goal.canUse()) {
                goal.start();
                running.add(goal);
            }
            if (running.contains(goal)) goal.tick();
        }
    }
}
