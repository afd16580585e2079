/*
 * Splits a DataMsg into RMsgJ parts of RMsg.numElements_data() bytes and sends them in order,
 * stopping at the first part that is never acknowledged. Acks arrive on another thread through
 * messageReceived. It stores the latest RAckMsgJ in a shared field and wakes the sender. Both
 * sides hold lock, so one part at a time is in flight.
 */
package zensavik.network;

import java.io.IOException;
import java.util.Vector;

import zensavik.ZensavikConstants;
import zensavik.util.Debugger;
import zensavik.util.TimeoutTimer;

/**
 * Sends data messages reliably: each is cut into RMsgJ parts, and each part is sent until its
 * acknowledgment arrives or the tries run out.
 */
public class RSNI implements ZensavikConstants, MessageListenerJ
{
   private static final int MAX_TRIES = 3;
   private static final long ACK_TIMEOUT = 1000;

   private SNI sni;
   private Object lock = new Object();
   private RAckMsgJ ack;

   public RSNI(SNI sni)
   {
      this.sni = sni;
      sni.registerListener(new RAckMsgJ(), this);
   }

   /**
    * @return whether every part of the message was acknowledged.
    */
   public boolean send(DataMsg dm)
   {
      int partSize = RMsg.numElements_data();
      // With 15-byte parts, a 20-byte message is sent as parts starting at 0 and 15, the second
      // holding 5 bytes. Each part carries its offset and the total length so the receiver can
      // place it. An empty message sends no part and returns true.
      for (int start = 0; start < dm.numBytes(); start += partSize) {
         Vector<Short> part = new Vector<Short>();
         for (int i = start; i < Math.min(start + partSize, dm.numBytes()); i++) {
            part.add(dm.data(i));
         }
         RMsgJ rm = new RMsgJ(PC_ADDR, start, dm.numBytes(), (short)dm.am(), part);
         if (!sendPart(dm.dest(), rm)) {
            Debugger.log("RSNI", "Giving up on message to " + dm.dest() + " after "
               + MAX_TRIES + " tries of part " + rm.msgNum() + " of " + rm.numMsgs());
            return false;
         }
      }
      return true;
   }

   private boolean sendPart(int dest, RMsgJ rm)
   {
      synchronized (lock) {
         for (int tries = 0; tries < MAX_TRIES; tries++) {
            // Clearing the ack before each try keeps an ack left from an earlier part from
            // counting for this one.
            ack = null;
            try {
               sni.send(dest, rm);
            }
            catch (IOException e) {
               Debugger.log("RSNI", "ERROR: " + e.getMessage());
               return false;
            }
            long deadline = System.currentTimeMillis() + ACK_TIMEOUT;
            TimeoutTimer timer = new TimeoutTimer(lock, ACK_TIMEOUT);
            try {
               // The deadline is rechecked here because wait returns on every incoming ack,
               // matching or not.
               while (!acked(rm) && System.currentTimeMillis() < deadline) {
                  lock.wait();
               }
            }
            catch (InterruptedException e) {
               return false;
            }
            finally {
               // The timer is stopped on every way out of the wait, including interruption.
               timer.kill();
            }
            if (acked(rm)) {
               return true;
            }
         }
         return false;
      }
   }

   private boolean acked(RMsgJ rm)
   {
      // An ack counts only when its result is 1 and it echoes this part's start address and AM
      // type. Any other ack leaves the sender waiting.
      return ack != null && ack.result() == 1 && ack.startAddr() == rm.startAddr()
         && ack.am() == rm.am();
   }

   public void messageReceived(int from, MessageJ msg)
   {
      synchronized (lock) {
         // Only the latest ack is kept, so a newer one overwrites one the sender has not yet
         // checked. The cast holds because the constructor registers this listener only for
         // RAckMsgJ's type.
         ack = (RAckMsgJ)msg;
         lock.notifyAll();
      }
   }
}
