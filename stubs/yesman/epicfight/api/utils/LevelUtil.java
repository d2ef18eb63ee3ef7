// Stand-in for Epic Fight's LevelUtil.
package yesman.epicfight.api.utils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class LevelUtil {
	public record Fracture(Vec3 center, double radius) {
	}

	public static final List<Fracture> FRACTURES = new ArrayList<>();

	public static boolean circleSlamFracture(LivingEntity caster, Level level, Vec3 center, double radius, boolean noParticle) {
		if (level.m_8055_(BlockPos.m_274561_(center.f_82479_, center.f_82480_, center.f_82481_)).m_60795_()) {
			return false;
		}
		// Only records it; Epic Fight also displaces the surrounding blocks.
		FRACTURES.add(new Fracture(center, radius));
		return true;
	}
}
