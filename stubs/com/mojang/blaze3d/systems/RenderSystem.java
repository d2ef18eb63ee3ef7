// Stand-in for Blaze3D's RenderSystem: keeps the render state it is given.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

public class RenderSystem {
	public static boolean blend, cull = true, depthMask = true;
	public static Object shader;

	public static void enableBlend() {
		blend = true;
	}

	public static void disableBlend() {
		blend = false;
	}

	public static void defaultBlendFunc() {
	}

	public static void enableCull() {
		cull = true;
	}

	public static void disableCull() {
		cull = false;
	}

	public static void depthMask(boolean mask) {
		depthMask = mask;
	}

	public static void setShader(Supplier<?> supplier) {
		shader = supplier.get();
	}
}
