package zensavik.network;

/**
 * Interface to provide notification of reliable messages.
 */
public interface RMsgListener
{
   /**
    * rcvdMsg() is called to provide notification to the class of reliable
    * message receipt.
    * 
    * @param am The active message type generated for the message.
    * @param data The message payload.
    */
   public void rcvdMsg(int am, byte[] data);
}
