// Stand-in for Origins' ChooseOriginScreen: shows a layer's origins one at a time; ">" shows the next
// and select opens the next layer.
package io.github.apace100.origins.screen;

import io.github.edwinmindcraft.origins.api.origin.Origin;
import io.github.edwinmindcraft.origins.api.origin.OriginLayer;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;

public class ChooseOriginScreen extends OriginDisplayScreen {
    private final List<Holder<OriginLayer>> layerList;
    private final int currentLayerIndex;
    private List<Holder<Origin>> origins;

    public ChooseOriginScreen(List<Holder<OriginLayer>> layerList, int currentLayerIndex, boolean showDirtBackground) {
        super(null, showDirtBackground);
        this.layerList = layerList;
        this.currentLayerIndex = currentLayerIndex;
    }

    @Override
    public void m_7856_() {
        origins = layerList.get(currentLayerIndex).m_203334_().origins(Minecraft.m_91087_().f_91074_);
        shown = origins.isEmpty() ? null : origins.get(0);
        m_142416_(Button.m_253074_(Component.m_237113_(">"), button -> {
            shown = origins.get((origins.indexOf(shown) + 1) % origins.size());
        }).m_252987_(guiLeft + 176, guiTop + 90, 20, 20).m_253136_());
        // Select here only opens the next layer; Origins' select button also sends the chosen
        // origin to the server.
        m_142416_(Button.m_253074_(Component.m_237115_("origins.gui.select"), button -> openNextLayerScreen())
            .m_252987_(guiLeft + 88 - 50, guiTop + 182 + 5, 100, 20).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        super.m_88315_(graphics, mouseX, mouseY, delta);
    }

    private void openNextLayerScreen() {
        int next = currentLayerIndex + 1;
        Minecraft.m_91087_().m_91152_(next < layerList.size() ? new ChooseOriginScreen(layerList, next, showDirtBackground) : null);
    }

    @Override
    public String toString() {
        return "layer " + layerList.get(currentLayerIndex).key() + ", origin "
            + (shown == null ? "none" : shown.key() == null ? "random" : shown.key());
    }
}
