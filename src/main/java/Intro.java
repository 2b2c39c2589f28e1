import java.util.Random;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * Splash screen shown for a fixed time at startup. Its drawing thread redraws about every 190 ms
 * and never stops.
 */
class Intro extends GameCanvas implements Runnable {
    SmsKute midlet;
    int x, y;
    Random rd = new Random();
    Graphics g;
    String str;
    Image image2;
    /**
     * Full-screen mode is set before taking the graphics and reading width and height, so g draws
     * into the full-screen buffer and x and y hold the full-screen size. If the image fails to
     * load, image2 stays null.
     */
    public Intro(SmsKute midlet) {
        super(false);
        this.midlet = midlet;
        super.setFullScreenMode(true);
        g=super.getGraphics();
        x = getWidth();
        y = getHeight();
        try {
            image2 = Image.createImage("/image2.png");
        } catch (Exception e) {}
    }
    /**
     * This runs on the caller's thread and blocks it for 15 seconds, then switches the display to
     * the midlet's list. The drawing thread started here keeps running after that.
     */
    public void start() {
         new Thread(this).start();//dung run()
        Display.getDisplay(midlet).setCurrent(this);
        //chay/hien thi
    try{
        // The splash stays visible for this 15000 ms delay.
        Thread.sleep(15000);//hien thi manh hinh
    }
    catch (Exception e){}
        Display.getDisplay(midlet).setCurrent(midlet.l);
    }
    public void run() {
        while (true) {
            try {
                Thread.sleep(190);
            } catch (Exception e) {
            }
            g.setColor(0);//vong lap chay
            g.fillRect(0, 0,x,y );
            // The image is centered on screen using the width and height stored in the
            // constructor.
            g.drawImage(image2, x/2, y/2, Graphics.HCENTER | Graphics.VCENTER);
            str = "=>SMS KUTE<=";
            Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_UNDERLINED, Font.SIZE_LARGE);
            g.setFont(font);
            // Masking with 0xff0000 keeps only the red channel, so each frame the title gets a
            // random shade of red, from black up to full red.
            g.setColor(rd.nextInt() & 0xff0000);
            // The title is anchored by its bottom-right corner. rd.nextInt(x) * 2 gives a right
            // edge from 0 to 2x-2, so the text jumps sideways each frame and is often partly or
            // fully off screen. For example, with x = 240 the right edge falls anywhere from 0 to
            // 478.
            g.drawString(str, rd.nextInt(x) * 2, y, Graphics.BOTTOM | Graphics.RIGHT);
            flushGraphics();
        }
    }

}
