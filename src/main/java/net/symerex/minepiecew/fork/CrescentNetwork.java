/*
 * Registers CrescentPacket with the mod's channel and sends one, with a position and horizontal
 * direction, to the given player and every client tracking that player.
 */
package net.symerex.minepiecew.fork;

import net.symerex.minepiecew.MinepieceWMod;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.PacketDistributor;

public final class CrescentNetwork {
    private CrescentNetwork() {
    }

    /**
     * Called only from HakiNetwork.register during common setup.
     */
    public static void registerPacket() {
        MinepieceWMod.addNetworkMessage(
                CrescentPacket.class,
                CrescentPacket::encode,
                CrescentPacket::decode,
                CrescentPacket::handle
        );
    }

    public static void send(ServerPlayer player, double x, double y, double z, double fx, double fz) {
        MinepieceWMod.PACKET_HANDLER.send(
                PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
                new CrescentPacket(x, y, z, fx, fz)
        );
    }
}
