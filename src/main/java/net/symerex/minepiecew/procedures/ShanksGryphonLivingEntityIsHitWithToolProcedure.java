/*
 * Runs when a living entity is hit with the Shanks item. It applies two timed effects to the
 * struck entity and chooses one of two immediate particle bursts by a random roll. It then queues
 * two more bursts at the same point with a delay of 3, and every burst uses the passed x, y and z.
 */
package net.symerex.minepiecew.procedures;

import net.symerex.minepiecew.MinepieceWMod;
import net.symerex.minepiecew.init.MinepieceWModParticleTypes;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;

public class ShanksGryphonLivingEntityIsHitWithToolProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Both effects last 80 ticks, at amplifier 9 and amplifier 1. Each applies only to living
		// entities, and only when the m_5776_ check on the level is false.
		if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 80, 9));
		if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 80, 1));
		// Math.random() returns a value in [0, 1), so this branch wins when the roll is at most
		// 0.5. It emits 20 HAKI_RED particles with vertical spread 0.8. The other branch emits one
		// HAKI_RED_BYME particle with spread 0.5.
		if (Math.random() <= 0.5) {
			if (world instanceof ServerLevel _level)
				_level.m_8767_(MinepieceWModParticleTypes.HAKI_RED.get(), x, y, z, 20, 0, 0.8, 0, 0);
		} else {
			if (world instanceof ServerLevel _level)
				_level.m_8767_(MinepieceWModParticleTypes.HAKI_RED_BYME.get(), x, y, z, 1, 0, 0.5, 0, 0);
		}
		// Both jobs share the delay of 3 and the hit point, and each emits 30 HAKI_RED particles
		// plus two five-particle vanilla bursts. The jobs differ only in vertical spread and in
		// which vanilla types they use.
		MinepieceWMod.queueServerWork(3, () -> {
			if (world instanceof ServerLevel _level)
				_level.m_8767_(MinepieceWModParticleTypes.HAKI_RED.get(), x, y, z, 30, 0.8, 1.2, 0.8, 0.03);
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_123778_, x, y, z, 5, 1, 0.09, 1, 0.09);
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_123813_, x, y, z, 5, 0.5, 1, 0.5, 0.09);
		});
		MinepieceWMod.queueServerWork(3, () -> {
			if (world instanceof ServerLevel _level)
				_level.m_8767_(MinepieceWModParticleTypes.HAKI_RED.get(), x, y, z, 30, 0.8, 1, 0.8, 0.03);
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_123796_, x, y, z, 5, 1, 0.09, 1, 0.09);
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_123755_, x, y, z, 5, 0.5, 0.09, 0.5, 0.09);
		});
	}
}
