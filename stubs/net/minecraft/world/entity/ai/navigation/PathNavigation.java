// Stand-in for Minecraft 1.20.1's PathNavigation: the mob's current target, dropped on stop.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.phys.Vec3;

public class PathNavigation {
	public Vec3 target;

	public void m_26573_() {
		target = null;
	}
}
