package me.MelreVik.Hugs;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Starts the stand-in server with the plug-in in a fresh folder and feeds it console lines.
 */
public abstract class ServerTestBase {

	@TempDir
	protected File folder;
	protected StandInServer server;

	/**
	 * Unless a test wrote its own config.yml first, the start-up update check is turned off so that
	 * no test reaches the shipped update address.
	 */
	protected HugPlugin start(String version) {
		File config = new File(folder, "plugins/Hugs/config.yml");
		if(!config.exists()) {
			config.getParentFile().mkdirs();
			try {
				Files.write(config.toPath(), "check-for-updates: false\n".getBytes(StandardCharsets.UTF_8));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		server = StandInServer.start(version, folder, false);
		return JavaPlugin.getPlugin(HugPlugin.class);
	}

	/**
	 * Runs the lines in order and returns the output lines they produced.
	 */
	protected List<String> run(String... lines) {
		int from = server.getOutput().size();
		for(String line : lines) {
			server.run(line);
		}
		List<String> output = server.getOutput();
		return new ArrayList<>(output.subList(from, output.size()));
	}

	protected YamlConfiguration data() {
		return YamlConfiguration.loadConfiguration(new File(folder, "plugins/Hugs/data/data.yml"));
	}

	@AfterEach
	public void stopServer() {
		if(server != null) {
			server.shutdown();
		}
	}
}
