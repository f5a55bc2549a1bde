// Stand-in for Forge's FMLPaths: the config folder inside the game dir.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;

    /** Set by the game's start from --gameDir. */
    public static Path gameDir = Path.of("");

    public Path get() {
        return gameDir.resolve("config");
    }
}
