package net.symerex.minepiecew.fork;

import java.util.function.Supplier;

import net.symerex.minepiecew.procedures.ShanksGryphonRightclickedProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent by the client when the Haki key is pressed; the server casts Conqueror's Haki for the sender.
 */
public final class HakiKeyPacket {
    public static void encode(HakiKeyPacket packet, FriendlyByteBuf buffer) {
    }

    public static HakiKeyPacket decode(FriendlyByteBuf buffer) {
        return new HakiKeyPacket();
    }

    public static void handle(HakiKeyPacket packet, Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> ShanksGryphonRightclickedProcedure.cast(context.get().getSender()));
        context.get().setPacketHandled(true);
    }
}
