/*
 * Checks GraphicsUtil's drawing helpers against actual pixels. Each test draws on a mutable image
 * of the headless phone, or on a Graphics that records drawRGB, and reads the colours back through
 * Phone. The 3 x 2 tile has a distinct colour in each pixel, so a colour read back shows which
 * source pixel landed where.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import org.junit.BeforeClass;
import org.junit.Test;

public class DrawingTest {
    private static final int RED = 0xFF0000, GREEN = 0x00FF00, BLUE = 0x0000FF, WHITE = 0xFFFFFF, BLACK = 0;
    // tile.png, 3 x 2: red green blue / white black yellow
    private static Image tile;

    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
        tile = GraphicsUtil.loadImage("tile");
    }

    @Test
    public void loadImageReturnsTheResourceOrNull() {
        assertEquals(3, tile.getWidth());
        assertEquals(2, tile.getHeight());
        // loadImage reports a missing resource on standard output. That stream is captured here
        // and restored in finally, even when the assertion fails.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            assertNull(GraphicsUtil.loadImage("missing"));
        } finally {
            System.setOut(out);
        }
        assertEquals("Load missing.png error!!", printed.toString().trim());
    }

    @Test
    public void wrappersDrawAtTheCoordinatesGiven() {
        Image image = Image.createImage(60, 40);
        Graphics g = image.getGraphics();
        g.setColor(RED);
        GraphicsUtil.fillRect(g, 2, 2, 3, 3);
        GraphicsUtil.drawRect(g, 10, 2, 4, 4);
        GraphicsUtil.drawLine(g, 20, 2, 25, 2);
        GraphicsUtil.fillArc(g, 30, 2, 6, 6, 0, 360);
        GraphicsUtil.drawArc(g, 40, 2, 6, 6, 0, 360);
        GraphicsUtil.drawString(g, "W", 2, 20, Graphics.TOP | Graphics.LEFT);
        GraphicsUtil.drawImage(g, tile, 20, 20, Graphics.TOP | Graphics.LEFT);
        GraphicsUtil.drawRegion2(g, tile, 0, 0, 3, 2, Sprite.TRANS_MIRROR, 30, 20, Graphics.TOP | Graphics.LEFT);
        GraphicsUtil.setClip(g, 50, 20, 2, 2);
        GraphicsUtil.fillRect(g, 48, 18, 6, 6);

        // Mutable images start white, so white marks an untouched pixel: the fill spans 2 to 4,
        // the outline reaches 14 around an empty inside, and the line includes its end point 25.
        assertEquals(RED, Phone.rgb(image, 4, 4));
        assertEquals(WHITE, Phone.rgb(image, 5, 5));
        assertEquals(RED, Phone.rgb(image, 14, 6));
        assertEquals(WHITE, Phone.rgb(image, 12, 4));
        assertEquals(RED, Phone.rgb(image, 25, 2));
        assertEquals(RED, Phone.rgb(image, 33, 5));
        assertEquals(WHITE, Phone.rgb(image, 43, 5));
        assertEquals(RED, Phone.rgb(image, 40, 5));
        assertTrue(Phone.count(image, 0, 18, 16, 20, RED) > 0);
        assertEquals(GREEN, Phone.rgb(image, 21, 20));
        assertEquals(BLACK, Phone.rgb(image, 21, 21));
        // TRANS_MIRROR flips the tile horizontally, so its blue right column lands at x 30 and its
        // red left column at 32.
        assertEquals(BLUE, Phone.rgb(image, 30, 20));
        assertEquals(RED, Phone.rgb(image, 32, 20));
        // The clip limits the 6 x 6 fill to the 2 x 2 square at (50, 20), which gives exactly 4
        // red pixels in this area.
        assertEquals(4, Phone.count(image, 44, 16, 16, 10, RED));
        assertEquals(RED, Phone.rgb(image, 50, 20));
    }

    @Test
    public void transparentRectFillsTheTranslatedRectangleWithAlpha() {
        // The host's mutable images have no alpha channel: this Graphics keeps what drawRGB is given
        final int[] drawn = new int[6];
        Graphics g = new Graphics() {
            public void drawRGB(int[] rgb, int offset, int scanlength, int x, int y, int width, int height, boolean processAlpha) {
                drawn[0] = rgb[offset];
                drawn[1] = rgb[offset + rgb.length - 1];
                drawn[2] = x;
                drawn[3] = y;
                drawn[4] = width;
                drawn[5] = height;
                assertEquals(0, getTranslateX());
            }
        };
        // Under translation (5, 6), drawRGB must get the rectangle at (1 + 5, 1 + 6) with the
        // translation at zero, and the translation must be back afterwards. Alpha 128 becomes the
        // top byte 0x80 over red.
        g.translate(5, 6);
        GraphicsUtil.fillTransparentRect(g, RED, 128, 1, 1, 2, 3);
        assertArrayEquals(new int[] {0x80FF0000, 0x80FF0000, 6, 7, 2, 3}, drawn);
        assertEquals(5, g.getTranslateX());
        assertEquals(6, g.getTranslateY());
    }

    @Test
    public void scaledRegionUsesTheNearestSourcePixel() {
        Image image = Image.createImage(20, 20);
        // Source pixels (1, 0) and (2, 0), green and blue, are stretched to 4 x 3 at (4, 4), so
        // each covers 2 columns and 3 rows. The pixels (8, 4) and (4, 7) fall outside and stay
        // white.
        GraphicsUtil.drawScaledRegion(image.getGraphics(), tile, 1, 0, 2, 1, 4, 4, 4, 3);
        assertEquals(GREEN, Phone.rgb(image, 4, 4));
        assertEquals(GREEN, Phone.rgb(image, 5, 6));
        assertEquals(BLUE, Phone.rgb(image, 6, 4));
        assertEquals(BLUE, Phone.rgb(image, 7, 6));
        assertEquals(WHITE, Phone.rgb(image, 8, 4));
        assertEquals(WHITE, Phone.rgb(image, 4, 7));
    }
}
