// Magic mod stand-in.
package tc4revival.content;

import net.minecraft.nbt.*;

public final class WandParts {
    public static final class Cap { public final String tag; Cap(String tag) { this.tag = tag; } }
    public static Cap cap(CompoundTag wand) { return new Cap(wand == null ? "" : wand.m_128461_("cap")); }
}
