// Stand-in for Epic Fight's Armatures.
package yesman.epicfight.gameasset;

import java.util.function.Supplier;

public class Armatures {
	public static final Supplier<Biped> BIPED = Biped::new;

	public static class Biped {
		public final String toolR = "Tool_R";
	}
}
