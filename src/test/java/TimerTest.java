import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class TimerTest {

  /**
   * Fails rather than hangs if the timer never ticks.
   */
  @Test(timeout = 10000)
  public void aListenerHearsEachTickUntilItIsRemoved() throws Exception {
    AtomicInteger ticks = new AtomicInteger();
    TimerEventListener listener = event -> ticks.incrementAndGet();
    // an interval of 100 or more counts as milliseconds
    Timer timer = new Timer(100);
    timer.addListener(listener);
    while (ticks.get() < 2) {
      Thread.sleep(10);
    }
    timer.removeListener(listener);
    // a tick already under way may still arrive
    Thread.sleep(300);
    int heard = ticks.get();
    Thread.sleep(500);
    // No tick arrives once the listener is gone.
    assertEquals(heard, ticks.get());

    // after a reset the ticks come from one thread only
    timer.addListener(listener);
    timer.reset();
    ticks.set(0);
    long start = System.currentTimeMillis();
    Thread.sleep(1000);
    // At 100 ms a second allows about 10 ticks, plus 2 for timing; two ticking threads would give
    // about twice as many.
    assertTrue(ticks.get() <= (System.currentTimeMillis() - start) / 100 + 2);
  }

} // end class TimerTest
