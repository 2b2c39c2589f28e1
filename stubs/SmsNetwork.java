import java.io.IOException;
import java.util.Date;
import java.util.Map;

import javax.microedition.io.Connection;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.ImplFactory;
import org.microemu.microedition.ImplementationInitialization;
import org.microemu.microedition.io.ConnectorAdapter;

/**
 * Stand-in for the phone's SMS network; not part of SMS KUTE and not shipped in its jar.
 * MicroEmulator loads it with "--impl SmsNetwork", and from then on Connector.open("sms://...")
 * gives this connection. Sending a text message to an address with a number delivers it: one line
 * with the number and the text (line breaks written as \r and \n) goes to standard output.
 * Members that SMS KUTE does not call do nothing.
 */
public class SmsNetwork extends ConnectorAdapter
        implements ImplementationInitialization, MessageConnection {

    public void registerImplementation(Map parameters) {
        ImplFactory.registerGCF("sms", this);
    }

    public Connection open(String name, int mode, boolean timeouts) {
        return this;
    }

    /**
     * Any type gives a text message here, where WMA throws IllegalArgumentException for an unknown
     * type.
     */
    public Message newMessage(String type) {
        return new Text();
    }

    public void send(Message message) throws IOException {
        String number = message.getAddress().substring("sms://".length());
        if (number.length() == 0) {
            throw new IOException("no number in " + message.getAddress());
        }
        String text = ((TextMessage) message).getPayloadText();
        System.out.println("SMS to " + number + ": "
                + text.replace("\r", "\\r").replace("\n", "\\n"));
    }

    /**
     * This gives null, where WMA returns a new message.
     */
    public Message newMessage(String type, String address) {
        return null;
    }

    public int numberOfSegments(Message message) {
        return 0;
    }

    public Message receive() {
        return null;
    }

    public void setMessageListener(MessageListener listener) {
    }

    public void close() {
    }

    public void notifyMIDletStart() {
    }

    public void notifyMIDletDestroyed() {
    }

    static class Text implements TextMessage {
        String address, payload;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPayloadText() {
            return payload;
        }

        public void setPayloadText(String payload) {
            this.payload = payload;
        }

        public Date getTimestamp() {
            return null;
        }
    }
}
