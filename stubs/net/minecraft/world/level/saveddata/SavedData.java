// Stand-in for Minecraft's SavedData.
package net.minecraft.world.level.saveddata;

import net.minecraft.nbt.CompoundTag;

public abstract class SavedData {
	public abstract CompoundTag m_7176_(CompoundTag tag);

	private boolean dirty;

	public void m_77762_() {
		dirty = true;
	}

	public boolean m_77764_() {
		return dirty;
	}
}
