// Stand-in for Minecraft's LivingEntity: hurt is refused in the first 10 of 20 invulnerable ticks.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class LivingEntity extends Entity {
	private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
	public ItemStack mainHand = ItemStack.f_41583_;
	public float health = 100;
	public int f_19802_;

	public LivingEntity(Level level) {
		super(level);
	}

	public boolean m_7292_(MobEffectInstance effect) {
		effects.put(effect.effect(), effect);
		return true;
	}

	public boolean m_21023_(MobEffect effect) {
		return effects.containsKey(effect);
	}

	public MobEffectInstance m_21124_(MobEffect effect) {
		return effects.get(effect);
	}

	public ItemStack m_21205_() {
		return mainHand;
	}

	@Override
	public boolean m_6084_() {
		return super.m_6084_() && health > 0;
	}

	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		// Within these ticks every hit is refused here, while Minecraft still lets a stronger hit
		// through for the difference.
		if (level.m_5776_() || !m_6084_() || f_19802_ > 10) {
			return false;
		}
		health -= amount;
		f_19802_ = 20;
		return true;
	}

	public void m_147240_(double strength, double x, double z) {
		double length = Math.sqrt(x * x + z * z);
		if (strength <= 0 || length < 1.0E-4) {
			return;
		}
		Vec3 motion = m_20184_();
		m_20256_(new Vec3(motion.f_82479_ / 2 - x / length * strength, Math.min(0.4, motion.f_82480_ / 2 + strength),
				motion.f_82481_ / 2 - z / length * strength));
	}

	@Override
	public void m_8119_() {
		if (f_19802_ > 0) {
			f_19802_--;
		}
	}
}
