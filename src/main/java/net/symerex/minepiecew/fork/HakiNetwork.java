/*
 * Registers the Haki key packet and then the crescent packet with the mod's network channel during
 * common setup, at the lowest priority so other listeners of that event on this bus run first.
 */
package net.symerex.minepiecew.fork;

import net.symerex.minepiecew.MinepieceWMod;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

@Mod.EventBusSubscriber(modid = "minepiece_w", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class HakiNetwork {
    private HakiNetwork() {
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void register(FMLCommonSetupEvent event) {
        MinepieceWMod.addNetworkMessage(
                HakiKeyPacket.class,
                HakiKeyPacket::encode,
                HakiKeyPacket::decode,
                HakiKeyPacket::handle
        );
        CrescentNetwork.registerPacket();
    }
}
