package com.galranix.originscompat;

import com.galranix.originscompat.config.ConfigLoader;
import com.galranix.originscompat.network.NetworkManager;

import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(OriginsCompat.MOD_ID)
public class OriginsCompat {
    public static final String MOD_ID = "originscompat";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    public OriginsCompat() {
        ConfigLoader.loadConfig();
        NetworkManager.init();
    }
}
