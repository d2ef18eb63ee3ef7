// Stand-in for Minecraft's CompoundTag: named booleans.
package net.minecraft.nbt;

import java.util.HashMap;

public class CompoundTag extends HashMap<String, Boolean> {
	public void m_128379_(String key, boolean value) {
		put(key, value);
	}

	public boolean m_128471_(String key) {
		return getOrDefault(key, false);
	}
}
