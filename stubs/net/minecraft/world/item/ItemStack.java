// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Record without count or tag, unlike Minecraft's.
 */
public record ItemStack(Item item) {
	public static final ItemStack f_41583_ = new ItemStack(new Item(new Item.Properties()));

	public Item m_41720_() {
		return item;
	}

	public InteractionResultHolder<ItemStack> m_41682_(Level level, Player player, InteractionHand hand) {
		return item.m_7203_(level, player, hand);
	}
}
