// Stand-in for Minecraft 1.20.1's Screen: a list of widgets.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;

public class Screen {
    protected final Font f_96547_ = new Font();
    private final List<GuiEventListener> children = new ArrayList<>();

    protected <T extends GuiEventListener> T m_142416_(T widget) {
        children.add(widget);
        return widget;
    }

    public List<? extends GuiEventListener> m_6702_() {
        return children;
    }

    protected void m_169411_(GuiEventListener widget) {
        children.remove(widget);
    }

    public void m_7856_() {
    }

    /**
     * Draws nothing; Minecraft's Screen renders each added widget.
     */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
    }
}
