// Game stand-in.
package net.minecraft.server.level;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;

public class ServerPlayer extends Player {
    public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode();
    public ServerPlayer(ServerLevel level) { super(EntityType.PLAYER, level); }
    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }
    @Override public boolean m_5833_() { return f_8941_.m_9290_() == GameType.SPECTATOR; }
}
