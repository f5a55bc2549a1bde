package com.galranix.originscompat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galranix.originscompat.config.CompatibilityRule;
import com.galranix.originscompat.config.ConfigLoader;
import com.galranix.originscompat.logic.CompatibilityService;
import com.galranix.originscompat.logic.SelectionState;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.fml.loading.FMLPaths;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The config file and the rule checks, through the mod's own classes in this class loader. */
class ConfigAndRulesTest {
    @TempDir
    static Path gameDir;
    static Path file;

    @BeforeAll
    static void pointConfigAtTempDir() {
        FMLPaths.gameDir = gameDir;
        file = gameDir.resolve("config/origins_compatibility_rules.json");
    }

    @Test
    void missingFileIsWrittenWithGuideAndSampleRuleThenRead() throws IOException {
        Files.deleteIfExists(file);
        ConfigLoader.loadConfig();
        String text = Files.readString(file);
        assertTrue(text.contains("CONFIGURATION GUIDE"), text);
        assertEquals(List.of("vampire_street_rat_block"), ids());
    }

    @Test
    void editedMalformedAndEmptyFiles() throws IOException {
        Files.createDirectories(file.getParent());
        Files.writeString(file, "{\"rules\": [{\"id\": \"a\"}, {\"id\": \"b\"}]}");
        ConfigLoader.loadConfig();
        assertEquals(List.of("a", "b"), ids());

        Files.writeString(file, "{\"rules\": [");
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            ConfigLoader.loadConfig();
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString().contains("Failed to load Origins Compatibility Rules!"), log.toString());
        assertEquals(List.of("a", "b"), ids());

        Files.writeString(file, "");
        ConfigLoader.loadConfig();
        assertEquals(List.of(), ids());
    }

    @Test
    void ruleBlocksItsTargetOnlyWhenDisableAndAllSelectedOriginConditionsHold() {
        SelectionState.clear();
        SelectionState.setSelection("origins:origin", "race:vampire");
        CompatibilityRule.Condition vampire = condition("selected_origin", "origins:origin", "race:vampire");

        useRule("disable", List.of(vampire));
        CompatibilityService.RuleResult result = check("bg:street_rat");
        assertFalse(result.isAllowed);
        assertEquals("blocked", result.message);
        assertTrue(check("bg:noble").isAllowed);

        useRule("disable", List.of(vampire, condition("selected_origin", "origins:class", "class:rogue")));
        assertTrue(check("bg:street_rat").isAllowed);

        useRule("disable", null);
        assertFalse(check("bg:street_rat").isAllowed);

        useRule("disable", List.of(condition("has_advancement", "origins:origin", "race:human")));
        assertFalse(check("bg:street_rat").isAllowed);

        useRule("warn", List.of(vampire));
        assertTrue(check("bg:street_rat").isAllowed);
    }

    private static List<String> ids() {
        List<String> ids = new ArrayList<>();
        ConfigLoader.getRules().forEach(rule -> ids.add(rule.id));
        return ids;
    }

    private static CompatibilityRule.Condition condition(String type, String layer, String value) {
        CompatibilityRule.Condition condition = new CompatibilityRule.Condition();
        condition.type = type;
        condition.layer = layer;
        condition.value = value;
        return condition;
    }

    private static void useRule(String mode, List<CompatibilityRule.Condition> conditions) {
        CompatibilityRule rule = new CompatibilityRule();
        rule.target_layer = "origins_backgrounds:background";
        rule.target_option = "bg:street_rat";
        rule.mode = mode;
        rule.message = "blocked";
        rule.conditions = conditions;
        ConfigLoader.getRules().clear();
        ConfigLoader.getRules().add(rule);
    }

    private static CompatibilityService.RuleResult check(String option) {
        return CompatibilityService.checkOption("origins_backgrounds:background", option);
    }
}
