/*
 * Drives /hug, right-click hugs, joins and hits through scripted server lines, then checks both
 * the lines sent and the counts saved in the data file. Each test starts the plugin for a server
 * version string and feeds lines such as "join Alice" or "chat Alice /hug Bob" to run. It then
 * reads back output tagged with the receiver's name. Counts are read under player_data.<uuid>, so
 * the UUIDs here must match the ones the server gives offline players.
 */
package me.MelreVik.Hugs.Commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import me.MelreVik.Hugs.HugPlugin;
import me.MelreVik.Hugs.ServerTestBase;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.permissions.Permission;
import org.bukkit.permissions.PermissionDefault;
import org.junit.jupiter.api.Test;

/**
 * /hug, right-click hugs, the join listener and the invincible time, through the stand-in server.
 */
public class HugCommandTest extends ServerTestBase {

	/**
	 * Rebuilds the UUID an offline-mode server derives from a name: a name-based UUID of
	 * "OfflinePlayer:" plus the name, encoded as UTF-8. Any other prefix or encoding would give
	 * keys that match no saved data.
	 */
	private static String uuid(String name) {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)).toString();
	}

	/**
	 * The lines sent to one player or to the console ("Console"), without the server's own lines.
	 */
	private static List<String> to(String who, List<String> out) {
		// The trailing space in the prefix keeps a name from matching a longer one, so "[Al] "
		// does not pick up "[Alice] ..." lines.
		return out.stream().filter(l -> l.startsWith("[" + who + "] ")).collect(Collectors.toList());
	}

	private static List<String> hits(List<String> out) {
		// Lines that report a damage event start with "hit ", for example "hit Ivy: cancelled".
		return out.stream().filter(l -> l.startsWith("hit ")).collect(Collectors.toList());
	}

	private int count(String name, String key) {
		// A missing key reads as 0, so a player who was never counted gives 0 rather than failing.
		return data().getInt("player_data." + uuid(name) + "." + key);
	}

	@Test
	public void normalHugAndRightClickHugAreCounted() {
		start("v1_13_R2");
		List<String> out = run("join Alice", "join Bob", "chat Alice /hug Bob");
		assertTrue(out.containsAll(Arrays.asList("[Alice] You hugged Bob!", "[Bob] Alice hugged you!",
				"[Bob] title: Hug!", "[Bob] subtitle: from Alice")), out.toString());
		// The console line is matched by substring because it carries a prefix before "Alice
		// hugged Bob.".
		assertTrue(out.stream().anyMatch(l -> l.startsWith("[INFO]") && l.contains("Alice hugged Bob.")), out.toString());

		// One click fires the event for both hands, but only one hug is counted.
		out = run("rightclick Bob Alice");
		assertEquals(1, out.stream().filter("[Bob] You hugged Alice!"::equals).count(), out.toString());
		assertTrue(out.stream().anyMatch(l -> l.contains("RIGHT_CLICK") && l.contains("Bob hugged Alice.")), out.toString());

		// Two hugs were given in all, one each way, so each player has one given and one received.
		assertEquals(2, data().getInt("total_hugs_given"));
		assertEquals(1, count("Alice", "hugs_given"));
		assertEquals(1, count("Alice", "hugs_received"));
		assertEquals(1, count("Bob", "hugs_given"));
		assertEquals(1, count("Bob", "hugs_received"));
	}

	@Test
	public void selfHugIsRefusedUnlessTheConfigAllowsIt() throws Exception {
		start("v1_13_R2");
		// to() keeps only Carol's lines, so the join output does not disturb the exact comparison.
		assertEquals(Arrays.asList("[Carol] You cannot hug yourself on this server."), to("Carol", run("join Carol", "chat Carol /hug Carol")));
		assertEquals(0, data().getInt("total_hugs_given"));

		Path config = new File(folder, "plugins/Hugs/config.yml").toPath();
		// The setting is written to the file rather than set in memory, because reload rereads
		// config.yml and would drop an in-memory change.
		Files.write(config, "allow-self-hug: true\n".getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
		run("hugs reload");

		assertTrue(run("chat Carol /hug Carol").contains("[Carol] You hugged yourself!"));
		// A self hug counts as both given and received for Carol, while the total rises by one.
		assertEquals(1, data().getInt("total_hugs_given"));
		assertEquals(1, count("Carol", "hugs_given"));
		assertEquals(1, count("Carol", "hugs_received"));
	}

	@Test
	public void massHugReachesEveryOtherPlayer() {
		start("v1_9_R1");
		List<String> out = run("join Dave", "join Erin", "join Finn", "chat Dave /hug everyone");
		assertTrue(out.containsAll(Arrays.asList("[Dave] You hugged everyone!",
				"[Erin] Dave hugged everyone!", "[Erin] title: Hug!", "[Erin] subtitle: from Dave",
				"[Finn] Dave hugged everyone!", "[Finn] title: Hug!")), out.toString());
		// The giver is told "You hugged everyone!" and is left out of the broadcast and of the
		// received count.
		assertFalse(out.contains("[Dave] Dave hugged everyone!"), out.toString());

		// A mass hug adds one to the mass total however many players it reaches, here two.
		assertEquals(1, data().getInt("total_mass_hugs_given"));
		assertEquals(1, count("Dave", "mass_hugs_given"));
		assertEquals(0, count("Dave", "mass_hugs_received"));
		assertEquals(1, count("Erin", "mass_hugs_received"));
		assertEquals(1, count("Finn", "mass_hugs_received"));
	}

	@Test
	public void usageAndRefusalsCountNothing() {
		HugPlugin plugin = start("v1_13_R2");
		// Both console lines come from one run: the bare hug gets the usage line, and hug Gina is
		// refused because the console is no player.
		assertEquals(Arrays.asList("[Console] Usage: /hug <player|*|all|everyone>", "[Console] Only players can do that."),
				to("Console", run("hug", "hug Gina")));

		// The second /hug falls inside the 7-second command cooldown and is silent.
		assertEquals(Arrays.asList("[Gina] Usage: /hug <player|*|all|everyone>"), to("Gina", run("join Gina", "chat Gina /hug", "chat Gina /hug")));

		// A name that matches no one and a 17-character name, one over the 16 a Minecraft name may
		// have, both read as not found; two arguments are too many.
		assertEquals(Arrays.asList("[Gina] That player could not be found.", "[Gina] That player could not be found.",
				"[Gina] Too many arguments! Type /hugs help for help."),
				to("Gina", run("chat Gina /hug Nobody", "chat Gina /hug Abcdefghijklmnopq", "chat Gina /hug Gina Gina")));

		// As a permissions plug-in would: hugging becomes an op's right, and Gina is no op.
		for(Permission permission : plugin.getDescription().getPermissions()) {
			// Every permission whose name starts with hugs.hug, including hugs.hug.mass, is set to
			// default to OP, which takes the right away from non-ops.
			if(permission.getName().startsWith("hugs.hug")) permission.setDefault(PermissionDefault.OP);
		}
		// The right-click hug reports the same hugs.hug permission as the command.
		assertEquals(Arrays.asList("[Gina] You do not have permission to do that! (hugs.hug)",
				"[Gina] You do not have permission to do that! (hugs.hug.mass)",
				"[Gina] You do not have permission to do that! (hugs.hug)"),
				to("Gina", run("join Kim", "chat Gina /hug Kim", "chat Gina /hug *", "rightclick Gina Kim")));

		assertEquals(0, data().getInt("total_hugs_given"));
		assertEquals(0, data().getInt("total_mass_hugs_given"));
		// None of the usage or refused attempts created a player_data section at all.
		assertFalse(data().contains("player_data"));
	}

	@Test
	public void hugProtectsTheReceiverForSixtyTicks() {
		start("v1_13_R2");
		run("join Hank", "join Ivy", "chat Hank /hug Ivy");
		// Ivy takes no damage and deals none while the hug lasts; Hank is not protected.
		assertEquals(Arrays.asList("hit Ivy: cancelled", "hit Hank: cancelled"), hits(run("hit Hank Ivy", "hit Ivy Hank")));

		// Sixty ticks is three seconds at 20 ticks per second; after that, both hits go through.
		server.tick(60);
		assertEquals(Arrays.asList("hit Ivy: not cancelled", "hit Hank: not cancelled"), hits(run("hit Hank Ivy", "hit Ivy Hank")));
	}

	@Test
	public void joinCreatesThePlayerFileWithDefaults() {
		start("v1_13_R2");
		run("join Jack");
		// Each player gets a file named by UUID under data/playerdata, separate from the shared
		// counts.
		File file = new File(folder, "plugins/Hugs/data/playerdata/" + uuid("Jack") + ".yml");
		assertTrue(file.isFile());
		YamlConfiguration yml = YamlConfiguration.loadConfiguration(file);
		assertEquals(uuid("Jack"), yml.getString("uuid"));
		assertEquals("Jack", yml.getString("name"));
		for(String key : Arrays.asList("given", "received", "mass_given", "mass_received")) {
			// The -1 default makes a missing key fail the check, so each count must be written as
			// 0 rather than left out.
			assertEquals(0, yml.getInt("hugs." + key, -1), key);
		}
	}
}
