// Stand-in for Blaze3D's BufferUploader.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class BufferUploader {
	public static final List<BufferBuilder.RenderedBuffer> DRAWN = new ArrayList<>();

	/**
	 * Records buffers; Blaze3D draws them.
	 */
	public static void m_231202_(BufferBuilder.RenderedBuffer buffer) {
		DRAWN.add(buffer);
	}
}
