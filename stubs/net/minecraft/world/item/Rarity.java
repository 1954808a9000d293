// Game stand-in: item rarities.
package net.minecraft.world.item;

public enum Rarity { RARE }
