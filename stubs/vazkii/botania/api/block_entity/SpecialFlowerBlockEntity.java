// Flower mod stand-in.
package vazkii.botania.api.block_entity;

import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

public abstract class SpecialFlowerBlockEntity extends BlockEntity {
    public int ticksExisted, redstoneSignal;
    private int mana;
    public SpecialFlowerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }
    public void commonTick() { ticksExisted++; redstoneSignal = acceptsRedstone() && f_58857_.m_276867_(f_58858_) ? 15 : 0; tickFlower(); }
    public void tickFlower() {}
    public abstract int getColor();
    public abstract int getMaxMana();
    public abstract RadiusDescriptor getRadius();
    public boolean acceptsRedstone() { return false; }
    public BlockPos getEffectivePos() { return f_58858_; }
    public int getMana() { return mana; }
    public void addMana(int amount) { mana = Math.max(0, Math.min(getMaxMana(), mana + amount)); }
    /**
     * Does nothing in this stub, unlike Botania, which sends the flower's data to nearby clients.
     */
    public void sync() {}
    public void writeToPacketNBT(CompoundTag tag) { tag.m_128405_("mana", mana); }
    public void readFromPacketNBT(CompoundTag tag) { mana = tag.m_128451_("mana"); }
    @Override protected void m_183515_(CompoundTag tag) { writeToPacketNBT(tag); }
    @Override public void m_142466_(CompoundTag tag) { readFromPacketNBT(tag); }
}
