// Stand-in for Minecraft 1.20.1's Particle.
package net.minecraft.client.particle;

import java.util.Random;

import net.minecraft.client.multiplayer.ClientLevel;

public class Particle {
	protected final ClientLevel f_107208_;
	protected final Random f_107223_ = new Random();
	public final double x, y, z, xd, yd, zd;

	protected Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
		f_107208_ = level;
		this.x = x;
		this.y = y;
		this.z = z;
		this.xd = xd;
		this.yd = yd;
		this.zd = zd;
	}
}
