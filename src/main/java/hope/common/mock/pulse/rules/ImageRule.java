/*
 * Builds placeholder-image URLs on dummyimage.com from the width, height, colours, format and
 * caption. Nothing in it is random, so the same settings always give the same URL. fromProto
 * copies all six fields from the protobuf message through UnPackBuilder.reAssign. The setters for
 * width, height, background colour and text return void, while the rest return this for chaining.
 */
package hope.common.mock.pulse.rules;

import hope.common.mock.pulse.Constant;
import hope.common.mock.pulse.Pulsar;
import hope.common.service.rule.Rule;

/**
 * 示例:
 * <code>
 * {
 * "width": 100, // 可选参数
 * "height": 200, // 可选参数
 * "backgroundHexColor": "00AABB", // 可选参数
 * "foregroundHexColor": "00AABB", // 可选参数
 * "text": "999", // 可选参数
 * "format": "gif" // 可选参数
 * }
 * </code>
 */
public class ImageRule implements Rule<ImageRule>, Pulsar<String>, Constant {
    public static final String NAME = "image";
    protected Integer width;
    protected Integer height;
    protected String backgroundHexColor;
    protected String foregroundHexColor;
    protected String format;
    protected String text;


    public static ImageRule fromProto(final hope.common.proto.mock.ImageRule imageRule) {
        ImageRule rule = new ImageRule();
        // Each reAssign pairs a proto getter with the setter of the same field, whether or not
        // that setter returns the rule.
        UnPackBuilder.reAssign(imageRule::getWidth,rule::setWidth);
        UnPackBuilder.reAssign(imageRule::getHeight,rule::setHeight);
        UnPackBuilder.reAssign(imageRule::getBackgroundHexColor,rule::setBackgroundHexColor);
        UnPackBuilder.reAssign(imageRule::getForegroundHexColor,rule::setForegroundHexColor);
        UnPackBuilder.reAssign(imageRule::getText,rule::setText);
        UnPackBuilder.reAssign(imageRule::getFormat,rule::setFormat);
        return rule;
    }


    @Override
    public String next() {
        int imageWidth = width == null ? 200 : width;
        int imageHeight = height == null ? 100 : height;
        StringBuilder sb = new StringBuilder();
        sb.append("http://dummyimage.com/").append(imageWidth).append("x").append(imageHeight);
        // 背景颜色
        if (backgroundHexColor != null) {
            // A leading "#" is stripped, because inside a URL it would start a fragment and cut
            // off the rest of the path.
            if (backgroundHexColor.startsWith("#")) {
                sb.append("/").append(backgroundHexColor.substring(1));
            } else {
                sb.append("/").append(backgroundHexColor);
            }
        }
        if (foregroundHexColor != null) {
            // The foreground is appended after the background, so the path segments are
            // order-sensitive; with only a foreground set, it takes the first colour slot.
            if (foregroundHexColor.startsWith("#")) {
                sb.append("/").append(foregroundHexColor.substring(1));
            } else {
                sb.append("/").append(foregroundHexColor);
            }
        }
        if (format != null) {
            // The format is appended to the last path segment as an extension, for example
            // "/00AABB.gif".
            sb.append(".").append(format);
        }
        if (text != null) {
            sb.append("&text=").append(text);
        }
        return sb.toString();
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public String getBackgroundHexColor() {
        return backgroundHexColor;
    }

    public void setBackgroundHexColor(String backgroundHexColor) {
        this.backgroundHexColor = backgroundHexColor;
    }

    public String getForegroundHexColor() {
        return foregroundHexColor;
    }

    public ImageRule setForegroundHexColor(String foregroundHexColor) {
        this.foregroundHexColor = foregroundHexColor;
        return this;
    }

    public String getFormat() {
        return format;
    }

    public ImageRule setFormat(String format) {
        this.format = format;
        return this;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String name() {
        return NAME;
    }

}
