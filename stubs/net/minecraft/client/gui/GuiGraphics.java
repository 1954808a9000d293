// Game stand-in.
package net.minecraft.client.gui;

import java.util.*;
import net.minecraft.resources.*;

public class GuiGraphics {
    /**
     * Logs calls as text instead of drawing them.
     */
    public final List<String> drawn = new ArrayList<>();
    public void m_280246_(float red, float green, float blue, float alpha) { drawn.add("color " + red + " " + green + " " + blue + " " + alpha); }
    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) { drawn.add("blit " + texture + " " + x + " " + y + " " + u + " " + v + " " + width + " " + height); }
}
