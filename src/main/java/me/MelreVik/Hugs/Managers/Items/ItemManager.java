/*
 * Declares the ways the plugin builds ItemStacks. Each method returns an ItemStack. Inputs are an
 * existing stack, a Bukkit Material, an XMaterial, a skull owner given as a name or a UUID, or a
 * value passed with a stack. Some variants also take lore lines.
 */
package me.MelreVik.Hugs.Managers.Items;

import java.util.List;
import java.util.UUID;

import me.MelreVik.Hugs.Enums.XMaterial;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public interface ItemManager {

	ItemStack createNMSSkullItem(ItemStack item, String value);

	ItemStack createSkullItem(String owner, String itemName);

	ItemStack createSkullItem(String owner, String itemName, List<String> lore);

	ItemStack createSkullItem(UUID uuid, String itemName, List<String> lore);

	ItemStack createItem(ItemStack item, String itemName);

	ItemStack createItem(Material mat, String itemName, List<String> lore);

	ItemStack createItem(XMaterial mat, String itemName);

	ItemStack createItem(XMaterial mat, String itemName, List<String> lore);

}
