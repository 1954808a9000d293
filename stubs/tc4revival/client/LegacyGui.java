// Magic mod stand-in.
package tc4revival.client;

import net.minecraft.client.gui.*;
import net.minecraft.resources.*;

public final class LegacyGui {
    public static void blit(GuiGraphics graphics, ResourceLocation texture, int x, int y, int u, int v, int width, int height) { graphics.m_280218_(texture, x, y, u, v, width, height); }
}
