package me.MelreVik.Hugs;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * Each supported server gets its own Title_, Chat_ and Item_ classes, so a hug's title and the
 * JSON plug-in info must reach the player on every one of them.
 */
public class ServerVersionsTest extends ServerTestBase {

	@ParameterizedTest
	@ValueSource(strings = {"v1_9_R1", "v1_9_R2", "v1_10_R1", "v1_11_R1", "v1_12_R1", "v1_13_R2"})
	public void titlesAndJsonChatReachThePlayer(String version) {
		// The /hugs cooldown outlives a server in this JVM, so each version has its own players.
		String sender = "S" + version;
		String receiver = "R" + version;
		start(version);
		List<String> output = run("join " + sender, "join " + receiver, "chat " + sender + " /hug " + receiver, "chat " + sender + " /hugs");
		assertTrue(output.contains("[" + receiver + "] title: Hug!"), output.toString());
		assertTrue(output.contains("[" + receiver + "] subtitle: from " + sender), output.toString());
		assertTrue(output.stream().anyMatch(line -> line.startsWith("[" + sender + "]") && line.contains("<< Hugs >>")), output.toString());
		assertTrue(output.contains("[" + sender + "] Type /hugs help for all of the plugin commands!"), output.toString());
	}
}
