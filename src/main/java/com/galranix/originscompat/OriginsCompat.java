/*
 * Mod entry class the loader constructs; construction loads the compatibility rules from the
 * config file, then runs the network setup.
 */
package com.galranix.originscompat;

import com.galranix.originscompat.config.ConfigLoader;
import com.galranix.originscompat.network.NetworkManager;

import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod("originscompat")
public class OriginsCompat {
    public static final Logger LOGGER = LoggerFactory.getLogger("originscompat");

    public OriginsCompat() {
        ConfigLoader.loadConfig();
        NetworkManager.init();
    }
}
