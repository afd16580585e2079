package zensavik.network;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import zensavik.ZensavikConstants;
import zensavik.util.Debugger;

/**
 * This class provides a layer of indirection between an SNI object 
 * and classes interested in receiving reliable messages.
 */
public class RMsgRcvr implements ZensavikConstants, MessageListenerJ 
{
   private SNI   sni;
   private Hashtable<Integer, DataMsg> inBuff;
   private Hashtable<Integer, Vector<RMsgListener>> listeners;
   
   public RMsgRcvr(SNI sni) 
   { 
      inBuff = new Hashtable<Integer, DataMsg>();
      listeners = new Hashtable<Integer, Vector<RMsgListener>>();
      this.sni = sni;
      sni.registerListener(new RMsgJ(), this);
   }
   
   /**
    * Sends an acknowledgment message to the client sending the original RMsg.
    * @param result The result of processing the message.  Conveys whether or
    * not the message was added to the incoming message buffer.
    * @param rm The original RMsg.
    */
   private void sendAck(int result, RMsgJ rm)
   {
      RAckMsgJ ack = new RAckMsgJ(result, rm.startAddr(), rm.am()); 
      try {
         sni.send(rm.replyAddr(), ack);
         Debugger.log("RMsgRcvr", "Sent ACK to " + rm.replyAddr());
         Debugger.dbg("RMsgRcvr", rm.toString());
      }
      catch (IOException ioe) {
         Debugger.log("RMsgRcvr", "ERROR: Unable to send ACK " + ack);
      }
   }
   
   @Override
   public void messageReceived(int dest, MessageJ msg) 
   {
      RMsgJ rm = (RMsgJ)msg;
      boolean saved = false;
      DataMsg dm = inBuff.get(rm.replyAddr());
      
      if (dm == null) {
         if (rm.startAddr() == 0) {
            dm = new DataMsg(rm);
            inBuff.put(rm.replyAddr(), dm);
            saved = true;
         } else {
            Debugger.log("RMsgRcvr", "ERROR: Unexpected RMsgJ:\n" + rm);
         }
      } else if (rm.startAddr() <= dm.numBytes()) {
         dm.saveMsg(rm);
         saved = true;
      } else {
         Debugger.log("RMsgRcvr", "ERROR: Unexpected RMsgJ:\n" + rm);
      }
      Debugger.log("RMsgRcvr", "Received msg " + rm.msgNum() + " of " + rm.numMsgs()
         + "\tTIME = " + System.nanoTime());
      Debugger.dbg("RMsgRcvr", "Received reliable message:\n" + rm);
      Debugger.dbg("RMsgRcvr", "Data message:\n" + dm);

      sendAck(saved ? 1 : 0, rm);
      
      /* Determine if this RMsg was the last of the data message and,
       * therefore, we can alert our listeners.
       */
      if (saved) {
         if (rm.startAddr() + rm.numDataBytes() == rm.size()) {
            inBuff.remove(rm.replyAddr());
            Debugger.log("RMsgRcvr", "*** Received data message ***\n" + dm);
            notifyListeners(dm);
         }
      }
   }
   
   private void notifyListeners(DataMsg dm)
   {
      Vector<RMsgListener> toNotify = listeners.get(dm.am());
      if (toNotify != null) {
         for (int i = 0; i < toNotify.size(); i++) {
            RMsgListener rdr = toNotify.get(i);
            Debugger.log("RMsgRcvr", "Notifying listener \"" + rdr + 
               "\" of message with type " + dm.am());
            rdr.rcvdMsg(dm.am(), dm.data());
         }
      }
      else {
         Debugger.log("RMsgRcvr", "No listeners for msg:\n" + dm);
      }
   }
   
   public void addMsgListener(int id, RMsgListener rcvr)
   {
      Vector<RMsgListener> list = listeners.remove(id);
      if (list == null) {
         list = new Vector<RMsgListener>();
      }
      
      if (!list.contains(rcvr)) {
         Debugger.log("RMsgRcvr", rcvr + " is listening to messages with ID=" + id);
         list.add(rcvr);
      } else {
         Debugger.log("RMsgRcvr", "Attempting to add a listener twice.");
      }
      listeners.put(id, list);
   }
   
   public void removeMsgListener(int id, RMsgListener rcvr)
   {
      Vector<RMsgListener> list = listeners.get(id);
      if (list != null) {
         list.remove(rcvr);
      }
   }
}
