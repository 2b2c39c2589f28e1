/*
 * A MIDlet that lets the user pick one of twenty prepared texts from a list, edit it together with
 * a phone number on a form, and send it as an SMS. The constructor loads the images, starts
 * looping MIDI music and fills the list. startApp then wires the listeners and runs the Intro
 * splash, which hands the screen over to the list l. commandAction switches between the list, the
 * form and the help alert, and exits the MIDlet. To send, it copies the form values into sdt and
 * tinnhan and passes them to send on a worker thread.
 */
import javax.microedition.io.Connector;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public class SmsKute extends MIDlet implements CommandListener{
    /**
     * Holds image1, the phone field and the message field. It carries the back, exit, send and
     * help commands, all handled by commandAction.
     */
    Form f = new Form("::SMS KUTE::");
    /**
     * Choosing an item fires List.SELECT_COMMAND, which commandAction handles.
     */
    List l=new List("::SMS KUTE::",List.IMPLICIT);
    /**
     * Titles shown in the list, one per entry. The constructor appends them in order, so a title's
     * list index is its index here.
     */
    String[] tieude = {"tin nh\u0103\u0301n 1",
         "tin nh\u0103\u0301n 2",
         "tin nh\u0103\u0301n 3",
         "tin nh\u0103\u0301n 4",
         "tin nh\u0103\u0301n 5",
         "tin nh\u0103\u0301n 6",
         "tin nh\u0103\u0301n 7",
         "tin nh\u0103\u0301n 8",
         "tin nh\u0103\u0301n 9",
         "tin nh\u0103\u0301n 10",
         "tin nh\u0103\u0301n 11",
         "tin nh\u0103\u0301n 12",
         "tin nh\u0103\u0301n 13",
         "tin nh\u0103\u0301n 14",
         "tin nh\u0103\u0301n 15",
         "tin nh\u0103\u0301n 16",
         "tin nh\u0103\u0301n 17",
         "tin nh\u0103\u0301n 18",
         "tin nh\u0103\u0301n 19",
         "tin nh\u0103\u0301n 20"};
    /**
     * Message bodies, paired by index with tieude, so there are 20 in each array. Selecting list
     * entry i loads noidung[i] into tf2. Each body must fit within tf2's 5000-character limit, or
     * setString throws.
     */
    String[] noidung = {"\u3002\u2606\u3002*\u3002\u2606\u3002\r\n\u2605\u3002\uff3c\uff5c\uff0f\u3002\u2605\r\n* \u6c47h\u51f9C' Ba\u0323n\u2019*\r\n\u2605\u3002\u203b Thi \u203b\u3002\u2605\r\nTh\u00e4t \u3002\u2606\u00a4 ...\r\n..\r\n..T\u00f4\u0301t......\r\n..Nhe\u0301.....\r\n.......... ...GOoD Luck....\r\n------\u2605\u2606\u2605------ ",

    "\u2462\r\n\u2461\r\n\u2460\r\n\u3002\u2606T\u01a1\u0301 & Ba\u0323n\u2606 \u3002\r\n\u2605\u3002\uff3c\uff5c\uff0f\u3002\u2605\r\n\u3002 Va\u0300o \u0110a\u0323i Ho\u0323c \u3002\r\n\u2605\u3002\uff0f\uff5c\uff3c\u3002\u2605\r\n\u3002\u2606 2011 \u2606\u3002",
    "\u2606\u3002\u25cb \u3002\u00b0 \u3002\u00b0 \u3002\u2606 \u25cb\r\n\u3002\u3002 \u00b0\u25cb\u2606\u00b0\u3002\u3002\u2606\u00b0 \u00b0\r\n\u25cb\u00b0 \u2606 \u25cb\u00b0\u3002\u3002\u00b0\u3002 \u3002\u25cb\r\n\u00bb\u00bbThi \u00ab\u00ab\r\n.....\u00bb\u00bb Th\u00e2\u0323t \u00ab\u00ab\r\n........\u00bb\u00bb T\u00f4\u0301t Nhe\u0301 K\u00e2\u0323u!\u00ab\u00ab",
    "  loading.        0%\r\n\r\n\r\n  loading..     25%\r\n\r\n\r\n  loading...    50%\r\n\r\n\r\n  loading....  75%\r\n\r\n\r\n  loading.     90%\r\n\r\n\r\n  loading..    99%\r\n\r\n\r\n  loading...99,5%\r\n\r\n\r\n  loading.... 100%\r\n\r\n||||||||||||||||||||||\r\n\r\n C __\r\n\r\n\r\n   Ch __\r\n\r\n\r\n   Chu __\r\n\r\n\r\n   Chuc __\r\n\r\n\r\n   Chuc  T __\r\n\r\n\r\n   Chuc  Th __\r\n\r\n\r\n   Chuc  Thi __\r\n\r\n\r\n\r\n   Chuc  Thi  T __\r\n\r\n\r\n   Chuc  Thi  To __\r\n\r\n\r\n   Chuc  Thi  Tot __\r\n\r\n\r\n\r\n .-**+_+**-.**-.\r\n  ( Va\u0300o \u0110a\u0323i Ho\u0323c  )\r\n  '\"*,._;\";_,._;\";_,.*\"'\r\n",
    "Cung ch\u00fac \u0111i thi m\u1ed9t ch\u1eef nh\u00e0n\r\nCh\u00fac m\u1eebng s\u0129 t\u1eed \u0111\u1eb7ng b\u00ecnh an\r\nThi xong \u0111em l\u1ea1i ni\u1ec1m h\u1ea1nh ph\u00fac\r\n\u0110\u1ed7 \u0111\u1ea1t r\u1ed3i h\u01b0\u1edfng tr\u1ecdn vinh quang",
    "  ()$$()       ()$$()\r\n   (^.^)  \u10e6    o'',   )\r\n  \u2605(,,)##(,,)(,,)\u2606\r\n..happy new year..",
    " ( \"><'),(\"  )\r\n (    '\u00ba('      )    I love\r\n\u00b7\u00b7(  ,,)v)(v(,)\\You\r\n\u00b7\u00b7\u00b7|\u00b8\u00b8)\u00b8\u00b8)(\u00b8\u00b8(\u00b8\u00b8|\\\u263a",
    "(\\\u00b8\u00b8/)    (\\\u00b8\u00b8/)   \u2606\r\n(^...^)    (^ . ^ )\r\n(\") (\")   (\") (\")\r\nMai ben nhau em nhe",
    "   \u2022*\u00a4*\u2022,\u00b8.\u00b8,\u2022,\u2022*\u00a4*\u2022\r\nXuan\u00b7.(\u00af`\u00b0\u00b4\u00af).\u00b72012\r\n  *\u2022,\u00b8.\u00b8,\u2022*\u00a4*\u2022,\u00b8.,\u00b8.\u00b8,\u2022*\r\n \u10e6\u10e6\u10e6___\u00a4___\u10e6\u10e6\u10e6\r\n Happy New Year",
    "        *\u2665\u2022\u2666\u2022\u2665* \r\n *\u2665\u263a\u2665\u263a\u2665\u263a\u2665*\r\n..Happy New Year.. \r\n    *\u2665\u2022\u2665\u2660\u2665\u2022\u2665*",
    ".+\"\"-.,_,.-\"\"+.\r\n #\"-.Happy_.-\"#\r\n  *'+.New+\"+*\r\n     +-.Year.-+\r\n         \"-._.-\"\r\n\"-..-*\"-..2012.-*\"-..-\"",
    "\u00a7 2 \u00a7   ,*\"* ,, *\"*, \r\n\u00a7 0 \u00a7 *   Happy   *\r\n\u00a7 1 \u00a7    New Year\r\n\u00a7 2 \u00a7       '*,,*'\r\n       ,* \"* ,, *\" *,\r\n      *happiness *\r\n        * & luck! *\r\n            '*,,*'A chuc e nam moi Van su nhu y.Van dieu may man,van thanh cog va van niem vui hanh phuc.",
    ".  '  12  '  .\r\n9        !        3\r\n   '  .   6   .  '\r\n\r\n  2012  vui, khoe, may  man va thanh dat !",
    ",*,         _I''I_\r\n      ,*\u00a4*,       ('-' )\r\n   ,\u00a4 *\u00a4*\u00a4 ,\r\n<( :   )>\r\n_ '\"\"\"!_!\"\"\"_   (      ) \r\nMerry Christmas Chuc a giang sinh an lanh, hanh phuc.\r\n",
    ",\u2606, Noel\r\n    ,* \u00a4 *, \u0110\u00ea\u0301n\r\n   *,/'\u00a4'\\,* R\u00f4\u0300i !\r\n*\u00b0./\u2022\u2665\u2022\\.\u00b0* .\u263a.\r\n `\u00b4`\u00b4`\u2229\u00b4`\u00b4`\u00b4..........\r\n    \u00b0\u00b0\u00b0\u00b0\u00b0\u00b0..........\r\n\u3002 _::_______\u2605\u3002\r\n\u2606/________ /\\ \u3002\r\n....|\u753b_\u753b|_'|\u2606\r\n\u3002 \u2605 \u3002 \u263a-\u263a\r\n\r\n\u266b\u10e6\u10e6\u10e6___\u2020_\u2020_\u2020_*_\r\nChu\u0301c Gia\u0301ng Sinh\r\nan la\u0300nh, \u00e2\u0301m a\u0301p,\r\nha\u0323nh phu\u0301c,...\r\n_*_\u2020_\u2020_\u2020___\u10e6\u10e6\u10e6\u266b",
    "\u2572\u3001\uff0a\u2572\u3001\uff0a\u3001\r\n\uff0a\u3001\u2572\uff0a\u3001\uff0a\u2572\r\n\u3001\u2572\uff0a\u3001\uff0a\u2572\u3001\r\n....._I.I_..........,\u2606,.....\r\n....(\u2022.\u2022)......,\u2605,,\u2605,..\r\n...\r\n<( : )>\r\n...,\u2606*;*\u2606,.\r\n.....(_._)......`\u00b4`\u00b4\u2229`\u00b4`\u00b4..\r\nNoel \u0110\u00ea\u0301n...\u00a8\u00a8\u00a8\u00a8.......\r\n\u2640\u10e6\u10e6\u10e6\u05bd \u00b0Chu\u0301c....\r\n\u00b0m\u00f4\u0323t \u00b0mu\u0300a \u00b0Gia\u0301ng\r\n\u00b0sinh \u00b0vui \u00b0ve\u0309 \u00b0va\u0300\r\n\u00b0\u00e2\u0301m \u00b0a\u0301p \u05bd\u10e6\u10e6\u10e6\u2640",
    "\u3001Merry\u3001\u3001\uff3c\uff3c\r\n\u2606\u3001\uff3c\uff0a\u3001\u2606\u3001\r\n\uff0a\uff3c\u3001Christmas\r\n\u3002\uff0a\uff3c\uff3c\uff3c\uff0a\uff3c\r\n\uff3c\u2605\uff3c\u3001\uff3c\u00b0\uff3c\r\n...........,\u2606,................\r\n.........,* \u00a4 *,......_I''I_\r\n.......*,/'\u00a4'\\,*.....('-' )\r\n...*\u00b0./\u2022\u2665\u2022\\ .\u00b0*(!:_!).\r\n..`\u00b4`\u00b4`\u00b4\u2229`\u00b4`\u00b4`\u00b4...(___)\r\n......\u00b0'\u00b0'\u00b0'\u00b0'\u00b0................\r\nGia\u0301ng Sinh\uff0a an\r\nla\u0300nh, \u3002\u00e2\u0301m a\u0301p, \r\n\u3002ha\u0323nh phu\u0301c,\u3002 \r\ny\u00eau th\u01b0\u01a1ng...!\u3002",
    "..........,\u2606,..........\r\n.....\u2605/..\\\u2605.....\r\n...\uff0a/\uff0a \\\uff0a...\r\n.\uff0a/ \u2022\u2665\u2022 \\ \uff0a\r\n.`\u00b4`\u00b4`\u00b4[]`\u00b4`\u00b4`\u00b4..\r\n.......\u02c6\u02c6\u02c6\u02c6\u02c6\u02c6........\r\n\u2665 \u266b\u266b\u266b\u266b\u266b \u2665..\u2606..\r\n..Merry Christmas\r\n..\u2606..\u2665 \u266b\u266b\u266b\u266b\u266b \u2665..\r\nGia\u0301ng sinh \u00e2\u0301m a\u0301p,\r\nha\u0323nh phu\u0301c, an\r\nla\u0300nh,... \u263a",
    "(\"\u00bf\") \r\n\uff3c\u3001nhug \u2605\uff3c\uff07\u3001\u2606ngoj \uff3csao nay\uff3c\uff07\u3001\u2606\uff3cse mag \u3001njem hj\uff07\u2605\u3001vog,\uff3c\u2605\uff3csu may man \u3001\u2605cho\u3001\uff3c\uff07tat\uff3c \u3001\uff3cca\u3001\u2606\uff3cnhug \uff07\u2605nguoj\uff3c\u3001\u2606toi \u3001\uff3c \uff07\uff3c\u3001yeu \uff07\u2605\uff3c quy\u3001 \u3001\uff3c\u2606trog\u3001\u2606cuoc\uff07\uff3c\u3001\u2606\u3001\uff3csog\u3001\uff3c\u2605\uff3c\uff07\uff3cnay\uff3c\u2605\uff3c\u3001\uff3c\u2606.Chu'c Gia'n\u00a7 $in!-! vuj ve nhe. {^=^}",
    "\u3002\u00b0 \u3002 \u00b0 \u02db \u02da \u02db \u02da \u02db \u2022\u02da \u2022 \u3002 \u00b0 \u2022 \u3002 \u2022 \u02da \u02da \u02db \u02da \u02db \u3002\u00b0 \u3002 \u00b0 \u3002\u02da \u02db \u2022 \u02da \u02da \u02db*\u2605Merry\u2605* \u3002 \u2022 \u02da \u02da \u02db \u02da \u02db \u2022 \u20222011 \u3002\u2605Christmas\u2605 \u3002*\r\n      _ \u03a0_____*\u3002*\u02da \u02da \u02db  \u2022\u02db\r\n    /______/~\uff3c \u02da \u02db\r\n  \uff5c\u7530\u7530 \uff5c\uff5c \u02da \u02db \u02da \u02db \u2022 \u3002\u00b0 \u3002 \u00b0 \u02db \u02da \u02db \u02da \u02db \u2022\u02da \u2022 \u3002 \u00b0 \u2022 \u3002 \u2022 \u02da \u02da \u02db \u02da \u02db \u3002\u00b0 \u3002\u3002\u00b0"};

    /**
     * commandAction tells commands apart by object identity, so each of these fields must be the
     * same instance that was added to the form.
     */
    Command back = new Command("quay la\u0323i", Command.BACK, 1);
    Command exit = new Command("thoa\u0301t", Command.EXIT, 2);
    Command send = new Command("g\u01b0\u0309i", Command.SCREEN, 0);
    Command help = new Command("thông tin", Command.HELP, 3);

    TextField tf1 = new TextField("s\u00f4\u0301 \u0111i\u00ea\u0323n thoa\u0323i", null, 15,
             TextField.PHONENUMBER);
    /**
     * Holds up to 5000 characters. It is prefilled from noidung when an entry is chosen and stays
     * editable before sending.
     */
    TextField tf2 = new TextField("n\u00f4\u0323i dung:", null, 5000,
             TextField.ANY);

    /**
     * image is the icon for each list entry and for the help alert. image1 is appended at the top
     * of the form.
     */
    Image image, image1;
    /**
     * Stays null if the constructor's loading fails before createPlayer returns; destroyApp checks
     * for this before closing it.
     */
    Player player;


    /**
     * Snapshots of the two fields, taken on the UI thread when send is pressed and read later by
     * the send thread.
     */
    String sdt;
    String tinnhan;
    /**
     * Set on the first startApp so that a resume does not add duplicate commands and form items or
     * start a second splash.
     */
    boolean started;
   
    Intro in = new Intro(this);
    /**
     * Listeners and form contents are added here, on the first start only: the platform calls this
     * again when it resumes the MIDlet. in.start() blocks for the 15-second splash before the list
     * appears, so it runs on a thread of its own.
     */
    public void startApp() {
        if (started) {
            return;
        }
        started = true;
        // Only the list needs a listener here. Its implicit selection arrives as
        // List.SELECT_COMMAND.
        l.setCommandListener(this);

        f.addCommand(back);
        f.addCommand(exit);

        f.addCommand(send);
        f.addCommand(help);
        f.append(tf1);
        f.append(tf2);
        f.setCommandListener(this);
        // The wrapper thread lets startApp return at once instead of blocking for the whole
        // splash.
        new Thread() {
            public void run() {
                in.start();
            }
        }.start();
    }

    /**
     * Leaves the player and the screens as they are.
     */
    public void pauseApp() {
    }

    /**
     * Called both by the platform and from the exit command. It closes the music player and always
     * ends the MIDlet.
     */
    public void destroyApp
            (boolean unconditional) {
        // Skipping close when the player is null avoids a NullPointerException after a failed load
        // in the constructor.
        if (player != null) {
            player.close();
        }
        notifyDestroyed();
    }

    /**
     * The checks are separate ifs, not else-ifs. They stay exclusive only because the five
     * commands are distinct objects.
     */
    public void commandAction(Command c, Displayable d) {
        // Example: choosing the third entry gives index 2, so noidung[2] replaces tf2's text and
        // the form is shown. tf1 keeps whatever number was typed before.
        if (c == List.SELECT_COMMAND) {
            int i = l.getSelectedIndex();
            tf2.setString(noidung[i]);
            Display.getDisplay(this).setCurrent(f);
        }
        // Returns to the list without clearing tf1 or tf2.
        if (c == back) {
            Display.getDisplay(this).setCurrent(l);
        }
        // destroyApp closes the player and then calls notifyDestroyed, so nothing runs after this
        // branch.
        if (c == exit) {
            destroyApp(true);
        }
        if (c == send) {
            // The current field values are saved into fields before sending, which runs on a
            // thread of its own so that the network does not hold up the user interface.
            sdt = tf1.getString();
            // The thread reads the fields, not tf1 and tf2 directly. A second send pressed before
            // the first finishes overwrites sdt and tinnhan.
            tinnhan = tf2.getString();
            new Thread() {
                public void run() {
                    send(sdt, tinnhan);
                }
            }.start();
        }
        if (c == help) {
            // The alert uses image as its icon. Once dismissed or timed out, the display returns
            // to the screen that was current before, which is the form.
            Alert alert = new Alert(null, " abc123 chu\u0301c ca\u0301c ba\u0323n 1 nga\u0300y noel vui ve\u0309 cu\u0300ng ba\u0323n be\u0300 (^.^)", image, AlertType.INFO);
            // 30000 ms means the alert stays up for 30 seconds unless the user dismisses it first.
            alert.setTimeout(30000);
            Display.getDisplay(this).setCurrent(alert);
        }
    }

    /**
     * Opens an SMS connection to the stored number, sends the text as a single text message and
     * closes the connection. Any failure, including a bad number or a denied permission, shows an
     * error alert.
     */
    public void send(String numberPhone, String text) {
        // This runs on a worker thread. On success nothing is shown, and the form stays current.
        try {
            MessageConnection c = (MessageConnection) Connector.open("sms://" + sdt);
            try {
                TextMessage m = (TextMessage) c.newMessage(MessageConnection.TEXT_MESSAGE);
                m.setAddress("sms://" + sdt);
                m.setPayloadText(text);
                c.send(m);
            } finally {
                // Closing in finally releases the connection even when newMessage or send throws,
                // before the outer catch shows the alert.
                c.close();
            }
        } catch (Exception e) {
            // This catch covers opening, building, sending and closing. Any failure replaces the
            // current screen with an error alert that has no image and uses the default timeout.
            Display.getDisplay(this).setCurrent(new Alert(null, "kh\u00f4ng g\u01b0\u0309i \u0111\u01b0\u01a1\u0323c", null, AlertType.ERROR));
        }

    }
   
         /**
          * Field initializers, including the Intro in, run before this body. This means l already
          * exists when the list is filled here.
          */
         public  SmsKute(){
              // One try covers every resource. If an earlier step throws, the later images and the
              // player are left unset, and the music never starts.
              try {
                   image = Image.createImage("/image.png");
                  image1 = Image.createImage("/image1.png");
            player = Manager.createPlayer
                     (this.getClass().getResourceAsStream
                     ("/music.mid"), "audio/midi");

            // realize must come before prefetch, and both happen before start so that playback
            // begins without further loading.
            player.realize();
            player.prefetch();
            // A loop count of -1 repeats the MIDI indefinitely. It has to be set before start,
            // because a started player rejects the call.
            player.setLoopCount(-1);
            player.start();
         }
        catch (Exception e) {
         // Failures are only printed; construction carries on with whichever resources did load.
         e.printStackTrace();
        }
        f.append(image1);
        // Each title gets the same icon, image, so list index i matches tieude[i] and noidung[i].
        for (int i = 0; i < tieude.length; i++) {
            l.append(tieude[i], image);
        }

        }
    }
