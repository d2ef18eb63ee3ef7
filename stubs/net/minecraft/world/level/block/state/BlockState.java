// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public record BlockState(Block block) {
	public boolean m_60795_() {
		return block == Blocks.f_50016_;
	}

	public Block m_60734_() {
		return block;
	}
}
