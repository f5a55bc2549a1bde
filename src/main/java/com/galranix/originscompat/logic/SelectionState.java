/*
 * Holds one chosen origin id per layer id in a static map, which the origin screen writes and the
 * compatibility check reads.
 */
package com.galranix.originscompat.logic;

import java.util.HashMap;
import java.util.Map;

public class SelectionState {
    private static final Map<String, String> currentSelections = new HashMap<>();

    public static void setSelection(String layerId, String originId) {
        currentSelections.put(layerId, originId);
    }

    public static String getSelection(String layerId) {
        return currentSelections.get(layerId);
    }

    public static void clear() {
        currentSelections.clear();
    }
    
    public static void removeSelection(String layerId) {
        currentSelections.remove(layerId);
    }
    
    public static Map<String, String> getAllSelections() {
        // Returns the backing map itself, so changes made through the other methods show up in it.
        return currentSelections;
    }
}
