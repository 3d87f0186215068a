/*
 * Holds the nature chosen under the key "nature"; fromMap parses it from a raw map and leaves it
 * null when the key is missing or blank.
 */
package hope.common.mock.pulse.rules;

import hope.common.service.rule.Rule;

import java.util.Map;

public class NatureRule implements Rule<NatureRule> {
    public final static String NAME = "nature";

    protected Nature nature;

    /**
     * builds a rule from its raw map representation
     *
     * @param json raw representation
     * @return NatureRule formalized representation
     */

    public static NatureRule fromMap(final Map json) {
        NatureRule rule = new NatureRule();
        UnPackBuilder.unPack(json, NAME, (UnPack<String>) p -> {
            try {
                // An unknown name makes valueOf throw; the catch swallows it and the rule is still
                // returned with a null nature.
                rule.setNature(Nature.valueOf(p));
            } catch (Throwable ignored) {
            }
        });
        return rule;
    }

    @Override
    public String name() {
        return NAME;
    }

    public Nature getNature() {
        return nature;
    }

    public NatureRule setNature(Nature nature) {
        this.nature = nature;
        return this;
    }
}
