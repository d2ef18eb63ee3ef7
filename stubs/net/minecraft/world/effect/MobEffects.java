// Stand-in for Minecraft 1.20.1's MobEffects: slowness, instant damage, slow falling, nausea.
package net.minecraft.world.effect;

public class MobEffects {
	public static final MobEffect f_19597_ = new MobEffect();
	public static final MobEffect f_19602_ = new MobEffect();
	public static final MobEffect f_19591_ = new MobEffect();
	public static final MobEffect f_19604_ = new MobEffect();
}
