/*
 * Generates random color strings in a chosen notation: hex, rgb, rgba, hsl or a color name. The
 * channel values are built directly from FAKER's random source. fromProto leaves type null when
 * the proto has none, and sets NAME when the name does not match. Both of those cases end at
 * color.name().
 */
package hope.common.mock.pulse.rules;

import hope.common.mock.pulse.Constant;
import hope.common.mock.pulse.Pulsar;
import hope.common.service.rule.Rule;

import net.datafaker.providers.base.Color;

/**
 * 示例:
 * <code>
 * {
 * "type":"", // 可选参数{hex,rgb,rgba,hsl,name} 默认name
 * }
 * </code>
 */
public class ColorRule implements Rule<ColorRule>, Pulsar<String>, Constant {
    public static final String NAME = "color";
    protected Type type;

    public static ColorRule fromProto(hope.common.proto.mock.ColorRule colorRule) {
        ColorRule rule = new ColorRule();
        if (colorRule.getType() != null) {
            try {
                rule.setType(Type.valueOf(colorRule.getType().name()));
            } catch (Throwable throwable) {
                rule.setType(Type.NAME);
            }
        }
        return rule;
    }

    @Override
    public String next() {
        Color color = FAKER.color();
        if (type != null) {
            switch (type) {
                case HEX:
                    return color.hex(true);
                case RGB: {
                    // Each channel is drawn separately from 0 to 255, for example "rgb(12,200,7)".
                    return "rgb(" + FAKER.random().nextInt(0, 255)
                            + "," + FAKER.random().nextInt(0, 255)
                            + "," + FAKER.random().nextInt(0, 255) + ")";
                }
                case RGBA: {
                    // The alpha is "0." followed by a two-digit draw from 10 to 99, so it lies
                    // between 0.10 and 0.99; a draw of 42 gives ",0.42)".
                    return "rgba(" + FAKER.random().nextInt(0, 255)
                            + "," + FAKER.random().nextInt(0, 255)
                            + "," + FAKER.random().nextInt(0, 255)
                            + ",0." + FAKER.random().nextInt(10, 99) + ")";
                }
                case HSL: {
                    // Hue is drawn from 0 to 359, and saturation and lightness from 0 to 100 as
                    // percentages, for example "hsl(210,50%,40%)".
                    return "hsl(" + FAKER.random().nextInt(0, 359)
                            + "," + FAKER.random().nextInt(0, 100)
                            + "%," + FAKER.random().nextInt(0, 100) + "%)";
                }
                // NAME reaches this break and, like a null type, returns the faker's color name.
                default:
                    break;
            }
        }
        return color.name();
    }


    public Type getType() {
        return type;
    }

    public ColorRule setType(Type type) {
        this.type = type;
        return this;
    }


    @Override
    public String name() {
        return NAME;
    }

    public enum Type {
        HEX, RGB, RGBA, HSL, NAME
    }

}
