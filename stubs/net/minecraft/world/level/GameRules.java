// Stand-in for Minecraft's GameRules: boolean rules by name, on unless set off.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

public class GameRules {
    public static final String RULE_MOBGRIEFING = "mobGriefing";
    private final Map<String, Boolean> rules = new HashMap<>();

    public boolean getBoolean(String rule) { return rules.getOrDefault(rule, true); }

    public void set(String rule, boolean value) { rules.put(rule, value); }
}
