// Stand-in for Epic Fight's AttackAnimation.
package yesman.epicfight.api.animation.types;

import java.util.function.Supplier;

import net.minecraft.world.InteractionHand;

import yesman.epicfight.api.animation.AnimationManager;

public class AttackAnimation {
	public final Phase[] phases;

	/**
	 * Stores only phases, where Epic Fight keeps transition and armature.
	 */
	public AttackAnimation(float transitionTime, AnimationManager.AnimationAccessor accessor, Supplier<?> armature, Phase... phases) {
		this.phases = phases;
	}

	public float getTotalTime() {
		return phases[phases.length - 1].end;
	}

	public record Phase(float start, float antic, float preDelay, float contact, float recovery, float end, InteractionHand hand, String joint,
			String collider) {
	}
}
