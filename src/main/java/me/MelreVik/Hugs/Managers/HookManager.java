/*
 * Detects optional plugins and registers integrations for them, recording each hooked plugin's
 * name so printHooks can report them to the console. checkHooks must run before printHooks,
 * because printHooks only reads the list that checkHooks fills. The only plugin checked is
 * PlaceholderAPI, whose hook is registered when that plugin is enabled.
 */
package me.MelreVik.Hugs.Managers;

import java.util.ArrayList;
import java.util.List;

import me.MelreVik.Hugs.HugPlugin;
import me.MelreVik.Hugs.Utils.GrammarFix;
import me.MelreVik.Hugs.Utils.Logger.LogUtils;
import me.MelreVik.Hugs.Utils.PlaceholderAPIHook;

import org.bukkit.Bukkit;

public class HookManager {

    private final HugPlugin plugin;
    private List<String> hooks = new ArrayList<>();

    public HookManager(HugPlugin plugin) {

        this.plugin = plugin;
    }

    public void checkHooks() {
        if (checkPlaceholderAPI()) {
            new PlaceholderAPIHook(plugin).register();
            hooks.add("PlaceholderAPI");
        }
    }

    private boolean checkPlaceholderAPI() {
        if (Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
            return true;
        }
        return false;
    }

    public void printHooks() {
        LogUtils.logInfo(LogUtils.getConsolePrefix() + "-=[ Hooks ]=-");
        // The second argument to getPlural is true only when exactly one hook was recorded.
        LogUtils.logInfo(LogUtils.getConsolePrefix() + "Hooked into " + hooks.size() + " " + GrammarFix.getPlural("plugin", (hooks.size() == 1)) + ".");
        // With no hooks it prints one prefixed blank line and stops, skipping the list and its
        // trailing blank line.
        if (hooks.size() < 1) {
            LogUtils.logInfo(LogUtils.getConsolePrefix());
            return;
        }
        LogUtils.logInfo(LogUtils.getConsolePrefix());
        for (String s : hooks) {
            LogUtils.logInfo(LogUtils.getConsolePrefix() + "- " + s);
        }
        LogUtils.logInfo(LogUtils.getConsolePrefix());
    }
}
