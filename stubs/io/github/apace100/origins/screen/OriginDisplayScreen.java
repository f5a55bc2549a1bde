// Stand-in for Origins' OriginDisplayScreen: a screen showing one origin.
package io.github.apace100.origins.screen;

import io.github.edwinmindcraft.origins.api.origin.Origin;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;

public class OriginDisplayScreen extends Screen {
    protected final boolean showDirtBackground;
    protected int guiLeft, guiTop;
    protected Holder<Origin> shown;

    /**
     * The title is ignored; Minecraft's Screen stores its title.
     */
    public OriginDisplayScreen(Component title, boolean showDirtBackground) {
        this.showDirtBackground = showDirtBackground;
    }

    public Holder<Origin> getCurrentOrigin() {
        return shown;
    }
}
