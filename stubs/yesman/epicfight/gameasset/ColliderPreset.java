// Stand-in for Epic Fight's ColliderPreset: colliders by name.
package yesman.epicfight.gameasset;

public class ColliderPreset {
	public static final String LONGSWORD = "longsword";
	public static final String GREATSWORD = "greatsword";
}
