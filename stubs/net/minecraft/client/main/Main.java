// Stand-in for Minecraft 1.20.1's start: sets up the player, constructs the mod as Forge does, opens
// the choose-origin screen and takes lines from standard input.
package net.minecraft.client.main;

import com.galranix.originscompat.OriginsCompat;
import com.galranix.originscompat.network.NetworkManager;

import io.github.apace100.origins.screen.ChooseOriginScreen;
import io.github.edwinmindcraft.origins.api.origin.Origin;
import io.github.edwinmindcraft.origins.api.origin.OriginLayer;
import io.github.edwinmindcraft.origins.api.registry.OriginsDynamicRegistries;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.network.PacketDistributor;

public class Main {
    public static void main(String[] args) throws IOException {
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.f_91074_ = new ServerPlayer();
        List<Holder<OriginLayer>> layers = new ArrayList<>();
        // Unlike the game's Main, only --gameDir, --layer and --origin are read, as option-value
        // pairs; others are ignored.
        for (int i = 0; i + 1 < args.length; i += 2) {
            String[] pair = args[i + 1].split("=", 2);
            switch (args[i]) {
                case "--gameDir" -> FMLPaths.gameDir = Path.of(args[i + 1]);
                case "--layer" -> layers.add(new Holder<>(layerKey(pair[0]), new OriginLayer(Arrays.stream(pair[1].split(","))
                    .filter(id -> !id.isEmpty()).map(id -> new Holder<>(originKey(id), new Origin())).toList())));
                case "--origin" -> minecraft.f_91074_.origins.setOrigin(layerKey(pair[0]), originKey(pair[1]));
            }
        }
        new OriginsCompat();
        if (!layers.isEmpty()) {
            minecraft.m_91152_(new ChooseOriginScreen(layers, 0, false));
        }
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        // Where the game runs its render loop, this reads commands until input ends; the first
        // pass, an empty line, only prints the opening screen.
        for (String line = ""; line != null; line = input.readLine()) {
            String[] command = line.split(" ", 2);
            if (command[0].equals("click") && minecraft.screen != null) {
                minecraft.screen.m_6702_().stream().map(Button.class::cast)
                    .filter(button -> button.m_6035_().getString().equals(command[1])).findFirst().ifPresent(Button::press);
            } else if (command[0].equals("clear")) {
                NetworkManager.CHANNEL.send(PacketDistributor.SERVER.noArg(), new NetworkManager.C2SClearLayerPacket(new ResourceLocation(command[1])));
            }
            show(minecraft);
        }
    }

    private static ResourceKey<OriginLayer> layerKey(String id) {
        return ResourceKey.m_135785_(OriginsDynamicRegistries.LAYERS_REGISTRY, new ResourceLocation(id));
    }

    private static ResourceKey<Origin> originKey(String id) {
        return id.equals("random") ? null : ResourceKey.m_135785_(OriginsDynamicRegistries.ORIGINS_REGISTRY, new ResourceLocation(id));
    }

    private static void show(Minecraft minecraft) {
        if (minecraft.screen == null) {
            System.out.println("no screen is open");
            return;
        }
        System.out.println("screen: " + minecraft.screen);
        minecraft.screen.m_88315_(new GuiGraphics(), 0, 0, 0);
        for (var child : minecraft.screen.m_6702_()) {
            Button button = (Button) child;
            System.out.println("  button " + button.m_6035_().getString() + (button.f_93623_ ? " (active)" : " (inactive)"));
        }
    }
}
