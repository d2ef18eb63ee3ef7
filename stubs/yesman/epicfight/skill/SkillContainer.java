// Stand-in for Epic Fight's SkillContainer.
package yesman.epicfight.skill;

import net.minecraft.network.FriendlyByteBuf;

import yesman.epicfight.api.data.reloader.ItemCapabilityReloader;
import yesman.epicfight.skill.weaponinnate.SimpleWeaponInnateSkill;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class SkillContainer {
	private final LivingEntityPatch<?> executor;

	public SkillContainer(LivingEntityPatch<?> executor) {
		this.executor = executor;
	}

	public LivingEntityPatch<?> getServerExecutor() {
		return executor;
	}

	/**
	 * Ignores cooldown and stamina, which Epic Fight checks before executing a skill.
	 */
	public boolean requestExecute(FriendlyByteBuf args) {
		SimpleWeaponInnateSkill skill = ItemCapabilityReloader.innateSkill(executor.getOriginal().m_21205_().m_41720_());
		if (skill == null) {
			return false;
		}
		skill.executeOnServer(this, args);
		return true;
	}
}
