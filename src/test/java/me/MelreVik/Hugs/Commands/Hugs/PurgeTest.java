/*
 * Checks that purging one player or everyone removes their entries and their share of the totals
 * under each way of confirming: none, a typed answer, or a confirmation menu. Each test starts
 * from the same hugs, with Alice made op so she can purge. Confirmation stays on unless a test
 * turns it off in memory.
 */
package me.MelreVik.Hugs.Commands.Hugs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import me.MelreVik.Hugs.Enums.Settings;
import me.MelreVik.Hugs.HugPlugin;
import me.MelreVik.Hugs.ServerTestBase;

import org.bukkit.permissions.Permission;
import org.bukkit.permissions.PermissionDefault;
import org.junit.jupiter.api.Test;

import standin.StandInServer;

/**
 * /hugs purge and /hugs admin purge, each way of confirming taken once. Alice (an op) hugs Bob and
 * Carol hugs Alice, so all three have data and the total is 2.
 */
public class PurgeTest extends ServerTestBase {

	private HugPlugin startWithHugs() {
		HugPlugin plugin = start("v1_13_R2");
		// After this, Alice, Bob and Carol all have data, and total_hugs_given is 2.
		run("join Alice", "join Bob", "join Carol", "op Alice", "chat Alice /hug Bob", "chat Carol /hug Alice");
		return plugin;
	}

	private boolean hasData(String name) {
		// Uses the server's own offline UUID for the name, the same key the plugin writes under
		// player_data.
		return data().contains("player_data." + StandInServer.offlineUUID(name));
	}

	@Test
	public void purgesDirectlyWithoutConfirmation() {
		HugPlugin plugin = startWithHugs();
		plugin.getConfig().set(Settings.CONFIRMATION_ENABLED.getValue(), false);
		// A single purge runs one tick later.
		run("hugs purge alice");
		server.tick(1);
		assertTrue(server.getOutput().contains("[Console] Alice's data was purged."));
		assertFalse(hasData("Alice"));
		assertTrue(hasData("Bob"));
		// Purging Alice removes her given hug from the total, leaving Carol's one.
		assertEquals(1, data().getInt("total_hugs_given"));

		// Purging everyone finishes within the run, with no tick needed, and resets the total to
		// 0.
		assertTrue(run("hugs admin purge everyone").contains("[Console] All player data was purged."));
		assertFalse(data().contains("player_data"));
		assertEquals(0, data().getInt("total_hugs_given"));
	}

	@Test
	public void typedAnswersConfirmOrCancel() {
		startWithHugs();
		// With confirmation on, the command only asks; Alice's next chat line is taken as the
		// answer.
		List<String> no = run("chat Alice /hugs admin purge Bob", "chat Alice no");
		assertTrue(no.contains("[Alice] Are you sure you want to purge Bob's data? Type yes or no."), no.toString());
		assertTrue(no.contains("[Alice] The data purge was cancelled."), no.toString());
		assertTrue(hasData("Bob"));

		List<String> yes = run("chat Alice /hugs purge Bob", "chat Alice yes");
		assertTrue(yes.contains("[Alice] Bob's data was purged."), yes.toString());
		// The answer is consumed rather than broadcast as a normal chat line.
		assertFalse(yes.contains("<Alice> yes"), yes.toString());
		assertFalse(hasData("Bob"));
		assertTrue(hasData("Alice"));

		// A single "y" is accepted as yes.
		List<String> all = run("chat Alice /hugs purge all", "chat Alice y");
		assertTrue(all.contains("[Alice] Are you sure you want to purge all player data? Type yes or no."), all.toString());
		assertTrue(all.contains("[Alice] All player data was purged."), all.toString());
		assertFalse(data().contains("player_data"));
	}

	@Test
	public void confirmationMenuConfirmsOrCancels() {
		HugPlugin plugin = startWithHugs();
		plugin.getConfig().set(Settings.CONFIRMATION_GUI_ENABLED.getValue(), true);
		List<String> one = run("chat Alice /hugs purge Bob");
		// The menu has CONFIRM in slots 0 to 2 and CANCEL from slot 6, with Bob's head in the
		// middle slot 13.
		assertTrue(one.get(one.size() - 1).startsWith("[Alice] opened \"Confirm Purge\": 0=CONFIRM, 1=CONFIRM, 2=CONFIRM, 6=CANCEL"), one.toString());
		assertTrue(one.get(one.size() - 1).contains("13=Are you sure? (head of Bob)"), one.toString());
		List<String> confirmed = run("click Alice 0");
		assertTrue(confirmed.contains("[Alice] Bob's data was purged."), confirmed.toString());
		// Unlike the direct single purge, a confirmed purge from the menu reports within the same
		// run and closes the menu.
		assertTrue(confirmed.contains("[Alice] closed \"Confirm Purge\""), confirmed.toString());
		assertFalse(hasData("Bob"));

		List<String> all = run("chat Alice /hugs admin purge all");
		// The everyone menu shows no head in slot 13.
		assertTrue(all.get(all.size() - 1).contains("13=Are you sure?, 15=CANCEL"), all.toString());
		// Slot 26 cancels, so Alice's data survives.
		assertTrue(run("click Alice 26").contains("[Alice] The data purge was cancelled."));
		assertTrue(hasData("Alice"));

		run("chat Alice /hugs purge *");
		// "*" is accepted like "all", and slot 20 confirms.
		assertTrue(run("click Alice 20").contains("[Alice] All player data was purged."));
		assertFalse(data().contains("player_data"));
	}

	@Test
	public void purgingEveryoneNeedsThePurgeAllPermission() {
		HugPlugin plugin = startWithHugs();
		for(Permission permission : plugin.getDescription().getPermissions()) {
			// Giving hugs.purge to everyone by default leaves Bob short only of hugs.purge.all,
			// which purging everyone also needs.
			if(permission.getName().equals("hugs.purge")) permission.setDefault(PermissionDefault.TRUE);
		}
		// Joining the lines shows Bob got exactly this one line and nothing else.
		assertEquals("[Bob] You do not have permission to do that! (hugs.purge.all)", String.join("|", run("chat Bob /hugs purge everyone")));
		assertTrue(hasData("Bob"));
	}
}
