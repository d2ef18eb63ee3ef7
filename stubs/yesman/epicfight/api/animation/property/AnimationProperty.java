// Stand-in for Epic Fight's AnimationProperty: the attack phase property keys.
package yesman.epicfight.api.animation.property;

import yesman.epicfight.api.utils.math.ValueModifier;

public class AnimationProperty<T> {
	private final String name;

	AnimationProperty(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}

	public static class AttackPhaseProperty<T> extends AnimationProperty<T> {
		public static final AttackPhaseProperty<ValueModifier> DAMAGE_MODIFIER = new AttackPhaseProperty<>("damage_modifier");
		public static final AttackPhaseProperty<ValueModifier> IMPACT_MODIFIER = new AttackPhaseProperty<>("impact_modifier");
		public static final AttackPhaseProperty<ValueModifier> ARMOR_NEGATION_MODIFIER = new AttackPhaseProperty<>("armor_negation_modifier");

		AttackPhaseProperty(String name) {
			super(name);
		}
	}
}
