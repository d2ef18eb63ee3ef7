// Stand-in for Epic Fight's AnimationProperty.
package yesman.epicfight.api.animation.property;

import yesman.epicfight.api.utils.math.ValueModifier;

public class AnimationProperty<T> {
	public static class AttackPhaseProperty<T> extends AnimationProperty<T> {
		public static final AttackPhaseProperty<ValueModifier> DAMAGE_MODIFIER = new AttackPhaseProperty<>();
		public static final AttackPhaseProperty<ValueModifier> IMPACT_MODIFIER = new AttackPhaseProperty<>();
		public static final AttackPhaseProperty<ValueModifier> ARMOR_NEGATION_MODIFIER = new AttackPhaseProperty<>();
	}
}
