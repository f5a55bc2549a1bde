// Stand-in for Minecraft 1.20.1's GuiGraphics, the renderer: prints what is drawn.
package net.minecraft.client.gui;

public class GuiGraphics {
    public void m_280137_(Font font, String text, int x, int y, int color) {
        // "§c" is the game's formatting code for red.
        boolean red = text.startsWith("\u00a7c");
        System.out.println("  text" + (red ? " in red: " + text.substring(2) : ": " + text));
    }
}
