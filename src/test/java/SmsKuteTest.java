/*
 * Boots SmsKute once on a background thread in a headless emulator, captures the running instance
 * through MIDletBridge, and records what the splash screen did before the list appeared. Every
 * test then drives that one shared static midlet by calling commandAction directly, so each test
 * leaves the display in a state the next can start from. Screen changes are not assumed to happen
 * at once: the helpers poll the current Displayable for up to about five seconds. send() swaps
 * System.out so that it can capture the line the network prints and hold it back.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts SmsKute once in MicroEmulator, headless, with the SMS network stand-in, and drives its
 * jobs through the MIDlet as the emulator runs it. The tests run in name order: start-up first,
 * exit last.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SmsKuteTest {
    /**
     * Set by start() and read by every test; midlet stays null if the emulator never runs an
     * SmsKute.
     */
    static SmsKute midlet;
    /**
     * splashBlack is OR-ed over every poll, so a single frame with a black pixel is enough.
     */
    static boolean splashShown, splashBlack;
    /**
     * Counts polls that still saw the splash after the emulator thread had ended; at 100 ms per
     * poll, test a's "> 10" means the splash outlived that by over a second.
     */
    static int splashPollsAfterStartApp;

    @BeforeClass
    public static void start() throws Exception {
        final Thread emulator = new Thread() {
            public void run() {
                Headless.main(new String[] {"--usesystemclassloader", "--impl", "SmsNetwork",
                        "SmsKute"});
            }
        };
        emulator.start();
        // Polls with isShown() until the list ends the splash: Display.getDisplay() here could
        // race the MIDlet's first call and leave the splash on a second Display.
        for (int i = 0; i < 600 && (midlet == null || !midlet.l.isShown()); i++) {
            Thread.sleep(100);
            // While the emulator starts, the current MIDlet can be null or something else, so the
            // cast waits for instanceof.
            if (MIDletBridge.getCurrentMIDlet() instanceof SmsKute) {
                midlet = (SmsKute) MIDletBridge.getCurrentMIDlet();
                if (midlet.in.isShown()) {
                    splashShown = true;
                    splashBlack |= hasBlack(midlet.in);
                    if (!emulator.isAlive()) {
                        splashPollsAfterStartApp++;
                    }
                }
            }
        }
        // Waits at most 30 s; if the thread is still alive, start() carries on anyway.
        emulator.join(30000);
    }

    static Display display() {
        return Display.getDisplay(midlet);
    }

    /** Paints the splash into a new (white) image and looks for a black pixel. */
    static boolean hasBlack(Intro intro) {
        // A mutable image starts fully white, so any black pixel found below was drawn by paint.
        Image image = Image.createImage(intro.getWidth(), intro.getHeight());
        intro.paint(image.getGraphics());
        int[] rgb = new int[image.getWidth() * image.getHeight()];
        image.getRGB(rgb, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        for (int i = 0; i < rgb.length; i++) {
            // The mask drops the alpha byte, so 0xff000000 counts as black.
            if ((rgb[i] & 0xffffff) == 0) {
                return true;
            }
        }
        return false;
    }

    static Displayable waitForCurrent(Displayable expected) throws InterruptedException {
        // Up to 50 polls of 100 ms; it returns whatever is current, so a caller's assertSame
        // reports the wrong screen rather than hanging.
        for (int i = 0; i < 50 && display().getCurrent() != expected; i++) {
            Thread.sleep(100);
        }
        return display().getCurrent();
    }

    static void choose(int index) throws InterruptedException {
        // Fires SELECT_COMMAND by hand after selecting, as the list would on a select key; the
        // midlet must then show form f.
        midlet.l.setSelectedIndex(index, true);
        midlet.commandAction(List.SELECT_COMMAND, midlet.l);
        assertSame(midlet.f, waitForCurrent(midlet.f));
    }

    /**
     * Sends the form as the user would, with the SMS network held busy for up to 5 s, and gives
     * what the network printed once the send is done.
     */
    static String send() throws Exception {
        // Kept so that the finally block can restore it; otherwise later output would land in this
        // buffer.
        PrintStream out = System.out;
        final CountDownLatch busy = new CountDownLatch(1);
        // Byte-array writes block until countDown or 5 s, so a send that printed on the calling
        // thread would hold commandAction past the 2000 ms check below.
        ByteArrayOutputStream printed = new ByteArrayOutputStream() {
            public void write(byte[] b, int off, int len) {
                try {
                    busy.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                }
                super.write(b, off, len);
            }
        };
        // Autoflush pushes each println into the buffer at once, and UTF-8 matches the decoding at
        // the return.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            long start = System.currentTimeMillis();
            midlet.commandAction(midlet.send, midlet.f);
            assertTrue("send does not wait for the network",
                    System.currentTimeMillis() - start < 2000);
            // Releases the held write so the network's line can reach the buffer.
            busy.countDown();
            // Stops on printed output, which means success, or on an Alert, which is the error
            // path test f relies on.
            for (int i = 0; i < 50 && printed.size() == 0
                    && !(display().getCurrent() instanceof Alert); i++) {
                Thread.sleep(100);
            }
        } finally {
            System.setOut(out);
        }
        return printed.toString("UTF-8");
    }

    @Test
    public void a_startUpShowsTheSplashThenTheListOfTitles() throws Exception {
        assertTrue("the splash is shown first", splashShown);
        assertTrue("the splash draws its black screen", splashBlack);
        assertTrue("startApp returns while the splash shows", splashPollsAfterStartApp > 10);
        // The player must already be started by the time start-up ends.
        assertEquals(Player.STARTED, midlet.player.getState());
        assertSame(midlet.l, waitForCurrent(midlet.l));
        assertEquals(20, midlet.l.size());
        for (int i = 0; i < 20; i++) {
            // Labels run from 1 to 20, built as index + 1.
            assertEquals("tin nh\u0103\u0301n " + (i + 1), midlet.l.getString(i));
            assertSame(midlet.image, midlet.l.getImage(i));
        }
    }

    @Test
    public void b_pickingAPresetPutsItsTextOnTheForm() throws Exception {
        choose(2);
        assertEquals(midlet.noidung[2], midlet.tf2.getString());
        // Going back to the list first matters: if f were still current, choose's wait would pass
        // at once without proving that the second pick showed it.
        display().setCurrent(midlet.l);
        waitForCurrent(midlet.l);
        choose(19);
        assertEquals(midlet.noidung[19], midlet.tf2.getString());
    }

    @Test
    public void c_backReturnsToTheList() throws Exception {
        choose(0);
        midlet.commandAction(midlet.back, midlet.f);
        assertSame(midlet.l, waitForCurrent(midlet.l));
    }

    @Test
    public void d_infoShowsTheAlertForThirtySeconds() throws Exception {
        midlet.commandAction(midlet.help, midlet.l);
        for (int i = 0; i < 50 && !(display().getCurrent() instanceof Alert); i++) {
            Thread.sleep(100);
        }
        // If no Alert appeared within the polls, this cast throws ClassCastException and fails the
        // test.
        Alert alert = (Alert) display().getCurrent();
        assertEquals(" abc123 chu\u0301c ca\u0301c ba\u0323n 1 nga\u0300y noel vui ve\u0309 cu\u0300ng"
                + " ba\u0323n be\u0300 (^.^)", alert.getString());
        assertEquals(30000, alert.getTimeout());
        assertSame(midlet.image, alert.getImage());
    }

    @Test
    public void e_sendDeliversTheFormTextToTheTypedNumber() throws Exception {
        midlet.tf1.setString("0912345678");
        choose(4);
        // The expected text copies SmsNetwork's escaping, where "\r\n" becomes the literal
        // characters \r\n, and adds println's line separator.
        assertEquals("SMS to 0912345678: " + midlet.noidung[4].replace("\r\n", "\\r\\n")
                + System.getProperty("line.separator"), send());
    }

    @Test
    public void f_sendWithoutNumberDeliversNothing() throws Exception {
        midlet.tf1.setString("");
        choose(1);
        assertEquals("", send());
        assertEquals(AlertType.ERROR, ((Alert) display().getCurrent()).getType());
    }

    @Test
    public void g_resumeAfterAPauseKeepsTheScreens() throws Exception {
        display().setCurrent(midlet.l);
        waitForCurrent(midlet.l);
        // Pausing and starting again through the bridge checks that a second startApp neither
        // appends more items to the form nor changes the current screen.
        MIDletBridge.getMIDletAccess(midlet).pauseApp();
        MIDletBridge.getMIDletAccess(midlet).startApp();
        assertEquals(3, midlet.f.size());
        assertSame(midlet.l, display().getCurrent());
    }

    @Test
    public void z_exitEndsTheMidlet() throws Exception {
        // Exit is fired from f; the loop waits up to 5 s for the bridge to stop reporting this
        // midlet.
        midlet.commandAction(midlet.exit, midlet.f);
        for (int i = 0; i < 50 && MIDletBridge.getCurrentMIDlet() == midlet; i++) {
            Thread.sleep(100);
        }
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }
}
