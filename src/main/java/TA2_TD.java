/*
 * Application class that creates the GameLoop and starts it on its own thread when constructed. It
 * paints the soft-key bar using GameLoop's screen size, bar height and color mode, and the label
 * text from SoftKeyMidlet.
 */
import iScreen.SoftKey.SoftKeyMidlet;
import iScreen2.AppBase;

import javax.microedition.lcdui.Graphics;

public class TA2_TD extends AppBase {
    public static GameLoop gameLoop;
    
    public TA2_TD() {
        gameLoop = new GameLoop(this); 
        new Thread(gameLoop).start();
    }
    
    public void startApp() {
    }
    
    public void pauseApp() {
    }
    
    public void destroyApp(boolean unconditional) {
    }
    
    /**
     * The fill uses whatever color the Graphics already holds; only the label color is set here.
     */
    public void paintSoftKeys(Graphics graphics) {
        graphics.setFont(Fonts.font);
        // Nothing is drawn unless at least one soft-key label is set.
        if (SoftKeyMidlet.softKeyLabels[1] != null || SoftKeyMidlet.softKeyLabels[0] != null) {
            // A bar taller than 4 pixels spans the full width. Otherwise only two 8x4 blocks are
            // filled, one in each bottom corner.
            if (gameLoop.softKeyHeight > 4) {
                graphics.fillRect(0, gameLoop.screenHeight - gameLoop.softKeyHeight, gameLoop.screenWidth, gameLoop.softKeyHeight);
            } else {
                graphics.fillRect(0, gameLoop.screenHeight - 4, 8, 4);
                graphics.fillRect(gameLoop.screenWidth - 8, gameLoop.screenHeight - 4, 8, 4);
            }
            // Labels are black in color mode 3 and white in every other mode.
            graphics.setColor(gameLoop.colorMode == 3 ? 0 : 16777215);
            if (SoftKeyMidlet.softKeyLabels[0] != null) {
                if (gameLoop.softKeyHeight > 4) {
                    // The top of the text sits textOffset - 1 pixels above the bottom, which is
                    // one pixel below the top of a bar whose height equals textOffset.
                    graphics.drawString(SoftKeyMidlet.softKeyLabels[0], 4, gameLoop.screenHeight - Fonts.textOffset + 1, Graphics.TOP | Graphics.LEFT);
                } else if (SoftKeyMidlet.softKeyLabels[0].length() >= 2) {
                    // Bar too thin for text: draw a small triangle marker instead
                    for (int i = 0; i < 4; i++) {
                        // The rows at heights 0 to 3 above the bottom are 8, 6, 4 and 2 pixels
                        // wide, forming a triangle within x 4 to 11. Labels shorter than 2
                        // characters get no marker.
                        graphics.drawLine(4 + i, gameLoop.screenHeight - i, 11 - i, gameLoop.screenHeight - i);
                    }
                }
            }
            if (SoftKeyMidlet.softKeyLabels[1] != null) {
                if (gameLoop.softKeyHeight > 4) {
                    graphics.drawString(SoftKeyMidlet.softKeyLabels[1], gameLoop.screenWidth - 4, gameLoop.screenHeight - Fonts.textOffset + 1, Graphics.TOP | Graphics.RIGHT);
                } else if (SoftKeyMidlet.softKeyLabels[1].length() >= 2) {
                    for (int i = 0; i < 4; i++) {
                        // This is the same triangle, moved to screenWidth-8 through screenWidth-1
                        // to sit in the right-hand corner block.
                        graphics.drawLine(gameLoop.screenWidth - 12 + 4 + i, gameLoop.screenHeight - i, gameLoop.screenWidth - 12 + 11 - i, gameLoop.screenHeight - i);
                    }
                }
            }
        }
    }
}
