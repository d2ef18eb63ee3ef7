// Stand-in for Minecraft 1.20.1's Tier: only the attack damage bonus.
package net.minecraft.world.item;

public interface Tier {
	float m_6631_();
}
