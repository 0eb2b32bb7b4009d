/*
 * Static helpers that filter and forward sound commands to inherited routines, and wrap Graphics
 * drawing calls. sendCommand remembers a code sent with type 0 and value -1 in currentCode, so a
 * later call with code -1 resends it; enabled and silenced decide what reaches playOnChannel. Most
 * drawing helpers delegate directly, while fillTransparentRect and drawScaledRegion build ARGB
 * pixel arrays and draw them with drawRGB.
 */
import iScreen.SoundManager;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GraphicsUtil extends SoundManager {
    public static boolean enabled = true;
    public static boolean running = true;
    private static byte currentCode = -1;
    public static boolean silenced = true;
    private static Random random = new Random();
    public static int counter = 0;
    private static int frame = 0;
    
    public static void main(String[] args) {
        setResourceNames(args);
    }
    
    public static void init() {
        loadPlayers();
    }
    
    public static void sendCommand(byte type, byte code, int value) {
        // Codes up to 20 that are not multiples of 3 are dropped, including negatives other than
        // -1: code 4 or -2 returns here, while 6, 21 and -3 pass.
        if (code != -1 && code <= 20 && code % 3 != 0) {
            return;
        }
        // Code -1 resends the remembered code, or does nothing if none is stored.
        if (code == -1) {
            if (currentCode == -1) {
                return;
            }
            code = currentCode;
        } else if (type == 0) {
            if (value == -1) {
                currentCode = code;
            } else {
                currentCode = -1;
            }
        }
        if (!enabled) {
            return;
        }
        // Only type 0 gets through while silenced; other types return here.
        if (type != 0 && silenced) {
            return;
        }
        playOnChannel(type, code, value);
    }
    
    public static void sendByte(byte type) {
        stopChannel(type);
    }
    
    public static void sendValue(int value) {
        if (enabled) {
            vibrate(value);
        }
    }
    
    /**
     * The name gets a leading "/" and a ".png" suffix, so "bg" loads "/bg.png"; any failure
     * returns null, which callers must handle.
     */
    public static Image loadImage(String name) {
        Image image = null;
        try {
            image = Image.createImage("/" + name + ".png");
        } catch (Throwable t) {
            System.out.println("Load " + name + ".png error!!");
        }
        return image;
    }
    
    public static void process(int v) {
        setVolume(v);
    }
    
    public static void drawString(Graphics graphics, String s, int x, int y, int anchor) {
        graphics.drawString(s, x, y, anchor);
    }
    
    public static void drawRect(Graphics graphics, int x, int y, int width, int height) {
        graphics.drawRect(x, y, width, height);
    }
    
    public static void fillRect(Graphics graphics, int x, int y, int width, int height) {
        graphics.fillRect(x, y, width, height);
    }
    
    public static void fillArc(Graphics graphics, int x, int y, int width, int height, int startAngle, int arcAngle) {
        graphics.fillArc(x, y, width, height, startAngle, arcAngle);
    }
    
    public static void drawArc(Graphics graphics, int x, int y, int width, int height, int startAngle, int arcAngle) {
        graphics.drawArc(x, y, width, height, startAngle, arcAngle);
    }
    
    /**
     * Drawing happens with translation reset to zero, so the caller's translation is added to x
     * and y by hand and restored afterwards.
     */
    public static void fillTransparentRect(Graphics graphics, int color, int alpha, int x, int y, int width, int height) {
        int _tx = graphics.getTranslateX();
        int _ty = graphics.getTranslateY();
        graphics.translate(-_tx, -_ty);
        x = _tx + x;
        y = _ty + y;
        // Put the alpha value into the top byte of the ARGB color
        color += (alpha & 255) << 24;
        // One int per pixel is allocated on every call, so memory grows with the rectangle's area.
        int[] rgb = new int[width * height];
        for (int i = 0; i < rgb.length; i++) {
            rgb[i] = color;
        }
        graphics.drawRGB(rgb, 0, width, x, y, width, height, true);
        // Translating by the difference puts the translation back to its values from before the
        // call.
        graphics.translate(_tx - graphics.getTranslateX(), _ty - graphics.getTranslateY());
    }
    
    public static void drawLine(Graphics graphics, int x, int y, int x2, int y2) {
        graphics.drawLine(x, y, x2, y2);
    }
    
    public static void drawImage(Graphics graphics, Image img, int x, int y, int anchor) {
        try {
            graphics.drawImage(img, x, y, anchor);
        } catch (Throwable t) {
            System.out.println("drawImage error!!");
        }
    }
    
    /**
     * If the inherited drawRegion throws, the whole image is drawn at x_src, y_src with the given
     * anchor instead of the destination point.
     */
    public static final void drawRegion2(Graphics graphics, Image image, int x_src, int y_src, int width, int height, int transform, int x_dest, int y_dest, int anchor) {
        try {
            drawRegion(graphics, image, x_src, y_src, width, height, transform, x_dest, y_dest, anchor);
        } catch (Throwable t) {
            graphics.drawImage(image, x_src, y_src, anchor);
        }
    }
    
    public static void drawScaledRegion(Graphics g, Image image, int sx, int sy, int sWidth, int sHeight, int dx, int dy, int dWidth, int dHeight) {
        // The whole image is copied into src; if that copy fails, src stays all zeros and the
        // drawn pixels come out fully transparent.
        int imgWidth = image.getWidth();
        int imgHeight = image.getHeight();
        int[] src = new int[imgWidth * imgHeight];
        int[] dest = null;
        try {
            Image smallImg = Image.createImage(image);
            smallImg.getRGB(src, 0, imgWidth, 0, 0, imgWidth, imgHeight);
        } catch (Exception e) {
        }
        try {
            // Nearest-neighbour scaling of the source region into the destination size
            dest = new int[dWidth * dHeight];
            for (int i = 0; i < dHeight; i++) {
                for (int j = 0; j < dWidth; j++) {
                    // Each destination pixel samples the source by integer division. Scaling a
                    // 10x10 region to 20x20, destination (row 5, column 7) reads source row
                    // sy+5*10/20 = sy+2 and column sx+7*10/20 = sx+3.
                    dest[(i * dWidth) + j] = src[(((i * sHeight) / dHeight) + sy) * imgWidth + ((j * sWidth) / dWidth) + sx];
                }
            }
            // If the destination buffer cannot be allocated, the OutOfMemoryError is caught and
            // nothing is drawn.
            g.drawRGB(dest, 0, dWidth, dx, dy, dWidth, dHeight, true);
        } catch (OutOfMemoryError e2) {
        }
    }
    
    public static void setClip(Graphics graphics, int x, int y, int width, int height) {
        graphics.setClip(x, y, width, height);
    }
}
