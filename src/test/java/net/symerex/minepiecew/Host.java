package net.symerex.minepiecew;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

/** The host's part for the tests: the mod loaded as Forge loads it, and a new world with a player holding an item. */
class Host {
	final ServerLevel level;
	final ServerPlayer player;

	Host(String held) throws Exception {
		ModLoader.load();
		level = new MinecraftServer().m_129783_();
		player = new ServerPlayer(level);
		level.m_7967_(player);
		player.mainHand = new ItemStack(item(held));
		player.look = new Vec3(1, 0, 0);
		Minecraft.m_91087_().f_91074_ = player;
		Minecraft.m_91087_().f_91080_ = null;
	}

	static Item item(String name) {
		return ForgeRegistries.ITEMS.getValue(new ResourceLocation("minepiece_w", name));
	}

	Mob mob(double x, double z) {
		Mob mob = new Mob(level);
		mob.m_6034_(x, 0, z);
		level.m_7967_(mob);
		return mob;
	}

	void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			MinecraftServer.current.tick();
		}
	}
}
