/*
 * Runs the game through Launcher with layers and preset origins given as arguments, feeds clicks
 * on standard input and checks the printed screens and packets. Each test gets its own temporary
 * game folder.
 */
package com.galranix.originscompat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Launcher;

/** The stand-in game run through its launcher, so that Mixin weaves the mod's mixin. */
class GameTest {
    /**
     * Street_rat is offered before noble, so it shows first; the leading space lets it be
     * appended.
     */
    static final String BG = " --layer origins_backgrounds:background=origins_backgrounds_two:street_rat,origins_backgrounds:noble";
    /**
     * Blocked street_rat, with the rule message from the config file the game creates.
     */
    static final String STREET_RAT = "screen: layer origins_backgrounds:background, origin origins_backgrounds_two:street_rat\n"
        + "  text in red: Street Rat cannot be selected with Vampire.\n  button > (active)\n";
    /**
     * Origins' choose packets have no receiver on the channel, so sending one prints this line.
     */
    static final String SENT = "to SERVER: C2SChooseOrigin[layer=origins_backgrounds:background, origin=origins_backgrounds:noble]\n";
    static final String VAMPIRE = "to SERVER: C2SChooseOrigin[layer=origins:origin, origin=race:vampire]\n";

    @TempDir
    Path gameDir;

    /**
     * Error output joins the same buffer in order, and all streams are restored even if the game
     * throws; arguments split on single spaces.
     */
    String play(String input, String args) throws Exception {
        InputStream in = System.in;
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        System.setErr(System.out);
        System.setIn(new ByteArrayInputStream(input.getBytes()));
        try {
            Launcher.main(("--gameDir " + gameDir + args).split(" "));
        } finally {
            System.setOut(out);
            System.setErr(err);
            System.setIn(in);
        }
        return printed.toString();
    }

    @Test
    void ruleBlocksAfterEarlierChoiceAndAllChoicesAreSentAfterLastLayer() throws Exception {
        // Vampire is chosen; the empty skipped:layer never shows, so the background opens on
        // blocked street_rat, the inactive select reprints it, > moves to noble and the last
        // select closes the screens.
        String out = play("click origins.gui.select\nclick origins.gui.select\nclick >\nclick origins.gui.select\n",
            " --layer origins:origin=race:vampire,race:human --layer skipped:layer=" + BG);
        String blocked = STREET_RAT + "  button < Back (active)\n  button origins.gui.select (inactive)\n";
        assertTrue(out.contains("Loaded 1 compatibility rules.") && out.contains(blocked + blocked), out);
        assertTrue(Files.readString(gameDir.resolve("config/origins_compatibility_rules.json")).contains("CONFIGURATION GUIDE"));
        assertTrue(out.contains("origin origins_backgrounds:noble\n  button > (active)\n  button < Back (active)\n"
            + "  button origins.gui.select (active)\n"), out);
        assertTrue(out.contains(SENT) && out.contains(VAMPIRE) && out.endsWith("no screen is open\n"), out);
        // Three pieces mean exactly two packets; nothing is sent for the skipped layer.
        assertEquals(3, out.split("to SERVER").length, out);
    }

    @Test
    void currentOriginsFillConditionsAndAreSentWithRandomChoice() throws Exception {
        // With vampire preset, street_rat opens blocked and without Back; extra:class offers only
        // the random origin, sent as a random-choice packet beside the preset vampire.
        String out = play("click >\nclick origins.gui.select\nclick origins.gui.select\n",
            " --origin origins:origin=race:vampire" + BG + " --layer extra:class=random");
        assertTrue(out.contains(STREET_RAT + "  button origins.gui.select (inactive)\n"), out);
        assertTrue(out.contains(VAMPIRE) && out.contains("to SERVER: C2SChooseRandomOrigin[layer=extra:class]\n"), out);
    }

    @Test
    void backReopensEarlierLayerAndDropsItsChoice() throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/origins_compatibility_rules.json"), "{\"rules\": [{"
            + "\"target_layer\": \"origins:origin\", \"target_option\": \"race:vampire\", \"mode\": \"disable\", \"conditions\": "
            + "[{\"type\": \"selected_origin\", \"layer\": \"origins:origin\", \"value\": \"race:vampire\"}]}]}");
        // This rule blocks vampire once vampire is selected on origins:origin; after Back, select
        // there is active, so that choice was dropped.
        String out = play("click origins.gui.select\nclick origins.gui.select\nclick < Back\n",
            " --layer first:layer=first:one --layer origins:origin=race:vampire" + BG);
        assertTrue(out.endsWith("screen: layer origins:origin, origin race:vampire\n  button > (active)\n"
            + "  button < Back (active)\n  button origins.gui.select (active)\n"), out);
    }

    @Test
    void clearPacketSetsTheLayerToEmptyOnTheServer() throws Exception {
        // No layers, so no screen; only origins:origin becomes origins:empty, and the map keeps
        // insertion order.
        String out = play("clear origins:origin\n", " --origin origins:origin=race:vampire --origin bg:background=bg:noble");
        assertTrue(out.contains("origins synchronized: {origins:origin=origins:empty, bg:background=bg:noble}\n"), out);
    }
}
