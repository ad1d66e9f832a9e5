package me.MelreVik.Hugs.Managers.Items;

import java.util.List;
import java.util.UUID;

import me.MelreVik.Hugs.Enums.XMaterial;

import org.bukkit.Bukkit;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Item code for v1_12_R1 servers, also used for v1_13_R2 by its subclass. It differs from
 * Item_v_1_9_R1 only in its skulls: owners are set by OfflinePlayer (SkullMeta.setOwningPlayer),
 * as 1.12 and later expect.
 */
public class Item_v_1_12_R1 extends Item_v_1_9_R1 {

	@Override
	public ItemStack createSkullItem(String owner, String itemName) {
		ItemStack item = XMaterial.PLAYER_HEAD.parseItem();
		SkullMeta meta = (SkullMeta) item.getItemMeta();
		meta.setOwningPlayer(Bukkit.getOfflinePlayer(owner));
		meta.setDisplayName(itemName);
		item.setItemMeta(meta);
		return item;
	}

	@Override
	public ItemStack createSkullItem(String owner, String itemName, List<String> lore) {
		ItemStack item = XMaterial.PLAYER_HEAD.parseItem();
		SkullMeta meta = (SkullMeta) item.getItemMeta();
		meta.setOwningPlayer(Bukkit.getOfflinePlayer(owner));
		meta.setDisplayName(itemName);
		meta.setLore(colorLore(lore));
		item.setItemMeta(meta);
		return item;
	}

	@Override
	public ItemStack createSkullItem(UUID uuid, String itemName, List<String> lore) {
		ItemStack item = XMaterial.PLAYER_HEAD.parseItem();
		SkullMeta meta = (SkullMeta) item.getItemMeta();
		meta.setOwningPlayer(Bukkit.getOfflinePlayer(uuid));
		meta.setDisplayName(itemName);
		meta.setLore(colorLore(lore));
		item.setItemMeta(meta);
		return item;
	}

}
