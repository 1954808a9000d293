// Game stand-in.
package net.minecraft.world.entity;

import net.minecraft.world.entity.item.*;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraftforge.registries.*;

public class EntityType<T extends Entity> {
    public interface EntityFactory<T extends Entity> { T create(EntityType<T> type, Level level); }
    public static final EntityType<Monster> ZOMBIE = add("zombie", Monster::new, .6f, 1.95f), SKELETON = add("skeleton", Monster::new, .6f, 1.99f), SPIDER = add("spider", Monster::new, 1.4f, .9f), CREEPER = add("creeper", Monster::new, .6f, 1.7f);
    public static final EntityType<Mob> PIG = add("pig", Mob::new, .9f, .9f);
    public static final EntityType<Player> PLAYER = add("player", Player::new, .6f, 1.8f);
    /**
     * No factory, so creating one throws here; the game can create item entities.
     */
    public static final EntityType<ItemEntity> ITEM = new EntityType<>(null, .25f, .25f);
    private final EntityFactory<T> factory;
    final float width, height;
    private EntityType(EntityFactory<T> factory, float width, float height) { this.factory = factory; this.width = width; this.height = height; }
    private static <T extends Entity> EntityType<T> add(String id, EntityFactory<T> factory, float width, float height) { return ForgeRegistries.ENTITY_TYPES.add(id, new EntityType<>(factory, width, height)); }
    public T m_20615_(Level level) { return factory.create(this, level); }
}
