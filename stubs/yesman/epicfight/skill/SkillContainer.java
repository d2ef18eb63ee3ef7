// Stand-in for Epic Fight's SkillContainer: the weapon innate slot, running the
// innate skill of the weapon in the main hand, as its capability data names it.
package yesman.epicfight.skill;

import net.minecraft.network.FriendlyByteBuf;

import yesman.epicfight.api.data.reloader.ItemCapabilityReloader;
import yesman.epicfight.skill.weaponinnate.SimpleWeaponInnateSkill;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

public class SkillContainer {
	private final ServerPlayerPatch executor;

	public SkillContainer(ServerPlayerPatch executor) {
		this.executor = executor;
	}

	public ServerPlayerPatch getServerExecutor() {
		return executor;
	}

	public boolean requestExecute(FriendlyByteBuf args) {
		SimpleWeaponInnateSkill skill = ItemCapabilityReloader.innateSkill(executor.getOriginal().m_21205_().m_41720_());
		if (skill == null) {
			return false;
		}
		skill.executeOnServer(this, args);
		return true;
	}
}
