// Stand-in for the maker's mock rule message (hope.common.proto), written from this library's callers.
package hope.common.proto.mock;

public class ImageRule {

    private Integer width;

    private Integer height;

    private String backgroundHexColor;

    private String foregroundHexColor;

    private String text;

    private String format;

    public Integer getWidth() {
        return width;
    }

    public Integer getHeight() {
        return height;
    }

    public String getBackgroundHexColor() {
        return backgroundHexColor;
    }

    public String getForegroundHexColor() {
        return foregroundHexColor;
    }

    public String getText() {
        return text;
    }

    public String getFormat() {
        return format;
    }
}
