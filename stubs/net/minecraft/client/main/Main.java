// Stand-in for Minecraft 1.20.1's start (the host, not rebuilt): sets up the game and constructs the
// mod, as Forge does.
package net.minecraft.client.main;

import com.galranix.originscompat.OriginsCompat;

import java.nio.file.Path;

import net.minecraftforge.fml.loading.FMLPaths;

public class Main {
    public static void main(String[] args) {
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--gameDir")) {
                FMLPaths.gameDir = Path.of(args[i + 1]);
            } else {
                throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        new OriginsCompat();
    }
}
