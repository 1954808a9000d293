// Game stand-in.
package net.minecraft.client.gui.screens.inventory;

/**
 * Has no members, unlike the game's screen class.
 */
public class EffectRenderingInventoryScreen<T> {}
