// Stand-in for Epic Fight's LivingEntityPatch: the entity and its animator.
package yesman.epicfight.world.capabilities.entitypatch;

import net.minecraft.world.entity.LivingEntity;

import yesman.epicfight.api.animation.ServerAnimator;

public class LivingEntityPatch<T extends LivingEntity> {
	private final T original;
	private final ServerAnimator animator = new ServerAnimator();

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
