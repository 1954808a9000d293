// Game stand-in.
package net.minecraft.gametest.framework;

import java.lang.annotation.*;

/**
 * template has no default here, so each use must set it; the game's annotation gives it a default
 * and adds elements such as timeoutTicks.
 */
@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.METHOD)
public @interface GameTest { String template(); }
