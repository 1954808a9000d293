// Game stand-in.
package net.minecraft.gametest.framework;

public class GameTestHelper {
    public boolean succeeded;
    /**
     * Succeeding only sets this flag here; the game's helper marks its running test as passed and
     * finishes it.
     */
    public void m_177412_() { succeeded = true; }
}
