import iScreen.SoftKey.SoftKeyCanvas;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

/**
 * Canvas for the whole game; the thread started on it shows it and then repaints it about every 50
 * ms.
 */
public class GameLoop extends SoftKeyCanvas implements Runnable {
    private TA2_TD midlet;
    // Height of the soft-key bar: paintSoftKeys draws the labels one pixel inside it
    public int softKeyHeight = Fonts.textOffset;
    // 3 gives dark label text
    public int colorMode = 0;
    
    public GameLoop(TA2_TD midlet) {
        this.midlet = midlet;
        midlet.initLabels(this);
        midlet.onCanvasReady(this);
    }
    
    public void run() {
        Display.getDisplay(midlet).setCurrent(this);
        // Runs until GraphicsUtil.running goes false; serviceRepaints waits for paint to finish,
        // so frames never queue up.
        while (GraphicsUtil.running) {
            repaint();
            serviceRepaints();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
            }
        }
    }
    
    protected void paint(Graphics graphics) {
        graphics.setColor(0);
        graphics.fillRect(0, 0, screenWidth, screenHeight);
        // paintSoftKeys fills the bar with the current colour
        graphics.setColor(8421504);
        midlet.paintSoftKeys(graphics);
    }
}
