import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Vector;

/**
 * <P>Timer runs its own thread and, each time its interval expires, sends a
 * TimerEvent to every registered TimerEventListener.</P>
 */
public class Timer
implements Runnable, Serializable
{
 // registered listeners
 protected transient Vector listeners = new Vector();
 // timer intervals
 private int interval=1;
 private int intervalNanos=0;
 // private timer thread
 private transient volatile Thread runner;
 // constructors
 public Timer()
 {
  // Every constructor starts a tick thread through reset() once the intervals are set.
  setInterval(1);
  reset();
 }
 public Timer(int i)
 {
  setInterval(i);
  reset();
 }
 public Timer(int i, int j)
 {
  setInterval(i);
  setIntervalNanos(j);
  reset();
 }
 // methods
 private void startTime()
 {
  runner.start();
 }
 private void stopTime()
 {
  runner.stop();
 }
 public void suspend()
 {
  runner.suspend();
 }
 public void resume()
 {
  runner.resume();
 }
 public void reset()
 {
  runner = new Thread(this);
  runner.start();
 }
 public int getInterval()
 {
  return interval;
 }
 public void setInterval(int i)
 {
  this.interval = i;
 }
 public void setIntervalNanos(int i)
 {
  this.intervalNanos = i;
 }
 public void run()
 {
  // with intervalNanos set: interval milliseconds plus intervalNanos nanoseconds;
  // otherwise an interval below 100 counts as seconds, else as milliseconds
  for (;;)
  {
   try
   {
    if (intervalNanos > 0)
    {
     // Thread.sleep requires nanos from 0 to 999999; anything else throws uncaught and ends the
     // thread.
     runner.sleep(interval,intervalNanos);
    }
    else
    {
     // For example, 99 sleeps 99 seconds and 100 sleeps 100 milliseconds.
     if (interval < 100)
     {
      runner.sleep(interval*1000);
     }
     else
     {
      runner.sleep(interval);
     }
    }
   }
   catch (InterruptedException e)
   {
   }
   // a reset() has handed the ticks to a new thread: this one ends
   if (runner != Thread.currentThread()) return;
   // This is the update for everyone on the list of listeners
   notifyTimerExpired();
  }
 }
 private void notifyTimerExpired()
 {
  TimerEvent timerEvent = new TimerEvent(this);
  Vector l;
  synchronized(this)
  {
   // Listeners added or removed during a callback take effect on the next tick.
   l = (Vector)listeners.clone();
  }
  for (int i=0;i<l.size();i++)
  {
   ((TimerEventListener)l.elementAt(i)).timerExpired(timerEvent);
  }
 }
 public void addListener(Object l)
 {
  listeners.addElement(l);
 }
 public void removeListener(Object l)
 {
  listeners.removeElement(l);
 }
 /**
 * Saves the interval and the serializable listeners.
 */
 private void writeObject(ObjectOutputStream os)
 throws IOException
 {
  os.defaultWriteObject();
  os.writeInt(interval);
  Vector l;
  synchronized(this)
  {
   l = (Vector)listeners.clone();
  }
  for (int i=0;i<l.size();i++)
  {
   Object thing = l.elementAt(i);
   // Listeners that are not serializable, and null entries, are silently dropped.
   if (thing instanceof Serializable)
   {
    os.writeObject(thing);
   }
  }
  // marks the end of the listener list
  os.writeObject(null);
 }
 /**
 * Restores the interval and the listeners, then restarts the timer thread.
 */
 private void readObject(ObjectInputStream is)
 throws ClassNotFoundException, IOException
 {
  is.defaultReadObject();
  setInterval(is.readInt());
  // transient field is not initialised on deserialization
  listeners = new Vector();
  Object thing;
  while ((thing = is.readObject()) != null)
  {
   addListener(thing);
  }
  // A deserialized timer starts ticking at once.
  reset();
 }
}
