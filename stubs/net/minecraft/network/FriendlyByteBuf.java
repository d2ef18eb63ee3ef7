// Stand-in for Minecraft's FriendlyByteBuf.
package net.minecraft.network;

import java.nio.ByteBuffer;

public class FriendlyByteBuf {
	/**
	 * Fixed at 1024 bytes, unlike Netty's growing buffer; overflow throws BufferOverflowException.
	 */
	private final ByteBuffer buffer = ByteBuffer.allocate(1024);
	private int readIndex;

	public FriendlyByteBuf writeByte(int value) {
		buffer.put((byte) value);
		return this;
	}

	public FriendlyByteBuf writeBoolean(boolean value) {
		return writeByte(value ? 1 : 0);
	}

	public FriendlyByteBuf writeDouble(double value) {
		buffer.putDouble(value);
		return this;
	}

	public byte readByte() {
		return buffer.get(readIndex++);
	}

	public boolean readBoolean() {
		return readByte() != 0;
	}

	public double readDouble() {
		readIndex += 8;
		return buffer.getDouble(readIndex - 8);
	}
}
