import java.util.EventListener;

/**
 * <P>A Timer calls timerExpired() on each registered listener whenever
 * its interval expires.</P>
 */
public interface TimerEventListener extends EventListener
{
 void timerExpired(TimerEvent event);
}
