package zensavik.network;

/**
 * Used in conjunction with the SNI class, a MessageJ object represents
 * a data type that can be sent by the network layer.
 */
public interface MessageJ 
{
   /**
    * @return The integer type identifier for this message.
    */
   public int getType();
   
   /**
    * @param msg A MIG generated TinyOS compatible version of this message.
    * @return A MessageJ clone of the given TOS message
    */
   public MessageJ clone(net.tinyos.message.Message msg);

   /**
    * @return the MIG generated TOS message.
    */
   public net.tinyos.message.Message toTOSMsg();   
}
