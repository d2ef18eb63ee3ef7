// Stand-in for Minecraft's Entity: position, motion, look, level.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
	protected Level level;
	private double x, y, z;
	private final UUID uuid = UUID.randomUUID();
	private Vec3 deltaMovement = new Vec3(0, 0, 0);
	public Vec3 look = new Vec3(0, 0, 1);
	public Object team;
	public boolean f_19864_;
	public int ticksFrozen;

	public Entity(Level level) {
		this.level = level;
	}

	public double m_20185_() {
		return x;
	}

	public double m_20186_() {
		return y;
	}

	public double m_20189_() {
		return z;
	}

	public void m_6034_(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void m_20219_(Vec3 pos) {
		m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
	}

	public Level m_9236_() {
		return level;
	}

	public Vec3 m_20154_() {
		return look;
	}

	/**
	 * Always true here; Minecraft's Entity returns false once the entity is removed.
	 */
	public boolean m_6084_() {
		return true;
	}

	public UUID m_20148_() {
		return uuid;
	}

	public double m_20238_(Vec3 pos) {
		double dx = x - pos.f_82479_, dy = y - pos.f_82480_, dz = z - pos.f_82481_;
		return dx * dx + dy * dy + dz * dz;
	}

	public Vec3 m_20184_() {
		return deltaMovement;
	}

	public void m_20256_(Vec3 motion) {
		deltaMovement = motion;
	}

	public void m_5997_(double dx, double dy, double dz) {
		m_20256_(new Vec3(deltaMovement.f_82479_ + dx, deltaMovement.f_82480_ + dy, deltaMovement.f_82481_ + dz));
	}

	public void m_146917_(int ticks) {
		ticksFrozen = ticks;
	}

	public boolean m_7307_(Entity other) {
		return team != null && team == other.team;
	}

	public boolean m_6469_(DamageSource source, float amount) {
		return false;
	}

	public DamageSources m_269291_() {
		return new DamageSources();
	}

	/**
	 * Empty here, whereas Minecraft's Entity runs its base tick.
	 */
	public void m_8119_() {
	}
}
