/*
 * On the client, subscribes on the mod event bus to provider registration and binds each of the
 * four particle types from MinepieceWModParticleTypes to its particle class's provider. Once
 * bound, the client can render the particles the server-side procedures emit.
 */
package net.symerex.minepiecew.init;

import net.symerex.minepiecew.client.particle.HakiRedBymeParticle;
import net.symerex.minepiecew.client.particle.HakiRedParticle;
import net.symerex.minepiecew.client.particle.PurpleHakiInfusionParticle;
import net.symerex.minepiecew.client.particle.PurpleuThunderParticle;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class MinepieceWModParticles {
	/**
	 * Each get() here needs the particle-type register to have fired already. A type added to
	 * MinepieceWModParticleTypes needs a matching line here so the client has a provider for it.
	 */
	@SubscribeEvent
	public static void registerParticles(RegisterParticleProvidersEvent event) {
		event.registerSpriteSet(MinepieceWModParticleTypes.PURPLE_HAKI_INFUSION.get(), PurpleHakiInfusionParticle::provider);
		event.registerSpriteSet(MinepieceWModParticleTypes.PURPLEU_THUNDER.get(), PurpleuThunderParticle::provider);
		event.registerSpriteSet(MinepieceWModParticleTypes.HAKI_RED.get(), HakiRedParticle::provider);
		event.registerSpriteSet(MinepieceWModParticleTypes.HAKI_RED_BYME.get(), HakiRedBymeParticle::provider);
	}
}
