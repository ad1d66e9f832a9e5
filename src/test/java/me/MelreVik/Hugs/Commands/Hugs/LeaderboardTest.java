/*
 * Checks /hugs leaderboard as a chest menu and as text, after Alice gives two hugs and Carol one,
 * all to Bob. Menu contents are read from the "opened" and "updated" lines the server prints,
 * which list slot=text pairs, and from the items in Alice's open inventory. The menu opens at once
 * and is filled a tick later, so most menu checks tick the server before reading.
 */
package me.MelreVik.Hugs.Commands.Hugs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import me.MelreVik.Hugs.Enums.Settings;
import me.MelreVik.Hugs.HugPlugin;
import me.MelreVik.Hugs.ServerTestBase;
import me.MelreVik.Hugs.Utils.Chat.ChatUtils;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

/**
 * /hugs leaderboard as a menu with filters and as text. Alice gives two hugs and Carol one.
 */
public class LeaderboardTest extends ServerTestBase {

	/**
	 * Three joins and three hugs, giving hugs-given ranks of Alice 2, Carol 1 and Bob 0, and Bob 3
	 * hugs received.
	 */
	private static final String[] HUGS = {"join Alice", "join Bob", "join Carol",
			"chat Alice /hug Bob", "chat Alice /hug Bob", "chat Carol /hug Bob"};

	/**
	 * Keeps the last matching line, since a menu can be updated more than once. With no match,
	 * String.valueOf returns the text "null" instead of throwing.
	 */
	private String last(List<String> output, String start) {
		String found = null;
		for(String line : output) {
			if(line.startsWith(start)) found = line;
		}
		return String.valueOf(found);
	}

	private ItemStack slot(int slot) {
		// Reads a slot of the inventory Alice has open, which is the menu while it stays open.
		return ((StandInPlayer) server.getPlayerExact("Alice")).currentInventory().getItem(slot);
	}

	@Test
	public void menuRanksPlayersAndFilterClickSwitchesSection() {
		start("v1_13_R2");
		run(HUGS);
		// The ranks are written on the next server tick, not from a worker thread.
		assertTrue(last(run("chat Alice /hugs leaderboard"), "[Alice] ").startsWith("[Alice] opened"));
		server.tick(1);
		// The update comes from the tick rather than a run call, so it is read from the server's
		// whole output.
		String given = last(server.getOutput(), "[Alice] updated \"Hugs Leaderboard\"");
		// Slots 11 to 15 hold five ranks, and places with no player show an Empty Space head.
		// Slots 29 and 30 are the two filter buttons, with hugs given active at 29.
		assertTrue(given.contains("11=1. Alice (head of Alice), 12=2. Carol (head of Carol), 13=3. Bob (head of Bob), "
				+ "14=4. Empty Space (head of MHF_QUESTION), 15=5. Empty Space (head of MHF_QUESTION), "
				+ "29=Currently filtering by, 30=Click to filter by"), given);
		assertEquals(Material.LIME_DYE, slot(29).getType());

		// Clicking slot 30 switches to hugs received, where Bob leads with 3, and moves the active
		// marker to 30.
		run("click Alice 30");
		server.tick(1);
		String received = last(server.getOutput(), "[Alice] updated \"Hugs Leaderboard\"");
		assertTrue(received.contains("11=1. Bob (head of Bob)"), received);
		assertTrue(received.contains("29=Click to filter by, 30=Currently filtering by"), received);
		// The lore holds the ranked count, with the colour codes translated into section signs.
		assertEquals(Arrays.asList(ChatUtils.colorChat("&bHugs Received: &73")), slot(11).getItemMeta().getLore());
	}

	@Test
	public void clickOnEmptyMenuSlotIsCancelled() {
		start("v1_13_R2");
		run(HUGS);
		run("chat Alice /hugs leaderboard");
		StandInPlayer alice = (StandInPlayer) server.getPlayerExact("Alice");
		// Slot 0 holds no menu item, yet the click is still expected to be cancelled.
		InventoryClickEvent click = new InventoryClickEvent(alice.currentInventory(), alice, 0);
		server.getPluginManager().callEvent(click);
		assertTrue(click.isCancelled());
	}

	@Test
	public void menuWithoutDataShowsNoHugs() {
		start("v1_13_R2");
		run("join Dora", "chat Dora /hugs leaderboard");
		server.tick(1);
		List<String> output = server.getOutput();
		// With no data the menu opens showing only the message in slot 13, and the tick adds no
		// update after it.
		assertEquals("[Dora] opened \"Hugs Leaderboard\": 13=No one has given any hugs! :(", output.get(output.size() - 1));
	}

	@Test
	public void textLeaderboardListsRanks() {
		HugPlugin plugin = start("v1_13_R2");
		// Before any hugs, the text form gives the no-hugs message.
		assertTrue(run("hugs leaderboard").contains("[Console] No one has given any hugs! :("));
		run(HUGS);
		assertEquals(Arrays.asList("[Console] Leaderboard", "[Console] 1. Alice - 2", "[Console] 2. Carol - 1", "[Console] 3. Bob - 0"),
				run("hugs leaderboard"));
		// With the menu turned off in memory, a player gets the text form too, where Carol appears
		// in second place.
		plugin.getConfig().set(Settings.LEADERBOARD_GUI_ENABLED.getValue(), false);
		assertTrue(run("chat Carol /hugs leaderboard").contains("[Carol] 2. Carol - 1"));
	}

	@Test
	public void textLeaderboardDropsPurgedPlayer() {
		HugPlugin plugin = start("v1_13_R2");
		plugin.getConfig().set(Settings.CONFIRMATION_ENABLED.getValue(), false);
		run(HUGS);
		// The leaderboard is shown once before the purge, so the later listing proves Carol is
		// dropped rather than kept from the earlier result.
		run("hugs leaderboard", "hugs purge Carol");
		server.tick(1);
		assertEquals(Arrays.asList("[Console] Leaderboard", "[Console] 1. Alice - 2", "[Console] 2. Bob - 0"), run("hugs leaderboard"));
	}

	@Test
	public void menuUsesLegacyItemsOnOneNine() {
		start("v1_9_R1");
		run(HUGS);
		run("chat Alice /hugs leaderboard");
		server.tick(1);
		String given = last(server.getOutput(), "[Alice] updated \"Hugs Leaderboard\"");
		assertTrue(given.contains("11=1. Alice (head of Alice)"), given);
		// On v1_9_R1 the heads and dyes use legacy item types told apart by damage values.
		assertEquals(Material.SKULL_ITEM, slot(11).getType());
		assertEquals(3, slot(11).getDurability());
		assertEquals(Material.INK_SACK, slot(29).getType());
		assertEquals(10, slot(29).getDurability());
	}
}
