// Stand-in for Forge's ForgeRegistries, with the vanilla entries the mod looks up by name.
package net.minecraftforge.registries;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class ForgeRegistries {
	public static final IForgeRegistry<Item> ITEMS = new IForgeRegistry<>();
	public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new IForgeRegistry<>();
	public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = new IForgeRegistry<>();
	public static final IForgeRegistry<MobEffect> MOB_EFFECTS = new IForgeRegistry<>();
	public static final IForgeRegistry<Block> BLOCKS = new IForgeRegistry<>();

	static {
		// Only these few vanilla entries exist here; Forge's registries hold every game entry.
		MOB_EFFECTS.register(new ResourceLocation("slowness"), MobEffects.f_19597_);
		MOB_EFFECTS.register(new ResourceLocation("instant_damage"), MobEffects.f_19602_);
		MOB_EFFECTS.register(new ResourceLocation("slow_falling"), MobEffects.f_19591_);
		MOB_EFFECTS.register(new ResourceLocation("nausea"), MobEffects.f_19604_);
		PARTICLE_TYPES.register(new ResourceLocation("explosion"), ParticleTypes.f_123813_);
		PARTICLE_TYPES.register(new ResourceLocation("cloud"), ParticleTypes.f_123796_);
		// A new instance here, not the ParticleTypes constant Minecraft registers under this name.
		PARTICLE_TYPES.register(new ResourceLocation("electric_spark"), new SimpleParticleType(false));
		BLOCKS.register(new ResourceLocation("air"), Blocks.f_50016_);
		BLOCKS.register(new ResourceLocation("stone"), Blocks.f_50069_);
	}
}
