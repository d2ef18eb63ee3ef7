// Stand-in for Minecraft 1.20.1's Abilities: the invulnerable flag.
package net.minecraft.world.entity.player;

public class Abilities {
	public boolean f_35934_;
}
