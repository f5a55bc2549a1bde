/*
 * Tests the rule loader on files written into a temporary game folder, and the rule check on
 * single rules built in code. Both act on ConfigLoader's static rule list, so each test sets the
 * list before asserting.
 */
package com.galranix.originscompat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galranix.originscompat.config.CompatibilityRule;
import com.galranix.originscompat.config.ConfigLoader;
import com.galranix.originscompat.logic.CompatibilityService;
import com.galranix.originscompat.logic.SelectionState;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraftforge.fml.loading.FMLPaths;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The config file and the rule checks; GameTest covers the default file. */
class ConfigAndRulesTest {
    @TempDir
    static Path gameDir;
    static Path file;

    @BeforeAll
    static void pointConfigAtTempDir() {
        // Static, and the config folder is resolved from it, so it must be set before any
        // loadConfig call.
        FMLPaths.gameDir = gameDir;
        file = gameDir.resolve("config/origins_compatibility_rules.json");
    }

    static List<String> ids() {
        return ConfigLoader.getRules().stream().map(rule -> rule.id).toList();
    }

    @Test
    void editedMalformedAndEmptyFiles() throws Exception {
        Files.createDirectories(file.getParent());
        Files.writeString(file, "{\"rules\": [{\"id\": \"a\"}, {\"id\": \"b\"}]}");
        ConfigLoader.loadConfig();
        assertEquals(List.of("a", "b"), ids());
        assertTrue(CompatibilityService.checkOption("origins:origin", "race:human").isAllowed);

        Files.writeString(file, "{\"rules\": [");
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Parse failures are reported on standard error, captured here and restored before
        // asserting.
        System.setErr(new PrintStream(log, true));
        ConfigLoader.loadConfig();
        System.setErr(err);
        assertTrue(log.toString().contains("Failed to load Origins Compatibility Rules!"), log.toString());
        // A truncated file keeps the rules from the last good load instead of emptying the list.
        assertEquals(List.of("a", "b"), ids());

        // An empty file, unlike truncated JSON, replaces the list with no rules.
        Files.writeString(file, "");
        ConfigLoader.loadConfig();
        assertEquals(List.of(), ids());
    }

    /**
     * Replaces the whole rule list with one rule on bg:street_rat and checks that option; no
     * conditions are stored as null.
     */
    static CompatibilityService.RuleResult checkWith(String mode, CompatibilityRule.Condition... conditions) {
        CompatibilityRule rule = new CompatibilityRule();
        rule.target_layer = "origins_backgrounds:background";
        rule.target_option = "bg:street_rat";
        rule.mode = mode;
        rule.message = "blocked";
        rule.conditions = conditions.length == 0 ? null : List.of(conditions);
        ConfigLoader.getRules().clear();
        ConfigLoader.getRules().add(rule);
        return CompatibilityService.checkOption(rule.target_layer, rule.target_option);
    }

    static CompatibilityRule.Condition condition(String type, String layer) {
        CompatibilityRule.Condition condition = new CompatibilityRule.Condition();
        condition.type = type;
        condition.layer = layer;
        condition.value = "race:vampire";
        return condition;
    }

    @Test
    void ruleBlocksOnlyInDisableModeWhenAllSelectedOriginConditionsHold() {
        // Selections are static, so they are cleared before vampire is chosen on origins:origin.
        SelectionState.clear();
        SelectionState.setSelection("origins:origin", "race:vampire");
        CompatibilityRule.Condition met = condition("selected_origin", "origins:origin");

        CompatibilityService.RuleResult result = checkWith("disable", met);
        assertFalse(result.isAllowed);
        assertEquals("blocked", result.message);
        // Adding an unmet condition, vampire on origins:class, lets the option through, so every
        // condition must hold.
        assertTrue(checkWith("disable", met, condition("selected_origin", "origins:class")).isAllowed);
        // A disable rule with null conditions blocks unconditionally.
        assertFalse(checkWith("disable").isAllowed);
        // A has_advancement condition still leaves the option blocked, even on a layer with
        // nothing selected.
        assertFalse(checkWith("disable", condition("has_advancement", "origins:class")).isAllowed);
        // Warn mode allows the option even when its condition holds.
        assertTrue(checkWith("warn", met).isAllowed);
    }
}
