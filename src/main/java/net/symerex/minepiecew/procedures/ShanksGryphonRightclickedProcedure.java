/*
 * Gives a player holding the SHANKS_GRYPHON item an area ability, once the per-player cooldown
 * passes. The ability slows and nauseates nearby non-player living entities, draws particle rings
 * and plays a sound. The work happens in cast, which needs a ServerLevel; execute does nothing.
 * Last cast times by UUID live in one static map shared by all callers.
 */
package net.symerex.minepiecew.procedures;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.symerex.minepiecew.init.MinepieceWModItems;
import net.symerex.minepiecew.init.MinepieceWModParticleTypes;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistries;

import org.joml.Vector3f;

public final class ShanksGryphonRightclickedProcedure {

	private ShanksGryphonRightclickedProcedure() {
	}

	// Cooldown storage: key = player UUID, value = game-time of last cast
	private static final Map<UUID, Long> LAST_CAST = new HashMap<>();

	/**
	 * Red-tinted dust at scale 1.4, used for both the target rings and the caster ring.
	 */
	private static final DustParticleOptions SHOCK = new DustParticleOptions(new Vector3f(1.0f, 0.10f, 0.11f), 1.4f);

	// Empty event entry; the ability itself runs in cast(ServerPlayer)
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
	}

	/**
	 * When an early check fails, it returns before the cooldown is stored.
	 */
	public static void cast(ServerPlayer player) {
		if (player == null || !player.m_6084_()) return;
		if (!(player.m_9236_() instanceof ServerLevel level)) return;

		if (player.m_21205_().m_41720_() != MinepieceWModItems.SHANKS_GRYPHON.get()) return;

		double posX = player.m_20185_();
		double posY = player.m_20186_();
		double posZ = player.m_20189_();
		long gameTime = level.m_46467_();

		// 300-tick cooldown per player
		long last = LAST_CAST.getOrDefault(player.m_20148_(), Long.MIN_VALUE);
		// A missing entry reads as Long.MIN_VALUE and passes. Example: last 1000, now 1200 gives
		// 200 < 300, so it returns; at 1300 it casts. A game time below the stored value also
		// passes.
		if (last != Long.MIN_VALUE && gameTime >= last && (gameTime - last) < 60 * 5) return;

		// Stored before targets are found, so a cast that hits nothing still starts the cooldown.
		LAST_CAST.put(player.m_20148_(), gameTime);

		System.out.println("[Minepiece Weaponry] Conqueror's Haki cast via Invincible Special Ability 2");

		// Impact pulse (slow + nausea) on non-player entities within a 6.5 block horizontal radius.
		AABB impactRange = new AABB(
			posX - 6.5, posY - 2.0, posZ - 6.5,
			posX + 6.5, posY + 3.5, posZ + 6.5
		);
		// A null lookup only skips that effect.
		MobEffect slowness = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("minecraft", "slowness"));
		MobEffect nausea = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("minecraft", "nausea"));

		List<LivingEntity> hit = level.m_6443_(LivingEntity.class, impactRange, ent ->
			ent != player && !(ent instanceof Player) && ent.m_6084_() && !player.m_7307_(ent)
		);

		for (LivingEntity ent : hit) {
			double dx = ent.m_20185_() - posX;
			double dz = ent.m_20189_() - posZ;
			// Cuts the 13 by 13 box down to a circle: dx = 5, dz = 5 gives 50 > 42.25, so that
			// entity is skipped.
			if ((dx * dx) + (dz * dz) > 6.5d * 6.5d) continue;
			// Slowness runs 100 ticks at amplifier 6, and nausea runs 120 ticks at amplifier 0.
			if (slowness != null) ent.m_7292_(new MobEffectInstance(slowness, 100, 6));
			if (nausea != null) ent.m_7292_(new MobEffectInstance(nausea, 120, 0));
			if (ent instanceof Mob mob) mob.m_21573_().m_26573_();

			// Small shock ring around each hit target.
			for (int k = 0; k < 5; k++) {
				// Five points 72 degrees apart, 0.4 out and 0.8 above the target.
				double angle = (k * Math.PI * 2.0) / 5.0;
				level.m_8767_(
					SHOCK,
					ent.m_20185_() + Math.cos(angle) * 0.40d,
					ent.m_20186_() + 0.8,
					ent.m_20189_() + Math.sin(angle) * 0.40d,
					1, 0, 0, 0, 0
				);
			}
		}

		// Ring around the caster, with a red haki particle on every seventh point.
		for (int i = 0; i < 34; i++) {
			double angle = (i * Math.PI * 2.0) / 34.0;
			// The radius cycles 2.5, 2.7, 2.9, 3.1, which makes the ring jagged.
			double radius = 2.5 + (i % 4) * 0.2;
			level.m_8767_(SHOCK, posX + Math.cos(angle) * radius, posY + 1.0, posZ + Math.sin(angle) * radius, 1, 0, 0, 0, 0);

			// Matches i = 0, 7, 14, 21, 28, so five red particles sit 0.3 above the dust.
			if (i % 7 == 0) {
				level.m_8767_(MinepieceWModParticleTypes.HAKI_RED.get(), posX + Math.cos(angle) * radius, posY + 1.3, posZ + Math.sin(angle) * radius, 1, 0, 0, 0, 0);
			}
		}

		SoundEvent cast = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("minepiece_w", "conqueror_shanks"));
		if (cast != null) level.m_5594_(null, BlockPos.m_274561_(posX, posY, posZ), cast, SoundSource.PLAYERS, 1.15f, 1.0f);
	}
}
