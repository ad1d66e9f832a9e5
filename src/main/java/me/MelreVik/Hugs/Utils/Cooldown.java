package me.MelreVik.Hugs.Utils;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A per-player, per-key cooldown. start records when it ends; hasCooldown is true until then. A
 * cooldown of 0 seconds is never recorded, so it never holds.
 */
public class Cooldown {

    private static final Map<String, Long> endTimes = new ConcurrentHashMap<>();

    private final UUID uuid;
    private final String key;
    private final int seconds;

    public Cooldown(UUID uuid, String key, int seconds) {
        this.uuid = uuid;
        this.key = key;
        this.seconds = seconds;
    }

    public void start() {
        if (seconds > 0) endTimes.put(uuid + key, System.currentTimeMillis() + seconds * 1000L);
    }

    public static boolean hasCooldown(UUID uuid, String key) {
        Long end = endTimes.get(uuid + key);
        return end != null && end > System.currentTimeMillis();
    }
}
