// Loader stand-in.
package net.minecraftforge.gametest;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE)
public @interface PrefixGameTestTemplate { boolean value(); }
