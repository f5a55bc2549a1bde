// Stand-in for Origins' OriginDisplayScreen (the host, not rebuilt): a screen showing one origin.
package io.github.apace100.origins.screen;

import io.github.edwinmindcraft.origins.api.origin.Origin;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;

public class OriginDisplayScreen extends Screen {
    protected final boolean showDirtBackground;
    protected int guiLeft = 40;
    protected int guiTop = 10;
    protected Holder<Origin> shown;

    public OriginDisplayScreen(Component title, boolean showDirtBackground) {
        this.showDirtBackground = showDirtBackground;
    }

    public Holder<Origin> getCurrentOrigin() {
        return shown;
    }
}
