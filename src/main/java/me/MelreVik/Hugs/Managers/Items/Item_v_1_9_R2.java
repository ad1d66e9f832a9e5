package me.MelreVik.Hugs.Managers.Items;

/**
 * The same item code as Item_v_1_9_R1, bound to v1_9_R2 servers.
 */
public class Item_v_1_9_R2 extends Item_v_1_9_R1 {
}
