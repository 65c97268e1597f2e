import java.util.EventObject;

/**
 * <P>TimerEvent is a basic event type signaling the expiration of a timer interval.
 * It is broadcast by the Timer class.</P>
 */
public class TimerEvent
extends EventObject
{
 // constructor
 TimerEvent(Object source)
 {
  super(source);
 }
}
