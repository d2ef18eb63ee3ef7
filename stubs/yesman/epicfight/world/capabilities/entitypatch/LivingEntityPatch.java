// Stand-in for Epic Fight's LivingEntityPatch (and ServerPlayerPatch): entity, animator, innate skill slot.
package yesman.epicfight.world.capabilities.entitypatch;

import net.minecraft.world.entity.LivingEntity;

import yesman.epicfight.api.animation.ServerAnimator;
import yesman.epicfight.skill.SkillContainer;

public class LivingEntityPatch<T extends LivingEntity> {
	private final T original;
	private final ServerAnimator animator = new ServerAnimator();
	public final SkillContainer weaponInnate = new SkillContainer(this);

	public LivingEntityPatch(T original) {
		this.original = original;
	}

	public T getOriginal() {
		return original;
	}

	public ServerAnimator getServerAnimator() {
		return animator;
	}
}
