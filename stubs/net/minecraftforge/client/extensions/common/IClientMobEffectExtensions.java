// Loader stand-in.
package net.minecraftforge.client.extensions.common;

import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.inventory.*;
import net.minecraft.world.effect.*;

public interface IClientMobEffectExtensions {
    default boolean renderInventoryIcon(MobEffectInstance effect, EffectRenderingInventoryScreen<?> screen, GuiGraphics graphics, int x, int y, int blitOffset) { return false; }
    default boolean renderGuiIcon(MobEffectInstance effect, Gui gui, GuiGraphics graphics, int x, int y, float z, float alpha) { return false; }
}
