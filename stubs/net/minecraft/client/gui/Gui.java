// Game stand-in: HUD.
package net.minecraft.client.gui;

public class Gui {}
