/*
 * Decides whether one option on one layer may be chosen by matching it against the loaded rules
 * and the layer selections recorded so far in SelectionState.
 */
package com.galranix.originscompat.logic;

import com.galranix.originscompat.config.CompatibilityRule;
import com.galranix.originscompat.config.ConfigLoader;

public class CompatibilityService {

    public static class RuleResult {
        public final boolean isAllowed;
        public final String message;

        public RuleResult(boolean isAllowed, String message) {
            this.isAllowed = isAllowed;
            this.message = message;
        }
    }

    /**
     * Returns the first matching "disable" rule whose conditions all hold; otherwise allowed with
     * a null message.
     */
    public static RuleResult checkOption(String targetLayer, String targetOption) {
        for (CompatibilityRule rule : ConfigLoader.getRules()) {
            // Rules are scanned in list order and the first applicable disable rule wins; a
            // matching rule whose mode is not disable (case ignored) is passed over, and later
            // rules are still checked.
            if (targetLayer.equals(rule.target_layer) && targetOption.equals(rule.target_option)) {
                
                // Check if all conditions for this rule are met
                boolean allConditionsMet = true;
                if (rule.conditions != null) {
                    for (CompatibilityRule.Condition cond : rule.conditions) {
                        // Only selected_origin conditions can fail; other types are skipped, and a
                        // null or empty list makes the rule apply unconditionally. With the sample
                        // rule, race:vampire recorded on origins:origin blocks street_rat.
                        if ("selected_origin".equals(cond.type)) {
                            String selectedInLayer = SelectionState.getSelection(cond.layer);
                            if (selectedInLayer == null || !selectedInLayer.equals(cond.value)) {
                                allConditionsMet = false;
                                break;
                            }
                        }
                    }
                }

                if (allConditionsMet && "disable".equalsIgnoreCase(rule.mode)) {
                    return new RuleResult(false, rule.message);
                }
            }
        }
        return new RuleResult(true, null);
    }
}
