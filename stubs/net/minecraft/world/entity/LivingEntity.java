// Game stand-in.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class LivingEntity extends Entity {
    public float health = 20;
    public final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private final ItemStack[] hands = {ItemStack.f_41583_, ItemStack.f_41583_};
    public LivingEntity(EntityType<?> type, Level level) { super(type, level); }
    /**
     * Subtracts raw damage with no armour, cooldown or death, unlike the game.
     */
    @Override public boolean m_6469_(DamageSource source, float amount) { health -= amount; return true; }
    public boolean m_7292_(MobEffectInstance effect) { effects.put(effect.effect(), effect); return true; }
    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }
    public ItemStack m_21120_(InteractionHand hand) { return hands[hand.ordinal()]; }
    public void m_21008_(InteractionHand hand, ItemStack stack) { hands[hand.ordinal()] = stack; }
    public void m_21190_(InteractionHand hand) {}
}
