// Game stand-in: inventory screen that lists effects.
package net.minecraft.client.gui.screens.inventory;

public class EffectRenderingInventoryScreen<T> {}
