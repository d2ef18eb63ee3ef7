/*
 * Declares four particle types in one deferred register for "minepiece_w". The client provider
 * class binds each type to a sprite factory, and the hit and right-click procedures emit them
 * through these handles.
 */
package net.symerex.minepiecew.init;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MinepieceWModParticleTypes {
	public static final DeferredRegister<ParticleType<?>> REGISTRY = DeferredRegister
			.create(ForgeRegistries.PARTICLE_TYPES, "minepiece_w");
	/**
	 * Only this type passes true to the SimpleParticleType constructor, its override-limiter flag.
	 * The other three pass false.
	 */
	public static final RegistryObject<SimpleParticleType> PURPLE_HAKI_INFUSION = REGISTRY
			.register("purple_haki_infusion", () -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> PURPLEU_THUNDER = REGISTRY
			.register("purpleu_thunder", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> HAKI_RED = REGISTRY
			.register("haki_red", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> HAKI_RED_BYME = REGISTRY
			.register("haki_red_byme", () -> new SimpleParticleType(false));
}
