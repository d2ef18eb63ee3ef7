/*
 * Runs when a living entity is hit with the Kaido item. It applies a timed effect to the struck
 * entity and emits particle bursts at the given point, both at once and in two jobs queued with a
 * delay of 3. It also summons one lightning bolt at that point when either of two weather checks
 * passes. The x, y and z arguments place every particle and the bolt, while entity receives only
 * the effect.
 */
package net.symerex.minepiecew.procedures;

import net.symerex.minepiecew.MinepieceWMod;
import net.symerex.minepiecew.init.MinepieceWModParticleTypes;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

public class KaidoHassaikaiLivingEntityIsHitWithItemProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// The effect runs for 40 ticks at amplifier 14. It applies only to living entities, and
		// only when the m_5776_ check on the entity's level is false.
		if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 40, 14));
		if (Math.random() <= 0.5) {
			if (world instanceof ServerLevel _level)
				_level.m_8767_(MinepieceWModParticleTypes.PURPLE_HAKI_INFUSION.get(), x, y, z, 1, 0, 0.8, 0, 0);
		} else {
			if (world instanceof ServerLevel _level)
				_level.m_8767_(MinepieceWModParticleTypes.PURPLE_HAKI_INFUSION.get(), x, y, z, 1, 0, 0.8, 0, 0);
		}
		// Both queued jobs capture world and the original coordinates. Their bursts therefore
		// appear where the hit happened, even if the target has moved by the time they run.
		MinepieceWMod.queueServerWork(3, () -> {
			if (world instanceof ServerLevel _level)
				_level.m_8767_(MinepieceWModParticleTypes.PURPLEU_THUNDER.get(), x, y, z, 30, 0.8, 1.2, 0.8, 0.03);
			if (world instanceof ServerLevel _level)
				_level.m_8767_(MinepieceWModParticleTypes.HAKI_RED.get(), x, y, z, 5, 0.5, 0.5, 0.5, 0.09);
			if (world instanceof ServerLevel _level)
				_level.m_8767_(MinepieceWModParticleTypes.PURPLEU_THUNDER.get(), x, y, z, 5, 0.5, 1, 0.5, 0.09);
		});
		MinepieceWMod.queueServerWork(3, () -> {
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_123778_, x, y, z, 30, 0.8, 0.01, 0.8, 0.03);
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_123796_, x, y, z, 5, 0.5, 0.1, 0.5, 0.09);
			if (world instanceof ServerLevel _level)
				_level.m_8767_(MinepieceWModParticleTypes.HAKI_RED_BYME.get(), x, y, z, 5, 1, 0.1, 1, 0.09);
		});
		// Lightning strikes the target only in thunder or rain
		if (world.m_6106_().m_6533_()) {
			if (world instanceof ServerLevel _level) {
				LightningBolt entityToSpawn = EntityType.f_20465_.m_20615_(_level);
				// The bolt is placed from a block position built from x, y and z, not from the
				// struck entity's own position.
				entityToSpawn.m_20219_(Vec3.m_82539_(BlockPos.m_274561_(x, y, z)));
				_level.m_7967_(entityToSpawn);
			}
		} else if (world.m_6106_().m_6534_()) {
			if (world instanceof ServerLevel _level) {
				LightningBolt entityToSpawn = EntityType.f_20465_.m_20615_(_level);
				entityToSpawn.m_20219_(Vec3.m_82539_(BlockPos.m_274561_(x, y, z)));
				_level.m_7967_(entityToSpawn);
			}
		}
	}
}
