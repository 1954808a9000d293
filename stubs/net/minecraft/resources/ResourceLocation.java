// Game stand-in.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    /**
     * Unlike the game, accepts any characters without throwing.
     */
    public static ResourceLocation parse(String id) { int colon = id.indexOf(':'); return colon < 0 ? new ResourceLocation("minecraft", id) : new ResourceLocation(id.substring(0, colon), id.substring(colon + 1)); }
    public static ResourceLocation m_135820_(String id) { return id.matches("([a-z0-9_.-]+:)?[a-z0-9_./-]+") ? parse(id) : null; }
    public String m_135827_() { return namespace; }
    public String m_135815_() { return path; }
    @Override public String toString() { return namespace + ":" + path; }
}
