// Stand-in for Minecraft 1.20.1's GuiEventListener.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
}
