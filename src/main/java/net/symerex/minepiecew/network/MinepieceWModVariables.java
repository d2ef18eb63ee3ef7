/*
 * Holds one world-wide flag, KaidoRightClick, as saved data on the server and mirrors it to
 * clients. Server code calls get with a ServerLevel, changes the field, then calls syncData, which
 * calls m_77762_ and sends the whole object to all players. The client handler swaps in the
 * received copy, and get returns that copy for any non-server level.
 */
package net.symerex.minepiecew.network;

import java.util.function.Supplier;

import net.symerex.minepiecew.MinepieceWMod;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class MinepieceWModVariables {
	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// Registered in common setup, so this message takes its id from the shared counter at that
		// moment.
		MinepieceWMod.addNetworkMessage(SavedDataSyncMessage.class, SavedDataSyncMessage::buffer, SavedDataSyncMessage::new, SavedDataSyncMessage::handler);
	}

	public static class MapVariables extends SavedData {
		public static final String DATA_NAME = "minepiece_w_mapvars";
		public boolean KaidoRightClick = false;

		public static MapVariables load(CompoundTag tag) {
			MapVariables data = new MapVariables();
			// Reads the same key that m_7176_ writes; the two must stay in step for the flag to
			// survive a save.
			data.KaidoRightClick = tag.m_128471_("KaidoRightClick");
			return data;
		}

		@Override
		public CompoundTag m_7176_(CompoundTag nbt) {
			nbt.m_128379_("KaidoRightClick", KaidoRightClick);
			return nbt;
		}

		public void syncData(LevelAccessor world) {
			this.m_77762_();
			// Only a ServerLevel broadcasts. Called with a client level, syncData does nothing
			// beyond m_77762_ on the local copy.
			if (world instanceof ServerLevel)
				MinepieceWMod.PACKET_HANDLER.send(PacketDistributor.ALL.noArg(), new SavedDataSyncMessage(this));
		}

		/**
		 * The client copy starts false and is replaced wholesale by each sync, not updated in
		 * place.
		 */
		static MapVariables clientSide = new MapVariables();

		public static MapVariables get(LevelAccessor world) {
			if (world instanceof ServerLevel _level) {
				// Every ServerLevel goes through its server's m_129783_ level, so all of one
				// server's levels share a single instance. load is used for stored data and the
				// no-argument constructor when there is none.
				return _level.m_7654_().m_129783_().m_8895_().m_164861_(MapVariables::load, MapVariables::new, DATA_NAME);
			} else {
				// Client levels and null both land here.
				return clientSide;
			}
		}
	}

	public static class SavedDataSyncMessage {
		private final MapVariables data;

		/**
		 * Decoding reads exactly the one boolean that buffer writes; a new field must be added to
		 * both, in the same order.
		 */
		public SavedDataSyncMessage(FriendlyByteBuf buffer) {
			this.data = new MapVariables();
			this.data.KaidoRightClick = buffer.readBoolean();
		}

		public SavedDataSyncMessage(MapVariables data) {
			this.data = data;
		}

		public static void buffer(SavedDataSyncMessage message, FriendlyByteBuf buffer) {
			buffer.writeBoolean(message.data.KaidoRightClick);
		}

		public static void handler(SavedDataSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			// The swap runs on the main thread through enqueueWork, not on the network thread, and
			// replaces the whole object.
			context.enqueueWork(() -> MapVariables.clientSide = message.data);
			context.setPacketHandled(true);
		}
	}
}
