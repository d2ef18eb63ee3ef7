// Stand-in for Minecraft's KeyMapping.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public class KeyMapping {
	static final List<KeyMapping> ALL = new ArrayList<>();
	private final boolean mouse;
	private final int code;
	private boolean down;

	/**
	 * Ignores the name; Minecraft stores it and keys its table of mappings by it.
	 */
	public KeyMapping(String name, boolean mouse, int code) {
		this.mouse = mouse;
		this.code = code;
		ALL.add(this);
	}

	public boolean m_90857_() {
		return down;
	}

	public void m_7249_(boolean down) {
		this.down = down;
	}

	public boolean m_90830_(int button) {
		return mouse && code == button;
	}

	public boolean m_90832_(int key, int scanCode) {
		return !mouse && code == key;
	}
}
