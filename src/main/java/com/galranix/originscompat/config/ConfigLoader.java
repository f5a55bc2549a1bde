/*
 * Reads the compatibility rules from origins_compatibility_rules.json in the Forge config folder
 * into a static holder that getRules exposes. When the file is missing, a guide and one sample
 * rule are built in memory and written out first, and the file is then read back like any other. A
 * failed read leaves the previous holder in place, so getRules never returns null.
 */
package com.galranix.originscompat.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galranix.originscompat.OriginsCompat;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraftforge.fml.loading.FMLPaths;

public class ConfigLoader {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final File CONFIG_FILE = new File(FMLPaths.CONFIGDIR.get().toFile(), "origins_compatibility_rules.json");
    /**
     * Starts as an empty holder, so getRules yields an empty list until loadConfig succeeds.
     */
    private static ConfigData configData = new ConfigData();

    public static void loadConfig() {
        if (!CONFIG_FILE.exists()) {
            OriginsCompat.LOGGER.info("Config file not found, creating default config with instructions...");
            createDefaultConfig();
        }

        try (FileReader reader = new FileReader(CONFIG_FILE)) {
            // Gson gives null for an empty file, and a rules value written as null leaves the list
            // null; both cases fall back to an empty holder.
            configData = GSON.fromJson(reader, ConfigData.class);
            if (configData == null || configData.rules == null) {
                configData = new ConfigData();
            }
            OriginsCompat.LOGGER.info("Loaded {} compatibility rules.", configData.rules.size());
        } catch (Exception e) {
            OriginsCompat.LOGGER.error("Failed to load Origins Compatibility Rules!", e);
        }
    }

    private static void createDefaultConfig() {
        configData = new ConfigData();
        
        // User Instructions
        configData._comment = Arrays.asList(
            "=== ORIGINS COMPATIBILITY FIX - CONFIGURATION GUIDE ===",
            "Welcome! This file lets you create rules to prevent incompatible Origins or Backgrounds from being selected together.",
            "",
            "HOW TO CREATE A RULE:",
            "Add a new block inside the 'rules' list. Here is what each field means:",
            "- id: A unique name for your rule (e.g., 'no_vampire_street_rat').",
            "- target_layer: The layer where the option will be blocked.",
            "- target_option: The specific origin or background you want to block.",
            "- mode: Always set to 'disable'. This greys out the option.",
            "- message: The red error message shown to the player.",
            "- conditions: The requirements that trigger this block (e.g., player picked 'Vampire' in the race layer).",
            "",
            "You can add as many rules as you want by separating them with commas!"
        );

        // The sample blocks street_rat on origins_backgrounds:background while origins:origin
        // holds race:vampire, using selected_origin, the one condition type the checker evaluates.
        CompatibilityRule sampleRule = new CompatibilityRule();
        sampleRule.id = "vampire_street_rat_block";
        sampleRule.target_layer = "origins_backgrounds:background";
        sampleRule.target_option = "origins_backgrounds_two:street_rat";
        sampleRule.mode = "disable";
        sampleRule.message = "Street Rat cannot be selected with Vampire.";
        
        CompatibilityRule.Condition cond = new CompatibilityRule.Condition();
        cond.type = "selected_origin";
        cond.layer = "origins:origin";
        cond.value = "race:vampire";
        sampleRule.conditions = new ArrayList<>();
        sampleRule.conditions.add(cond);
        
        configData.rules.add(sampleRule);

        try {
            // Creates the config folder if needed; a write error is logged, and the read that
            // follows in loadConfig then fails and is caught.
            CONFIG_FILE.getParentFile().mkdirs();
            try (FileWriter writer = new FileWriter(CONFIG_FILE)) {
                GSON.toJson(configData, writer);
            }
        } catch (IOException e) {
            OriginsCompat.LOGGER.error("Failed to create default config file!", e);
        }
    }

    public static List<CompatibilityRule> getRules() {
        // Returns the live list, not a copy; a later loadConfig swaps in a new holder, so a list
        // kept from before still holds the old rules.
        return configData.rules;
    }

    private static class ConfigData {
        public List<String> _comment; // Instruction lines written into the config file
        public List<CompatibilityRule> rules = new ArrayList<>();
    }
}
