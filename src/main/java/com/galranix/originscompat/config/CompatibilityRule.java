/*
 * Plain fields that Gson fills from the rules file: which layer option a rule targets, and the
 * layer selections that trigger it.
 */
package com.galranix.originscompat.config;

import java.util.List;

public class CompatibilityRule {
    public String id;
    public String target_layer;
    public String target_option;
    public String mode;
    public String message;
    public List<Condition> conditions;

    public static class Condition {
        public String type;
        public String layer;
        public String value;
    }
}
