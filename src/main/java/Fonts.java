/*
 * Shares one small plain system font and metrics derived from it, so all text layout measures the
 * same face.
 */
import javax.microedition.lcdui.Font;

public interface Fonts {
    public static final Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public static final int textOffset = font.getHeight() + 2;
    public static final int fontHeight = font.getHeight();
    public static final int cjkCharWidth = font.stringWidth("字");
}
