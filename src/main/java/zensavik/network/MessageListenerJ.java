package zensavik.network;

/**
 * MessageListenerJ defines the interface for classes interested in receiving
 * a notification when a message of a specific type has been received.
 */
public interface MessageListenerJ {
   /**
    * This function is called when a message of the expected type has been 
    * received. The &quot;type&quot; is an integer identifier used to distinguish
    * the vast number of different messages that can be sent. The from parameter
    * identifies the mote that sent the message.
    * 
    * @param from The mote (or base station) identifier that sent the message.
    * @param msg The full message, encapsulated in a MessageJ object.
    */
   public void messageReceived(int from, MessageJ msg);
}
