// Stand-in for Epic Fight's ColliderPreset.
package yesman.epicfight.gameasset;

public class ColliderPreset {
	public static final String LONGSWORD = "longsword";
	public static final String GREATSWORD = "greatsword";
}
