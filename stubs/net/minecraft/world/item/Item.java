// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class Item {
	public final int maxStackSize;
	public float attackDamage;

	public Item(Properties properties) {
		maxStackSize = properties.maxStackSize;
	}

	/**
	 * Passes with the main-hand stack whatever the hand; Minecraft passes the stack in the given
	 * hand.
	 */
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		return InteractionResultHolder.m_19098_(player.m_21205_());
	}

	public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
		return false;
	}

	@Override
	public String toString() {
		return String.valueOf(ForgeRegistries.ITEMS.getKey(this));
	}

	public static class Properties {
		int maxStackSize = 64;

		public Properties m_41487_(int size) {
			maxStackSize = size;
			return this;
		}
	}
}
