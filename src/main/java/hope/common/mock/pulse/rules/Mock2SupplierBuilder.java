/*
 * Turns a Mock description into a Supplier of mock values. toSupplier checks an array rule, then a
 * map rule, then a nature, then the single-type rules, and returns at the first that applies.
 * Array and map rules wrap their element, key or value suppliers in ArrayPulsarFactory or
 * MapPulsarFactory; those suppliers are built by the same nature-then-single-rule lookup.
 * allSingleRulesMapping converts the first present proto rule into its local Pulsar, and mapNature
 * converts a proto nature through the local Nature enum. Where nothing can be built,
 * Pulsar.DUMMY_STRING_PULSAR is used instead, so toSupplier returns a non-null result on every
 * path.
 */
package hope.common.mock.pulse.rules;

import hope.common.mock.contract.wire.impl.ArrayPulsarFactory;
import hope.common.mock.contract.wire.impl.MapPulsarFactory;
import hope.common.mock.pulse.Pulsar;
import hope.common.mock.pulse.nature.NatureMapperHelper;
import hope.common.proto.mock.Mock;

import java.util.function.Supplier;

public abstract class Mock2SupplierBuilder {
    /**
     * Tries the nine rule kinds in a fixed order and converts only the first whose supplier yields
     * non-null. For example, when both a number rule and a string rule are present, the result is
     * a NumberRule and the string rule is ignored. Each matching supplier is called twice, once
     * for the check and once for the conversion. Returns null when all nine are absent, and
     * callers replace that with the dummy string pulsar.
     */
    public static Pulsar allSingleRulesMapping(
            final Supplier<hope.common.proto.mock.NumberRule> numberRuleSupplier,
            final Supplier<hope.common.proto.mock.StringRule> stringRuleSupplier,
            final Supplier<hope.common.proto.mock.ChineseRule> chineseRuleSupplier,
            final Supplier<hope.common.proto.mock.ChinaAddressRule> chinaAddressRuleSupplier,
            final Supplier<hope.common.proto.mock.ChineseNameRule> chineseNameRuleSupplier,
            final Supplier<hope.common.proto.mock.BoolRule> boolRuleSupplier,
            final Supplier<hope.common.proto.mock.ColorRule> colorRuleSupplier,
            final Supplier<hope.common.proto.mock.DateRule> dateRuleSupplier,
            final Supplier<hope.common.proto.mock.ImageRule> imageRuleSupplier
    ) {
        if (numberRuleSupplier.get() != null) {
            return NumberRule.fromProto(numberRuleSupplier.get());
        }
        if (stringRuleSupplier.get() != null) {
            return StringRule.fromProto(stringRuleSupplier.get());
        }
        if (chineseRuleSupplier.get() != null) {
            return ChineseRule.fromProto(chineseRuleSupplier.get());
        }
        if (chinaAddressRuleSupplier.get() != null) {
            return ChinaAddressRule.fromProto(chinaAddressRuleSupplier.get());
        }
        if (chineseNameRuleSupplier.get() != null) {
            return ChineseNameRule.fromProto(chineseNameRuleSupplier.get());
        }
        if (boolRuleSupplier.get() != null) {
            return BoolRule.fromProto(boolRuleSupplier.get());
        }
        if (colorRuleSupplier.get() != null) {
            return ColorRule.fromProto(colorRuleSupplier.get());
        }
        if (dateRuleSupplier.get() != null) {
            return DateRule.fromProto(dateRuleSupplier.get());
        }
        if (imageRuleSupplier.get() != null) {
            return ImageRule.fromProto(imageRuleSupplier.get());
        }
        return null;
    }

    /**
     * Once a higher-priority setting on the Mock applies, lower ones are not consulted. The one
     * exception is a nature that fails to map, which falls through to the single rules.
     */
    public static Supplier toSupplier(final Mock mock) {
        // deal with ARRAY RULE
        if (mock.getArrayRule() != null) {
            var arrayRule = mock.getArrayRule();
            Supplier supplier;
            // Inside an array rule a nature takes priority over the element's single rules. If
            // mapNature returns null here, the single rules are not tried and the element supplier
            // becomes the dummy string pulsar.
            if (arrayRule.getNature() != null) {
                supplier = mapNature(arrayRule.getNature());
            } else {
                supplier = allSingleRulesMapping(
                        arrayRule::getNumberRule,
                        arrayRule::getStringRule,
                        arrayRule::getChineseRule,
                        arrayRule::getChinaAddressRule,
                        arrayRule::getChineseNameRule,
                        arrayRule::getBoolRule,
                        arrayRule::getColorRule,
                        arrayRule::getDateRule,
                        arrayRule::getImageRule
                );
            }
            var factory = new ArrayPulsarFactory(supplier == null ? Pulsar.DUMMY_STRING_PULSAR : supplier);
            // Max and min are copied only when present, so unset bounds leave the factory's values
            // untouched.
            UnPackBuilder.reAssign(arrayRule::getMax, factory::setMax);
            UnPackBuilder.reAssign(arrayRule::getMin, factory::setMin);
            return factory;
        }

        // deal with Map Rule
        if (mock.getMapRule() != null) {
            var mapRule = mock.getMapRule();
            Supplier keySupplier;
            // Key and value are resolved independently, so a key nature can be paired with a value
            // number rule, giving keys from the nature mapping and numeric values.
            if (mapRule.getKeyNature() != null) {
                keySupplier = mapNature(mapRule.getKeyNature());
            } else {
                keySupplier = allSingleRulesMapping(
                        mapRule::getKeyNumberRule,
                        mapRule::getKeyStringRule,
                        mapRule::getKeyChineseRule,
                        mapRule::getKeyChinaAddressRule,
                        mapRule::getKeyChineseNameRule,
                        mapRule::getKeyBoolRule,
                        mapRule::getKeyColorRule,
                        mapRule::getKeyDateRule,
                        mapRule::getKeyImageRule
                );
            }

            Supplier valueSupplier;
            if (mapRule.getValNature() != null) {
                valueSupplier = mapNature(mapRule.getValNature());
            } else {
                valueSupplier = allSingleRulesMapping(
                        mapRule::getValNumberRule,
                        mapRule::getValStringRule,
                        mapRule::getValChineseRule,
                        mapRule::getValChinaAddressRule,
                        mapRule::getValChineseNameRule,
                        mapRule::getValBoolRule,
                        mapRule::getValColorRule,
                        mapRule::getValDateRule,
                        mapRule::getValImageRule
                );
            }

            // Each side falls back to the dummy string pulsar on its own, so a valid key supplier
            // is kept even when the value supplier is null.
            var res = new MapPulsarFactory(keySupplier == null ? Pulsar.DUMMY_STRING_PULSAR : keySupplier,
                    valueSupplier == null ? Pulsar.DUMMY_STRING_PULSAR : valueSupplier
            );
            UnPackBuilder.reAssign(mapRule::getMax, res::setMax);
            UnPackBuilder.reAssign(mapRule::getMin, res::setMin);
            return res;
        }

        // deal with NATURE
        if (mock.getNature() != null) {
            var supplier = mapNature(mock.getNature());
            // An unmappable nature is not final here: control continues to the single rules, so a
            // Mock with an unknown nature and a string rule yields a StringRule.
            if (supplier != null) {
                return supplier;
            }
        }

        // deal with Single Data Types
        var singleSupplier = allSingleRulesMapping(
                mock::getNumberRule,
                mock::getStringRule,
                mock::getChineseRule,
                mock::getChinaAddressRule,
                mock::getChineseNameRule,
                mock::getBoolRule,
                mock::getColorRule,
                mock::getDateRule,
                mock::getImageRule
        );
        return singleSupplier == null ? Pulsar.DUMMY_STRING_PULSAR : singleSupplier;
    }

    /**
     * Matches the proto enum to the local Nature by constant name. A name without a local
     * counterpart makes valueOf throw, and any throwable from that or from NatureMapperHelper.map
     * becomes null. Every caller here checks the nature for null first.
     */
    static Supplier mapNature(final hope.common.proto.mock.Nature nature) {
        try {
            return NatureMapperHelper.map(Nature.valueOf(nature.name()));
        } catch (Throwable e) {
            return null;
        }
    }
}
