/*
 * Carries a slash's start point and horizontal heading to the client as five doubles. encode and
 * decode must keep the same field order, and handle defers the spawn to the game thread through
 * enqueueWork.
 */
package net.symerex.minepiecew.fork;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Tells the client where a crescent slash starts and which way it travels.
 */
public final class CrescentPacket {
    final double x;
    final double y;
    final double z;
    final double fx;
    final double fz;

    public CrescentPacket(double x, double y, double z, double fx, double fz) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.fx = fx;
        this.fz = fz;
    }

    public static void encode(CrescentPacket packet, FriendlyByteBuf buffer) {
        buffer.writeDouble(packet.x);
        buffer.writeDouble(packet.y);
        buffer.writeDouble(packet.z);
        buffer.writeDouble(packet.fx);
        buffer.writeDouble(packet.fz);
    }

    public static CrescentPacket decode(FriendlyByteBuf buffer) {
        // Java evaluates arguments left to right, so these reads follow the order that encode
        // writes: x, y, z, fx, fz.
        return new CrescentPacket(buffer.readDouble(), buffer.readDouble(), buffer.readDouble(), buffer.readDouble(), buffer.readDouble());
    }

    public static void handle(CrescentPacket packet, Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> CrescentClientRenderer.spawn(packet));
        context.get().setPacketHandled(true);
    }
}
