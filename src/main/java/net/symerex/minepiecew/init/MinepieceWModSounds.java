/*
 * Registers two sound events for "minepiece_w". Each supplier builds its event from a resource
 * location whose path equals the registry name, and the Kaido right-click procedure looks one up
 * by that same string id.
 */
package net.symerex.minepiecew.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MinepieceWModSounds {
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS,
			"minepiece_w");
	public static final RegistryObject<SoundEvent> CONQUEROR_SHANKS = REGISTRY.register("conqueror_shanks",
			() -> SoundEvent.m_262824_(new ResourceLocation("minepiece_w", "conqueror_shanks")));
	/**
	 * Keep the registry name and the location path equal. KaidoHassaikaiRightclickedProcedure
	 * fetches this sound by the literal "minepiece_w:kaido_thunderbagua".
	 */
	public static final RegistryObject<SoundEvent> KAIDO_THUNDERBAGUA = REGISTRY.register("kaido_thunderbagua",
			() -> SoundEvent.m_262824_(new ResourceLocation("minepiece_w", "kaido_thunderbagua")));
}
