// Stand-in for Epic Fight's DashAttackAnimation.
package yesman.epicfight.api.animation.types;

import java.util.function.Supplier;

import yesman.epicfight.api.animation.AnimationManager;

public class DashAttackAnimation extends AttackAnimation {
	public DashAttackAnimation(float transitionTime, AnimationManager.AnimationAccessor accessor, Supplier<?> armature, Phase... phases) {
		super(transitionTime, accessor, armature, phases);
	}
}
