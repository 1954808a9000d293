/*
 * Reports whether the Botania or Blood Magic mods are loaded, by their mod ids.
 */
package mileza;

import net.minecraftforge.fml.ModList;

public final class IntegrationContent {
    public static boolean botanyEnabled() { return ModList.get().isLoaded("botania"); }

    public static boolean bloodMagic() { return ModList.get().isLoaded("bloodmagic"); }

    private IntegrationContent() {}
}
