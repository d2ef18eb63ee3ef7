// Stand-in for Epic Fight's ValueModifier.
package yesman.epicfight.api.utils.math;

public record ValueModifier(float adder, float multiplier) {
	public static ValueModifier adder(float value) {
		return new ValueModifier(value, 1);
	}

	public static ValueModifier multiplier(float value) {
		return new ValueModifier(0, value);
	}

	public float apply(float value) {
		return value * multiplier + adder;
	}
}
