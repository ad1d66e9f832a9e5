/*
 * Starts StandInServer with a written config.yml and checks what the plug-in logs and does:
 * enabling only on listed server versions, the holiday override for a date, settings printed at
 * start-up and on reload, update checks against local HTTP servers, and hugs_ placeholders.
 * Console output is one growing list, so checks meant only for new lines take a sublist from a
 * saved size.
 */
package me.MelreVik.Hugs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.List;

import me.MelreVik.Hugs.Enums.Holidays;
import me.MelreVik.Hugs.Utils.HolidayCheck;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import com.sun.net.httpserver.HttpServer;

import standin.StandInServer;
import standin.UpdateServer;

/**
 * Start-up and shut-down through the stand-in server: version check, holiday theme, settings
 * output, update check and the PlaceholderAPI expansion.
 */
public class StartupTest extends ServerTestBase {

	/** Nothing listens on port 1, so an update check pointed here fails at once. */
	private static final String NOTHING_LISTENING = "http://127.0.0.1:1/";

	/**
	 * Writes the shipped config.yml with the given key and value pairs set (the update URL always
	 * on 127.0.0.1), then starts the server.
	 */
	private HugPlugin startWith(String version, boolean placeholderAPI, Object... settings) throws IOException {
		writeConfig(NOTHING_LISTENING, settings);
		server = StandInServer.start(version, folder, placeholderAPI);
		return JavaPlugin.getPlugin(HugPlugin.class);
	}

	private void writeConfig(String updateUrl, Object... settings) throws IOException {
		// Begins from the config.yml on the test class path, so all shipped keys are present
		// before any are overridden.
		YamlConfiguration config = YamlConfiguration.loadConfiguration(new InputStreamReader(getClass().getResourceAsStream("/config.yml"), StandardCharsets.UTF_8));
		config.set("update-url", updateUrl);
		// Keys and values alternate: "a", 1, "b", 2 sets a to 1 and b to 2. An odd count throws
		// ArrayIndexOutOfBoundsException, and a key that is not a String throws
		// ClassCastException.
		for(int i = 0; i < settings.length; i += 2) {
			config.set((String) settings[i], settings[i + 1]);
		}
		config.save(new File(folder, "plugins/Hugs/config.yml"));
	}

	@ParameterizedTest
	@ValueSource(strings = {"v1_13_R2", "v1_9_R1"})
	public void enablesOnSupportedVersion(String version) throws IOException {
		HugPlugin plugin = startWith(version, false);

		assertTrue(plugin.isEnabled());
		// The title manager is picked by server version and named Title_ plus that version, so
		// v1_9_R1 gives Title_v1_9_R1.
		assertEquals("Title_" + version, plugin.getTitleManager().getClass().getSimpleName());
		List<String> output = server.getOutput();
		assertTrue(output.stream().anyMatch(line -> line.contains("Hugs v1.0.0") && line.contains("enabled.")));
		// The default Informative settings: the Settings keys only.
		assertTrue(output.stream().anyMatch(line -> line.contains("verbose.startup.display-settings: Informative")));
		assertTrue(output.stream().anyMatch(line -> line.contains("Could not check for updates.")));
	}

	@Test
	public void refusesUnsupportedVersion() throws IOException {
		// v1_8_R3 is not in the supported list, so the plug-in ends up disabled and logs a SEVERE
		// line naming the version.
		HugPlugin plugin = startWith("v1_8_R3", false);

		assertFalse(plugin.isEnabled());
		List<String> output = server.getOutput();
		assertTrue(output.stream().anyMatch(line -> line.startsWith("[SEVERE]") && line.endsWith("Server version v1_8_R3 is not supported.")));
		assertTrue(output.stream().anyMatch(line -> line.contains("v1_9_R1, v1_9_R2, v1_10_R1, v1_11_R1, v1_12_R1, v1_13_R2")));
		assertTrue(output.stream().anyMatch(line -> line.contains("Hugs v1.0.0") && line.contains("disabled.")));
		assertFalse(output.stream().anyMatch(line -> line.contains("enabled.")));
	}

	@Test
	public void holidayDateSetsItsOverride() throws IOException {
		HugPlugin plugin = startWith("v1_13_R2", false);
		HolidayCheck check = new HolidayCheck(plugin);

		// Only lines after this size count, so a holiday line logged at start-up cannot pass the
		// check.
		int from = server.getOutput().size();
		check.checkForHoliday(LocalDate.of(2025, 10, 31));
		assertEquals(Holidays.Overrides.HALLOWEEN, plugin.getOverride());
		assertTrue(server.getOutput().subList(from, server.getOutput().size()).stream()
				.anyMatch(line -> line.startsWith("[INFO] " + Holidays.Overrides.HALLOWEEN.getConsolePrefix()) && line.endsWith(Holidays.HALLOWEEN.getValue())));

		// 3 March matches no holiday here, and the check must set NONE rather than keep HALLOWEEN
		// from the previous call.
		check.checkForHoliday(LocalDate.of(2025, 3, 3));
		assertEquals(Holidays.Overrides.NONE, plugin.getOverride());
	}

	@Test
	public void settingsOutputAllAtStartupAndInformativeThenAllOnReload() throws IOException {
		// custom.note is a key no Settings constant names, so it shows only when all keys are
		// printed.
		startWith("v1_13_R2", false, "verbose.startup.display-settings", "All", "custom.note", "hello");

		// All: every key, including one no Settings constant names, but no section lines.
		List<String> output = server.getOutput();
		assertTrue(output.stream().anyMatch(line -> line.endsWith("custom.note: hello")));
		assertTrue(output.stream().anyMatch(line -> line.endsWith("confirmation.gui-enabled: false")));
		assertFalse(output.stream().anyMatch(line -> line.contains("confirmation: ") || line.contains("custom: ")));

		// Reload output follows verbose.reload.display-settings, which this config leaves as
		// shipped. The expected lines fit the Informative kind: update-url is printed and
		// custom.note is not.
		List<String> reload = run("hugs reload");
		assertTrue(reload.stream().anyMatch(line -> line.endsWith("Console reloaded the configuration.")));
		assertTrue(reload.stream().anyMatch(line -> line.endsWith("update-url: " + NOTHING_LISTENING)));
		assertFalse(reload.stream().anyMatch(line -> line.contains("custom.note")));

		// Rewriting the file is enough, because the next reload reads it from disk, now with
		// reload output set to All.
		writeConfig(NOTHING_LISTENING, "verbose.reload.display-settings", "All", "custom.note", "hello");
		assertTrue(run("hugs reload").stream().anyMatch(line -> line.endsWith("custom.note: hello")));
	}

	@Test
	public void updateCheckAgainstTheUpdateServer() throws IOException {
		// Port 0 lets the system choose a free port, and the trailing newline must be ignored for
		// 1.1.0 to be reported.
		HttpServer newer = UpdateServer.start(0, "1.1.0\n");
		HttpServer same = UpdateServer.start(0, "1.0.0");
		try {
			writeConfig("http://127.0.0.1:" + newer.getAddress().getPort() + "/latest-version");
			// Started directly rather than through startWith, which would replace the update URL
			// with NOTHING_LISTENING.
			server = StandInServer.start("v1_13_R2", folder, false);
			HugPlugin plugin = JavaPlugin.getPlugin(HugPlugin.class);
			assertTrue(server.getOutput().stream().anyMatch(line -> line.startsWith("[INFO]") && line.endsWith("Version 1.1.0 is available! You are running 1.0.0.")));

			// Only the loaded config is changed, not the file, and /hugs update is expected to use
			// the new URL.
			plugin.getConfig().set("update-url", "http://127.0.0.1:" + same.getAddress().getPort() + "/");
			assertTrue(run("join Alice", "op Alice", "chat Alice /hugs update").contains("[Alice] Hugs is up to date (1.0.0)."));

			same.stop(0);
			assertTrue(run("chat Alice /hugs update").contains("[Alice] Could not check for updates."));
		} finally {
			newer.stop(0);
			same.stop(0);
		}
	}

	@Test
	public void placeholdersAfterAHug() throws IOException {
		startWith("v1_13_R2", true);
		assertTrue(server.getOutput().stream().anyMatch(line -> line.endsWith("- PlaceholderAPI")));

		List<String> output = run("join Alice", "join Bob", "chat Alice /hug Bob",
				"papi Alice %hugs_given% %hugs_received% %hugs_mass_given% %hugs_total% %hugs_total_mass% %hugs_other%",
				"papi Bob %hugs_received% %hugs_mass_received%");
		// After one hug from Alice to Bob: given 1, received 0, mass given 0, total 1, total mass
		// 0, while %hugs_other% stays as typed.
		assertTrue(output.contains("papi: 1 0 0 1 0 %hugs_other%"));
		assertTrue(output.contains("papi: 1 0"));
	}
}
