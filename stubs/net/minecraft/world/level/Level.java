// Game stand-in.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.border.*;
import net.minecraft.world.phys.*;

public class Level {
    public final RandomSource f_46441_;
    public final boolean f_46443_;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final WorldBorder border = new WorldBorder();

    public Level(boolean client, long seed) { f_46443_ = client; f_46441_ = new RandomSource(seed); }
    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }
    public void m_151523_(BlockEntity entity) { entity.f_58857_ = this; blockEntities.put(entity.f_58858_, entity); }
    public void m_46747_(BlockPos pos) { blockEntities.remove(pos); }
    /**
     * Flags are ignored and true comes back every time; Minecraft returns false for an unchanged
     * state or a position outside build height, and sends neighbor and client updates.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        if (state.m_60713_(Blocks.f_50016_)) blocks.remove(pos);
        else blocks.put(pos, state);
        old.m_60734_().m_6810_(old, this, pos, state, false);
        if (state.m_60734_() instanceof BaseEntityBlock block && m_7702_(pos) == null) m_151523_(block.m_142194_(pos, state));
        return true;
    }
    public boolean m_46805_(BlockPos pos) { return true; }
    public boolean m_46749_(BlockPos pos) { return true; }
    public boolean m_7966_(Player player, BlockPos pos) { return true; }
    public boolean m_46855_(AABB box) { return false; }
    public WorldBorder m_6857_() { return border; }
    public int m_141937_() { return -64; }
    public int m_151558_() { return 320; }
    /**
     * Every stored block counts as a full cube and entities are never checked, unlike Minecraft,
     * which uses real collision shapes and entity boxes.
     */
    public boolean m_45756_(Entity entity, AABB box) { return blocks.keySet().stream().noneMatch(pos -> new AABB(pos).m_82381_(box)); }
    /**
     * Only an adjacent redstone block powers a position here; Minecraft counts any neighbor
     * signal.
     */
    public boolean m_276867_(BlockPos pos) { return Arrays.stream(Direction.values()).anyMatch(d -> m_8055_(pos.m_121945_(d)).m_60713_(Blocks.REDSTONE_BLOCK)); }
    public boolean m_7967_(Entity entity) { return entities.add(entity); }
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) { return entities.stream().filter(e -> !e.removed && type.isInstance(e) && e.m_20191_().m_82381_(box)).map(type::cast).filter(filter).toList(); }
    public List<Entity> m_45933_(Entity except, AABB box) { return m_6443_(Entity.class, box, e -> e != except); }
    /**
     * Sound, level event and block update calls do nothing in this stub.
     */
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public void m_46796_(int event, BlockPos pos, int data) {}
    public void m_7260_(BlockPos pos, BlockState old, BlockState now, int flags) {}

    public BlockHitResult m_45547_(ClipContext context) {
        Vec3 from = context.from, ray = context.to.m_82546_(from);
        int steps = (int) (Math.sqrt(ray.f_82479_ * ray.f_82479_ + ray.f_82480_ * ray.f_82480_ + ray.f_82481_ * ray.f_82481_) * 1000) + 1;
        BlockPos last = BlockPos.m_274446_(from);
        for (int i = 1; i <= steps; i++) {
            BlockPos pos = BlockPos.m_274446_(from.m_82549_(ray.m_82490_((double) i / steps)));
            if (pos.equals(last)) continue;
            if (!m_8055_(pos).m_60713_(Blocks.f_50016_)) {
                Direction face = Direction.UP;
                for (Direction d : Direction.values()) if (pos.m_121945_(d).equals(last)) face = d;
                double t = face.m_122429_() != 0 ? (pos.x() + (face.m_122429_() + 1) / 2 - from.f_82479_) / ray.f_82479_
                    : face.m_122430_() != 0 ? (pos.y() + (face.m_122430_() + 1) / 2 - from.f_82480_) / ray.f_82480_
                    : (pos.z() + (face.m_122431_() + 1) / 2 - from.f_82481_) / ray.f_82481_;
                return new BlockHitResult(from.m_82549_(ray.m_82490_(t)), face, pos, false);
            }
            last = pos;
        }
        return new BlockHitResult(context.to, Direction.UP, BlockPos.m_274446_(context.to), true);
    }

    public void tick() {
        for (BlockEntity entity : List.copyOf(blockEntities.values())) {
            BlockState state = m_8055_(entity.f_58858_);
            BlockEntityTicker ticker = state.m_60734_() instanceof BaseEntityBlock block ? block.m_142354_(this, state, entity.type) : null;
            if (ticker != null) ticker.tick(this, entity.f_58858_, state, entity);
        }
        for (Entity entity : List.copyOf(entities)) {
            if (entity instanceof Player player) for (int slot = 0; slot < 36; slot++) {
                var stack = player.m_150109_().m_8020_(slot);
                if (!stack.m_41619_()) stack.m_41720_().m_6883_(stack, this, player, slot, slot == player.m_150109_().selected);
            }
            entity.f_19797_++;
        }
    }
}
