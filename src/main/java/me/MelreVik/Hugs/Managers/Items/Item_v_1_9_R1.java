package me.MelreVik.Hugs.Managers.Items;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.MelreVik.Hugs.Enums.XMaterial;
import me.MelreVik.Hugs.Utils.Chat.ChatUtils;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Item code for v1_9_R1 servers, also used up to v1_11_R1 by the subclasses. Display names arrive
 * coloured; lore lines arrive with & codes and are coloured here. Skull owners are set by name
 * (SkullMeta.setOwner), as servers before 1.12 expect.
 */
public class Item_v_1_9_R1 implements ItemManager {

	/**
	 * The texture value goes in as the item's NBT, with a profile id derived from the value so
	 * that the same texture always gets the same id.
	 */
	@Override
	public ItemStack createNMSSkullItem(ItemStack item, String value) {
		UUID id = UUID.nameUUIDFromBytes(value.getBytes(StandardCharsets.UTF_8));
		return Bukkit.getUnsafe().modifyItemStack(item, "{SkullOwner:{Id:\"" + id + "\",Properties:{textures:[{Value:\"" + value + "\"}]}}}");
	}

	@Override
	public ItemStack createSkullItem(String owner, String itemName) {
		ItemStack item = XMaterial.PLAYER_HEAD.parseItem();
		SkullMeta meta = (SkullMeta) item.getItemMeta();
		meta.setOwner(owner);
		meta.setDisplayName(itemName);
		item.setItemMeta(meta);
		return item;
	}

	@Override
	public ItemStack createSkullItem(String owner, String itemName, List<String> lore) {
		ItemStack item = XMaterial.PLAYER_HEAD.parseItem();
		SkullMeta meta = (SkullMeta) item.getItemMeta();
		meta.setOwner(owner);
		meta.setDisplayName(itemName);
		meta.setLore(colorLore(lore));
		item.setItemMeta(meta);
		return item;
	}

	@Override
	public ItemStack createSkullItem(UUID uuid, String itemName, List<String> lore) {
		ItemStack item = XMaterial.PLAYER_HEAD.parseItem();
		SkullMeta meta = (SkullMeta) item.getItemMeta();
		meta.setOwner(Bukkit.getOfflinePlayer(uuid).getName());
		meta.setDisplayName(itemName);
		meta.setLore(colorLore(lore));
		item.setItemMeta(meta);
		return item;
	}

	@Override
	public ItemStack createItem(ItemStack item, String itemName) {
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(itemName);
		item.setItemMeta(meta);
		return item;
	}

	@Override
	public ItemStack createItem(Material mat, String itemName, List<String> lore) {
		ItemStack item = new ItemStack(mat);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(itemName);
		meta.setLore(colorLore(lore));
		item.setItemMeta(meta);
		return item;
	}

	@Override
	public ItemStack createItem(XMaterial mat, String itemName) {
		return createItem(mat.parseItem(), itemName);
	}

	@Override
	public ItemStack createItem(XMaterial mat, String itemName, List<String> lore) {
		ItemStack item = mat.parseItem();
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(itemName);
		meta.setLore(colorLore(lore));
		item.setItemMeta(meta);
		return item;
	}

	protected List<String> colorLore(List<String> lore) {
		List<String> colored = new ArrayList<>();
		for(String line : lore) {
			colored.add(ChatUtils.colorChat(line));
		}
		return colored;
	}

}
