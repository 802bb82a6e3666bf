/*
 * Backs Kotlin's platform Random with the calling thread's ThreadLocalRandom, fetched again on
 * each getImpl call so threads share no generator.
 */
package app.random;

import java.util.concurrent.ThreadLocalRandom;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;

public final class ThreadLocalRandomSource extends kotlin.random.AbstractPlatformRandom {
  @Override
  public final Random getImpl() {
    ThreadLocalRandom random = ThreadLocalRandom.current();
    Intrinsics.checkNotNullExpressionValue(random, "current(...)");
    return random;
  }
}
