/*
 * Checks the state that the headless start leaves behind and the soft-key bar drawn by
 * TA2_TD.paintSoftKeys. Both tests share the one MIDlet from Phone.start, so the second test
 * restores the canvas fields it changes.
 */
import static org.junit.Assert.*;

import iScreen.SoundManager;
import iScreen.SoftKey.SoftKeyMidlet;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.DeviceFactory;

public class StartTest {
    private static final int BLUE = 0x0000FF, WHITE = 0xFFFFFF, BLACK = 0;

    @Test
    public void startReadsTheDescriptorAndShowsTheGameLoop() throws Exception {
        TA2_TD midlet = Phone.start();
        // Text mode 2 and both flags are expected from the descriptor that Phone.start passes to
        // the emulator.
        assertEquals(2, SoftKeyMidlet.textMode);
        assertTrue(SoftKeyMidlet.debugMode);
        assertTrue(SoftKeyMidlet.networkEnabled);
        assertEquals(TA2_TD.class, SoundManager.midletClass);
        assertSame(Display.getDisplay(midlet), SoundManager.display);
        assertSame(TA2_TD.gameLoop, SoundManager.display.getCurrent());
        DeviceDisplay device = DeviceFactory.getDevice().getDeviceDisplay();
        // The canvas records the device's full screen size, not an area reduced by the soft-key
        // bar.
        assertEquals(device.getFullWidth(), GameLoop.screenWidth);
        assertEquals(device.getFullHeight(), GameLoop.screenHeight);
    }

    @Test
    public void softKeysDrawTheBarAndTheLabels() throws Exception {
        TA2_TD midlet = Phone.start();
        GameLoop loop = TA2_TD.gameLoop;
        int w = GameLoop.screenWidth, h = GameLoop.screenHeight, bar = loop.softKeyHeight;
        SoftKeyMidlet.setLabel(0, "Menu");
        SoftKeyMidlet.setLabel(1, null);
        try {
            Image image = paint(midlet);
            // The bar is filled with the colour set before the call, blue, and the row just above
            // it stays white. Only the left half, which has the Menu label, gets white text,
            // because label 1 is null.
            assertEquals(BLUE, Phone.rgb(image, w / 2, h - 1));
            assertEquals(WHITE, Phone.rgb(image, w / 2, h - bar - 1));
            assertTrue(Phone.count(image, 0, h - bar, w / 2, bar, WHITE) > 0);
            assertEquals(0, Phone.count(image, w / 2, h - bar, w / 2, bar, WHITE));

            loop.colorMode = 3;
            assertTrue(Phone.count(paint(midlet), 0, h - bar, w / 2, bar, BLACK) > 0);

            loop.colorMode = 0;
            loop.softKeyHeight = 4;
            image = paint(midlet);
            // With a 4-pixel bar the checks expect blue at both ends of its top row and near the
            // right end lower down, and white at the bottom middle and near the left end.
            assertEquals(WHITE, Phone.rgb(image, w / 2, h - 1));
            assertEquals(BLUE, Phone.rgb(image, 0, h - 4));
            assertEquals(BLUE, Phone.rgb(image, w - 1, h - 4));
            assertEquals(WHITE, Phone.rgb(image, 6, h - 2));
            assertEquals(BLUE, Phone.rgb(image, w - 6, h - 2));
        } finally {
            // Restored because gameLoop is shared with the other tests.
            loop.colorMode = 0;
            loop.softKeyHeight = Fonts.textOffset;
        }
    }

    private static Image paint(TA2_TD midlet) {
        Image image = Image.createImage(GameLoop.screenWidth, GameLoop.screenHeight);
        Graphics graphics = image.getGraphics();
        graphics.setColor(BLUE);
        midlet.paintSoftKeys(graphics);
        return image;
    }
}
