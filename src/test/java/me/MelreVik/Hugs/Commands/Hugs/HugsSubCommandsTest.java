/*
 * Checks the /hugs subcommands from both the console and players, matching the exact lines each
 * receiver gets. A repeated player command inside its cooldown produces no output at all, which
 * several tests assert with an empty list.
 */
package me.MelreVik.Hugs.Commands.Hugs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import me.MelreVik.Hugs.Enums.Settings;
import me.MelreVik.Hugs.HugPlugin;
import me.MelreVik.Hugs.ServerTestBase;

import org.junit.jupiter.api.Test;

/**
 * /hugs alone, help, info, total and reload. Cooldowns outlive a test, so each test has its own
 * player names.
 */
public class HugsSubCommandsTest extends ServerTestBase {

	/**
	 * Keeps only lines addressed to that name; the trailing space stops a longer name from
	 * matching.
	 */
	private List<String> to(String name, List<String> output) {
		return output.stream().filter(line -> line.startsWith("[" + name + "] ")).collect(Collectors.toList());
	}

	@Test
	public void helpListsHugAndEverySubcommandIncludingAdmin() {
		start("v1_13_R2");
		List<String> console = run("hugs help");
		assertTrue(console.contains("[Console] /hug <player|*> - Hug a player, or everyone."), console.toString());
		assertTrue(console.contains("[Console] /hugs admin - Admin commands."), console.toString());
		assertTrue(console.contains("[Console] /hugs info - Shows a player's hug statistics."), console.toString());
		// A freshly joined player also sees the admin entry in the help list.
		assertTrue(run("join Hana", "chat Hana /hugs help").contains("[Hana] /hugs admin - Admin commands."));
	}

	@Test
	public void infoShowsOwnAndOtherPlayersCounts() {
		start("v1_13_R2");
		// Ivo hugs Jana twice and Jana's mass hug reaches Ivo, so Ivo's counts are 2, 0, 0 and 1,
		// and Jana has received 2.
		run("join Ivo", "join Jana", "chat Ivo /hug Jana", "chat Ivo /hug Jana", "chat Jana /hug *");
		assertEquals(Arrays.asList("[Ivo] Hugs >> Stats of Ivo", "[Ivo] Hugs given: 2", "[Ivo] Hugs received: 0",
				"[Ivo] Mass hugs given: 0", "[Ivo] Mass hugs received: 1"), to("Ivo", run("chat Ivo /hugs info")));
		// The cooldown holds the second call silently.
		assertEquals(Arrays.asList(), run("chat Ivo /hugs info Jana"));
		// Jana has her own cooldown, so her first info call goes through.
		List<String> other = run("chat Jana /hugs info Ivo");
		assertTrue(other.contains("[Jana] Hugs >> Stats of Ivo"), other.toString());
		List<String> console = run("hugs info Jana");
		assertTrue(console.containsAll(Arrays.asList("[Console] Hugs >> Stats of Jana", "[Console] Hugs received: 2",
				"[Console] Mass hugs given: 1")), console.toString());
		// A name that could exist but has no data reads as zero counts rather than not found.
		assertTrue(run("hugs info Nobody").contains("[Console] Hugs given: 0"));
		// The three console calls in one run each give exactly one line, and only the over-long
		// name is not found.
		assertEquals(Arrays.asList("[Console] Too few arguments! Type /hugs help for help.",
				"[Console] Too many arguments! Type /hugs help for help.",
				"[Console] That player could not be found."),
				run("hugs info", "hugs info Ivo Jana", "hugs info ThisNameIsTooLong"));
	}

	@Test
	public void totalCountsHugsAndReloadRereadsTheConfig() {
		HugPlugin plugin = start("v1_13_R2");
		// "all" starts a mass hug, so the totals are one normal hug and one mass hug.
		run("join Kai", "join Lena", "chat Kai /hug Lena", "chat Kai /hug all");
		assertEquals(Arrays.asList("[Console] Hugs >> Total hugs given: 1", "[Console] Hugs >> Total mass hugs given: 1"),
				run("hugs total"));
		assertTrue(run("chat Lena /hugs total").contains("[Lena] Hugs >> Total hugs given: 1"));
		// Lena's repeat call inside her cooldown returns nothing.
		assertEquals(Arrays.asList(), run("chat Lena /hugs total"));

		// The change is made only in memory; reload rereads config.yml and drops it, so the flag
		// reads false again.
		plugin.getConfig().set(Settings.ALLOW_SELF_HUG.getValue(), true);
		assertTrue(run("hugs reload").contains("[Console] The configuration was reloaded."));
		assertFalse(plugin.getConfig().getBoolean(Settings.ALLOW_SELF_HUG.getValue()));
	}

	@Test
	public void hugsAloneShowsPluginInfo() {
		start("v1_13_R2");
		List<String> console = run("hugs");
		assertTrue(console.contains("[Console] Hugs >> Version: 1.0.0"), console.toString());
		assertTrue(console.contains("[Console] Type /hugs help for all of the plugin commands!"), console.toString());
		List<String> player = run("join Mira", "chat Mira /hugs");
		assertTrue(player.contains("[Mira] Hugs >> Created By: ExampleAuthor"), player.toString());
		assertTrue(player.contains("[Mira] Type /hugs help for all of the plugin commands!"), player.toString());
		// A repeat inside Mira's cooldown sends nothing.
		assertEquals(Arrays.asList(), run("chat Mira /hugs"));
	}
}
