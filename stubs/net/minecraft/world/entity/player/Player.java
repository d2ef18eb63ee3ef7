// Stand-in for Minecraft's Player: abilities, action bar, melee attack, Forge's tick events.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Player extends LivingEntity {
	private final Abilities abilities = new Abilities();
	public final List<String> actionBar = new ArrayList<>();

	public Player(Level level) {
		super(level);
	}

	public Abilities m_150110_() {
		return abilities;
	}

	public void m_6885_() {
	}

	public boolean m_7500_() {
		return abilities.f_35937_;
	}

	public boolean m_5833_() {
		return false;
	}

	public void m_5661_(Component message, boolean overlay) {
		if (overlay) {
			actionBar.add(message.text());
		}
	}

	public void m_5706_(Entity target) {
		ItemStack stack = m_21205_();
		// Deals one plus the item's damage with no cooldown, critical or enchantment scaling,
		// unlike Minecraft's attack.
		if (target.m_6469_(m_269291_().m_269075_(this), 1 + stack.m_41720_().attackDamage) && target instanceof LivingEntity living) {
			stack.m_41720_().m_7579_(stack, living, this);
		}
	}

	@Override
	public void m_8119_() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
		super.m_8119_();
		MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
	}
}
