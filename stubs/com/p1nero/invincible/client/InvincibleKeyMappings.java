// Stand-in for the Invincible mod's key mappings.
package com.p1nero.invincible.client;

import net.minecraft.client.KeyMapping;

import org.lwjgl.glfw.GLFW;

public class InvincibleKeyMappings {
	public static final KeyMapping KEY4 = new KeyMapping("key.invincible.key4", true, GLFW.GLFW_MOUSE_BUTTON_5);
}
