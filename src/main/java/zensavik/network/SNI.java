/*
 * Keeps one template and a list of listeners for each AM type, and mirrors the templates as
 * registrations on the current MoteIF, which setMoteIF and disconnect swap in and out. Incoming
 * TOS messages are turned into MessageJ objects by their type's template and handed to each
 * listener of that type. Sending goes straight to the MoteIF without taking the lock.
 */
package zensavik.network;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import net.tinyos.message.Message;
import net.tinyos.message.MessageListener;
import net.tinyos.message.MoteIF;

/**
 * The network layer between the control point and a MoteIF: sends MessageJ objects and hands
 * received TOS messages, as MessageJ objects, to the listeners of their AM type.
 */
public class SNI implements MessageListener
{
   private MoteIF moteIF;
   private Hashtable<Integer, MessageJ> templates = new Hashtable<Integer, MessageJ>();
   private Hashtable<Integer, Vector<MessageListenerJ>> listeners =
      new Hashtable<Integer, Vector<MessageListenerJ>>();

   /** Registers every known message type with the new MoteIF. */
   public synchronized void setMoteIF(MoteIF moteIF)
   {
      this.moteIF = moteIF;
      Enumeration<MessageJ> e = templates.elements();
      while (e.hasMoreElements()) {
         // Types registered before any connection are caught up here, so listeners may be added
         // before or after connecting.
         moteIF.registerListener(e.nextElement().toTOSMsg(), this);
      }
   }

   public synchronized void disconnect()
   {
      if (moteIF != null) {
         Enumeration<MessageJ> e = templates.elements();
         while (e.hasMoreElements()) {
            moteIF.deregisterListener(e.nextElement().toTOSMsg(), this);
         }
         moteIF = null;
      }
   }

   public void send(int dest, MessageJ m) throws IOException
   {
      // send is not synchronized, so the field is read once to keep the null check and the call on
      // the same object if disconnect clears it meanwhile.
      MoteIF mif = moteIF;
      if (mif == null) {
         throw new IOException("Not connected: cannot send " + m);
      }
      mif.send(dest, m.toTOSMsg());
   }

   public synchronized void registerListener(MessageJ template, MessageListenerJ l)
   {
      Vector<MessageListenerJ> list = listeners.get(template.getType());
      // Only the first listener of a type stores its template and registers with the MoteIF.
      // Templates passed with later listeners of that type are ignored, so each type is registered
      // once.
      if (list == null) {
         list = new Vector<MessageListenerJ>();
         listeners.put(template.getType(), list);
         templates.put(template.getType(), template);
         if (moteIF != null) {
            moteIF.registerListener(template.toTOSMsg(), this);
         }
      }
      list.add(l);
   }

   public void messageReceived(int to, Message m)
   {
      MessageJ template;
      Vector<MessageListenerJ> list;
      synchronized (this) {
         template = templates.get(m.amType());
         // The list is copied under the lock so listeners run outside it and can block, or
         // register further listeners, without holding this SNI.
         list = new Vector<MessageListenerJ>(listeners.get(m.amType()));
      }
      MessageJ mj = template.clone(m);
      for (int i = 0; i < list.size(); i++) {
         list.get(i).messageReceived(to, mj);
      }
   }
}
