/*
 * Runs a cooldown-gated area attack when the Kaido item is right-clicked. A flag in the world's
 * map variables gates use. When the flag is clear, the procedure plays a sound and hits every
 * other entity near the user with effects, state changes and ten lightning bolts each. It then
 * launches the user along its m_20154_ vector, sets the flag and queues its reset 240 later, then
 * emits particle bursts. When the flag is set, the procedure only sends a player a refusal
 * message.
 */
package net.symerex.minepiecew.procedures;

import java.util.Comparator;
import java.util.List;

import net.symerex.minepiecew.MinepieceWMod;
import net.symerex.minepiecew.init.MinepieceWModParticleTypes;
import net.symerex.minepiecew.network.MinepieceWModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class KaidoHassaikaiRightclickedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// The flag is read from MapVariables.get(world) and is not keyed by the user. One use
		// therefore blocks every user in that world until the reset runs.
		if (!MinepieceWModVariables.MapVariables.get(world).KaidoRightClick) {
			if (world instanceof Level _level) {
				// The m_5776_ check on the level picks which of the two sound calls runs. Both use
				// the same sound, volume 3 and pitch 1.01.
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
							ForgeRegistries.SOUND_EVENTS
									.getValue(new ResourceLocation("minepiece_w:kaido_thunderbagua")),
							SoundSource.NEUTRAL, 3, 1.01f);
				} else {
					_level.m_7785_(x, y, z,
							ForgeRegistries.SOUND_EVENTS
									.getValue(new ResourceLocation("minepiece_w:kaido_thunderbagua")),
							SoundSource.NEUTRAL, 3, 1.01f, false);
				}
			}
			{
				final Vec3 _center = new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
				// The search box is built from the user's position with m_82400_(5). The filter e
				// -> true accepts every entity type, and the results are sorted in ascending order
				// of m_20238_ against that center.
				List<Entity> _entfound = world
						.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(5), e -> true).stream()
						.sorted(Comparator.comparingDouble(_c -> _c.m_20238_(_center))).toList();
				for (Entity entityiterator : _entfound) {
					// Only the user itself is skipped. Non-living entities still go through the
					// m_146917_(150) call and the bolt loop, and only the instanceof-guarded steps
					// are limited by type.
					if (entityiterator != entity) {
						if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 14, false, false));
						if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19602_, 20, 2, false, false));
						entityiterator.m_146917_(150);
						if (entityiterator instanceof Mob _entity)
							_entity.m_21573_().m_26573_();
						// The value set on each nearby player comes from the user's m_21023_
						// check, not the player's own. The user receives that effect only after
						// this loop, so the value depends on whether an earlier use's effect is
						// still active on the user.
						if (entityiterator instanceof Player _player)
							_player.m_150110_().f_35934_ = (entity instanceof LivingEntity
									? ((LivingEntity) entity).m_21023_(MobEffects.f_19597_)
									: false);
						if (entityiterator instanceof Player _player)
							_player.m_6885_();
						if (entityiterator instanceof Player _player)
							MinepieceWMod.queueServerWork(60, () -> {
								_player.m_150110_().f_35934_ = _player.m_7500_() || _player.m_5833_();
								_player.m_6885_();
							});
						// Ten bolts are spawned at the same block position for each entity. For
						// example, 3 entities in range yield 30 bolts.
						for (int index0 = 0; index0 < 10; index0++) {
							if (world instanceof ServerLevel _level) {
								LightningBolt entityToSpawn = EntityType.f_20465_.m_20615_(_level);
								entityToSpawn.m_20219_(
										Vec3.m_82539_(BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_())));
								_level.m_7967_(entityToSpawn);
							}
						}
					}
				}
			}
			// The new motion scales the m_20154_ vector by 6 horizontally and 2.7 vertically. For
			// example, (0, 0, 1) gives (0, 0, 6), and (0, 1, 0) gives (0, 2.7, 0).
			entity.m_20256_(new Vec3((entity.m_20154_().f_82479_ * 6),
					(entity.m_20154_().f_82480_ * 2.7), (entity.m_20154_().f_82481_ * 6)));
			// The user gets the effect checked in the player loop, for 40 ticks at amplifier 3.
			// The next use's loop sees it if that use comes within those ticks.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 3, false, false));
			// Block reuse until the delayed reset 240 ticks later
			MinepieceWModVariables.MapVariables.get(world).KaidoRightClick = true;
			// syncData follows every write to the flag, both here and in the queued reset.
			MinepieceWModVariables.MapVariables.get(world).syncData(world);
			// The reset captures world, so it clears the shared flag 240 later no matter who else
			// uses the item in the meantime.
			MinepieceWMod.queueServerWork(240, () -> {
				MinepieceWModVariables.MapVariables.get(world).KaidoRightClick = false;
				MinepieceWModVariables.MapVariables.get(world).syncData(world);
			});
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("Thunder Bagua!!!"), true);
			if (Math.random() <= 0.5) {
				if (world instanceof ServerLevel _level)
					_level.m_8767_(MinepieceWModParticleTypes.PURPLE_HAKI_INFUSION.get(), x, y, z, 1, 0, 0.8, 0.2, 0);
			} else {
				if (world instanceof ServerLevel _level)
					_level.m_8767_(MinepieceWModParticleTypes.PURPLE_HAKI_INFUSION.get(), x, y, z, 1, 0, 0.8, 0.2, 0);
			}
			// These bursts use the passed x, y and z, not the user's position after the launch.
			MinepieceWMod.queueServerWork(3, () -> {
				if (world instanceof ServerLevel _level)
					_level.m_8767_(MinepieceWModParticleTypes.PURPLEU_THUNDER.get(), x, y, z, 30, 0.8, 1.2, 0.8, 0.03);
				if (world instanceof ServerLevel _level)
					_level.m_8767_(MinepieceWModParticleTypes.HAKI_RED_BYME.get(), x, y, z, 5, 0.5, 0.5, 0.5, 0.09);
				if (world instanceof ServerLevel _level)
					_level.m_8767_(MinepieceWModParticleTypes.HAKI_RED.get(), x, y, z, 5, 0.5, 1, 0.5, 0.09);
			});
			MinepieceWMod.queueServerWork(3, () -> {
				if (world instanceof ServerLevel _level)
					_level.m_8767_(MinepieceWModParticleTypes.HAKI_RED_BYME.get(), x, y, z, 30, 0.8, 0.01, 0.8, 0.03);
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123796_, x, y, z, 5, 1, 0.01, 1, 0.01);
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123796_, x, y, z, 5, 1, 0.01, 1, 0.01);
			});
		} else {
			// Only players get this message. A non-player caller that hits the cooldown gets no
			// response at all.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("Your'e not ready to use Thunder Bagua"), true);
		}
	}
}
