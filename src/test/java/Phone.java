/*
 * start is synchronized and launches the emulator only while SoundManager has no display, so all
 * test classes share one running MIDlet. It then polls every 50 ms, up to 200 times, until the
 * game loop canvas is shown.
 */
import iScreen.SoundManager;

import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts TA2_TD once in MicroEmulator's headless device, sharing the test's classes,
 * and reads the pixels of the images the tests draw on.
 */
public class Phone {
    public static synchronized TA2_TD start() throws Exception {
        if (SoundManager.display == null) {
            Headless.main(new String[] {"--usesystemclassloader", "--propertiesjad", "src/test/resources/test.jad", "TA2_TD"});
        }
        for (int i = 0; i < 200 && SoundManager.display.getCurrent() != TA2_TD.gameLoop; i++) {
            Thread.sleep(50);
        }
        return (TA2_TD) MIDletBridge.getCurrentMIDlet();
    }

    static int rgb(Image image, int x, int y) {
        int[] pixel = new int[1];
        image.getRGB(pixel, 0, 1, x, y, 1, 1);
        // The alpha byte is masked off so that colours compare as plain 0xRRGGBB values, as they
        // also do in count.
        return pixel[0] & 0xFFFFFF;
    }

    static int count(Image image, int x, int y, int w, int h, int color) {
        int[] pixels = new int[w * h];
        image.getRGB(pixels, 0, w, x, y, w, h);
        int n = 0;
        for (int i = 0; i < pixels.length; i++) {
            if ((pixels[i] & 0xFFFFFF) == color) {
                n++;
            }
        }
        return n;
    }
}
