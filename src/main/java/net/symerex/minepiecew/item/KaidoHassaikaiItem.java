/*
 * An item whose m_7579_ and m_7203_ overrides first take the base class result, then run a
 * procedure with the level, coordinates and entity involved, and return that result. The
 * procedures therefore cannot change what either call returns. The constructor sets m_41487_(1) on
 * its properties.
 */
package net.symerex.minepiecew.item;

import net.symerex.minepiecew.procedures.KaidoHassaikaiRightclickedProcedure;
import net.symerex.minepiecew.procedures.KaidoHassaikaiLivingEntityIsHitWithItemProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class KaidoHassaikaiItem extends Item {
	public KaidoHassaikaiItem() {
		super(new Item.Properties().m_41487_(1));
	}

	@Override
	public boolean m_7579_(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
		boolean retval = super.m_7579_(itemstack, entity, sourceentity);
		// The struck entity's level and position are passed, not the attacker's; sourceentity is
		// not handed on.
		KaidoHassaikaiLivingEntityIsHitWithItemProcedure.execute(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity);
		return retval;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		InteractionResultHolder<ItemStack> ar = super.m_7203_(world, entity, hand);
		// The coordinates are the user's, and the base result computed before this call is
		// returned unchanged.
		KaidoHassaikaiRightclickedProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity);
		return ar;
	}
}
