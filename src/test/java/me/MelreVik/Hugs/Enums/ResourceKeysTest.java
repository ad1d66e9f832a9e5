/*
 * Starts the plug-in on v1_13_R2 and checks each constant of Errors, Messages, Messages.Lists and
 * Settings against the loaded resources. Each failing assertion names the constant that failed.
 */
package me.MelreVik.Hugs.Enums;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.MelreVik.Hugs.HugPlugin;
import me.MelreVik.Hugs.ServerTestBase;

import org.junit.jupiter.api.Test;

/**
 * Every key the enums name must be present in the shipped language file, config.yml and plugin.yml.
 */
public class ResourceKeysTest extends ServerTestBase {

	@Test
	public void everyEnumKeyHasAValue() {
		HugPlugin plugin = start("v1_13_R2");
		for(Errors error : Errors.values()) {
			assertNotNull(error.getLangValue(), error.name());
		}
		for(Messages message : Messages.values()) {
			assertNotNull(message.getLangValue(), message.name());
		}
		for(Messages.Lists list : Messages.Lists.values()) {
			// Lists are checked for emptiness, not null, so a list key that yields no lines fails
			// too.
			assertFalse(list.getLangValue().isEmpty(), list.name());
		}
		for(Settings setting : Settings.values()) {
			assertTrue(plugin.getConfig().contains(setting.getValue()), setting.name());
		}
	}
}
