/*
 * Draws the effect's icon from the 18×18 cell at texture coordinates (72, 198) of the potions
 * sheet, offset by (6, 7) in inventory screens and by (3, 3) on the HUD.
 */
package mileza.client;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.EffectRenderingInventoryScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.client.extensions.common.IClientMobEffectExtensions;

import tc4revival.client.LegacyGui;

public final class BloodSealIcon implements IClientMobEffectExtensions {

    private static final ResourceLocation TEXTURE = ResourceLocation.parse("forbidden_magic:textures/misc/potions.png");

    @Override
    public boolean renderInventoryIcon(final MobEffectInstance effect, final EffectRenderingInventoryScreen<?> screen, final GuiGraphics graphics, final int x, final int y, final int blitOffset) {
        LegacyGui.blit(graphics, TEXTURE, x + 6, y + 7, 72, 198, 18, 18);
        return true;
    }

    @Override
    public boolean renderGuiIcon(final MobEffectInstance effect, final Gui gui, final GuiGraphics graphics, final int x, final int y, final float z, final float alpha) {
        // The HUD icon is drawn with the given alpha; the `finally` block calls `m_280246_` again
        // with full values, so later drawing is reset even if the blit throws.
        graphics.m_280246_(1F, 1F, 1F, alpha);
        try {
            LegacyGui.blit(graphics, TEXTURE, x + 3, y + 3, 72, 198, 18, 18);
        } finally {
            graphics.m_280246_(1F, 1F, 1F, 1F);
        }
        return true;
    }
}
