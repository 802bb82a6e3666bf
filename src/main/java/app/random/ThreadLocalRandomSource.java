package app.random;

import java.util.concurrent.ThreadLocalRandom;

import java.util.Random;

public final class ThreadLocalRandomSource extends kotlin.random.AbstractPlatformRandom {
  @Override
  public final Random getImpl() {
    // Fetched on every call because the instance belongs to the calling thread.
    ThreadLocalRandom threadLocalRandomCurrent = ThreadLocalRandom.current();
    util.DatabaseUtils.checkValueNotNull(threadLocalRandomCurrent, "current(...)");
    return threadLocalRandomCurrent;
  }
}
