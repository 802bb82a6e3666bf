package app.random;

import j$.util.concurrent.ThreadLocalRandom;

import java.util.Random;

public final class ThreadLocalRandomSource extends m6.a_2 {
  @Override
  public final Random a() {
    // Fetched on every call because the instance belongs to the calling thread.
    ThreadLocalRandom threadLocalRandomCurrent = ThreadLocalRandom.current();
    t4.a_2.p(threadLocalRandomCurrent, "current(...)");
    return threadLocalRandomCurrent;
  }
}
