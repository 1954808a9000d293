// Game stand-in.
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
    public static class Properties {
        public static Properties m_60926_(BlockBehaviour block) { return new Properties(); }
        /**
         * Hardness and resistance are ignored here, unlike Minecraft, which stores them.
         */
        public Properties m_60913_(float hardness, float resistance) { return this; }
        public Properties m_60955_() { return this; }
    }
}
