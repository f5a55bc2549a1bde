/*
 * Extends the origin choice screen so picks are collected across layers and checked against the
 * compatibility rules before they reach the server. At the start of init the shared SelectionState
 * is reset on the first layer and seeded with the player's existing non-empty origins. At the end
 * of init a back button is added, and the select button is swapped for one that records the pick
 * and opens the next layer. All recorded picks are sent only after the last layer, and each render
 * reruns the rule check to enable or disable the select button.
 */
package com.galranix.originscompat.mixin;

import com.galranix.originscompat.logic.CompatibilityService;
import com.galranix.originscompat.logic.SelectionState;

import io.github.apace100.origins.screen.ChooseOriginScreen;
import io.github.apace100.origins.screen.OriginDisplayScreen;
import io.github.edwinmindcraft.origins.api.capabilities.IOriginContainer;
import io.github.edwinmindcraft.origins.api.origin.Origin;
import io.github.edwinmindcraft.origins.api.origin.OriginLayer;
import io.github.edwinmindcraft.origins.common.OriginsCommon;
import io.github.edwinmindcraft.origins.common.network.C2SChooseOrigin;
import io.github.edwinmindcraft.origins.common.network.C2SChooseRandomOrigin;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.PacketDistributor;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ChooseOriginScreen.class)
public abstract class MixinChooseOriginScreen extends OriginDisplayScreen {

    @Shadow @Final private List<Holder<OriginLayer>> layerList;
    /**
     * Position of this screen in layerList; each layer gets a new screen instance, so picks carry
     * between layers only through SelectionState.
     */
    @Shadow @Final private int currentLayerIndex;

    public MixinChooseOriginScreen(Component title, boolean showDirtBackground) {
        super(title, showDirtBackground);
    }

    @Inject(method = {"init", "m_7856_"}, at = @At("HEAD"), remap = false)
    private void onInit(CallbackInfo ci) {
        // Only the first layer starts fresh; later layers must keep the earlier picks that this
        // layer's rules are checked against.
        if (currentLayerIndex == 0) {
            SelectionState.clear();
        }
        
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ != null) {
            IOriginContainer.get(mc.f_91074_).ifPresent(container -> {
                for (Map.Entry<ResourceKey<OriginLayer>, ResourceKey<Origin>> entry : container.getOrigins().entrySet()) {
                    String layerId = entry.getKey().m_135782_().toString();
                    String originId = entry.getValue().m_135782_().toString();
                    
                    // origins:empty is left out so that a layer without a real origin does not
                    // count as a selection when conditions are checked.
                    if (!originId.equals("origins:empty")) {
                        SelectionState.setSelection(layerId, originId);
                    }
                }
            });
        }
    }

    @Inject(method = {"init", "m_7856_"}, at = @At("TAIL"), remap = false)
    private void modifyGui(CallbackInfo ci) {
        if (currentLayerIndex > 0) {
            Button backButton = Button.m_253074_(Component.m_237113_("< Back"), button -> {
                ResourceLocation prevLayer = layerList.get(currentLayerIndex - 1).m_203543_().get().m_135782_();
                // Dropping the previous layer's pick before reopening it keeps that stale pick
                // from still meeting conditions while it is chosen again.
                SelectionState.removeSelection(prevLayer.toString());
                Minecraft.m_91087_().m_91152_(new ChooseOriginScreen(layerList, currentLayerIndex - 1, showDirtBackground));
            }).m_252987_(this.guiLeft + 88 - 80 - 5, this.guiTop + 182 + 5, 80, 20).m_253136_();
            
            this.m_142416_(backButton);
        }
        
        Button originalSelect = null;
        // The stock select button is found by label text equal to the translated
        // origins.gui.select string; if none matches, it stays in place and no custom button is
        // added.
        for (GuiEventListener child : this.m_6702_()) {
            if (child instanceof Button button) {
                if (button.m_6035_().getString().equals(Component.m_237115_("origins.gui.select").getString())) {
                    originalSelect = button;
                    break;
                }
            }
        }

        if (originalSelect != null) {
            // Removing the original keeps its handler from bypassing handleCustomSelect; the
            // replacement takes its remaining placement values from it.
            this.m_169411_(originalSelect);
            
            // With a back button the two share a row: back at guiLeft + 3 and select at guiLeft +
            // 93, both 80, mirrored about guiLeft + 88. When select is alone it gets guiLeft + 38
            // and 100, centred on the same point.
            int selectX = currentLayerIndex > 0 ? this.guiLeft + 88 + 5 : this.guiLeft + 88 - 50;
            int selectW = currentLayerIndex > 0 ? 80 : 100;

            Button customSelect = Button.m_253074_(Component.m_237115_("origins.gui.select"), button -> {
                handleCustomSelect();
            }).m_252987_(selectX, originalSelect.m_252907_(), selectW, originalSelect.m_93694_()).m_253136_();
            
            this.m_142416_(customSelect);
        }
    }

    @Unique
    private void handleCustomSelect() {
        Holder<Origin> currentOrigin = getCurrentOrigin();
        Optional<ResourceKey<Origin>> originKeyOpt = currentOrigin.m_203543_();
        
        String layerId = layerList.get(currentLayerIndex).m_203543_().get().m_135782_().toString();
        // A keyless origin holder is stored as random, which the last layer turns into a
        // random-choice packet instead of a named one.
        String originId = originKeyOpt.isPresent() ? originKeyOpt.get().m_135782_().toString() : "random";

        SelectionState.setSelection(layerId, originId);

        boolean isLastLayer = true;
        int nextLayerIndex = -1;
        
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ != null) {
            // Finds the next layer that offers this player at least one origin and skips layers
            // with none; if no such layer exists, or the player field is null, this layer counts
            // as last.
            for (int i = currentLayerIndex + 1; i < layerList.size(); i++) {
                Holder<OriginLayer> nextLayer = layerList.get(i);
                if (nextLayer.m_203334_().origins(mc.f_91074_).size() > 0) {
                    isLastLayer = false;
                    nextLayerIndex = i;
                    break;
                }
            }
        }

        if (isLastLayer) {
            // Sends one packet per stored layer, including layers seeded from the player's
            // existing origins in onInit, so those are sent again too.
            for (Map.Entry<String, String> entry : SelectionState.getAllSelections().entrySet()) {
                ResourceLocation lId = new ResourceLocation(entry.getKey());
                if (entry.getValue().equals("random")) {
                    OriginsCommon.CHANNEL.send(PacketDistributor.SERVER.noArg(), new C2SChooseRandomOrigin(lId));
                } else {
                    ResourceLocation oId = new ResourceLocation(entry.getValue());
                    OriginsCommon.CHANNEL.send(PacketDistributor.SERVER.noArg(), new C2SChooseOrigin(lId, oId));
                }
            }
            SelectionState.clear();
            Minecraft.m_91087_().m_91152_(null);
        } else {
            Minecraft.m_91087_().m_91152_(new ChooseOriginScreen(layerList, nextLayerIndex, showDirtBackground));
        }
    }

    @Shadow
    private void openNextLayerScreen() {
        throw new AssertionError();
    }

    @Inject(method = {"render", "m_88315_"}, at = @At("TAIL"), remap = false)
    private void onRender(GuiGraphics context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        // Skips the check when the index is outside layerList or the shown origin has no key, the
        // case handleCustomSelect stores as random.
        if (layerList == null || layerList.isEmpty() || currentLayerIndex >= layerList.size()) return;

        Holder<Origin> currentOrigin = getCurrentOrigin();
        if (currentOrigin == null || !currentOrigin.m_203633_()) return;
        
        Optional<ResourceKey<Origin>> originKeyOpt = currentOrigin.m_203543_();
        if (originKeyOpt.isEmpty()) return;

        String layerId = layerList.get(currentLayerIndex).m_203543_().get().m_135782_().toString();
        String originId = originKeyOpt.get().m_135782_().toString();

        // Reruns every frame, so the button follows selection changes with no separate refresh.
        CompatibilityService.RuleResult result = CompatibilityService.checkOption(layerId, originId);

        for (GuiEventListener child : this.m_6702_()) {
            if (child instanceof Button button) {
                if (button.m_6035_().getString().equals(Component.m_237115_("origins.gui.select").getString())) {
                    // Uses the same label match as modifyGui, which now finds the custom button.
                    // f_93623_ follows the rule result, and a block draws the rule message with
                    // the §c red code, 25 below the button and centred on it.
                    button.f_93623_ = result.isAllowed;
                    
                    if (!result.isAllowed) {
                        context.m_280137_(this.f_96547_, "§c" + result.message, button.m_252754_() + button.m_5711_() / 2, button.m_252907_() + 25, 0xFFFFFF);
                    }
                }
            }
        }
    }
}
