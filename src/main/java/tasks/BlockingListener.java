/*
 * Uses a one-count latch so a thread can block in await until onSuccess or onFailure is called;
 * the outcome value is ignored.
 */
package tasks;

import java.util.concurrent.CountDownLatch;

final class BlockingListener implements ResultListener {
  private final CountDownLatch latch;

  BlockingListener() {
    latch = new CountDownLatch(1);
  }

  public final void await() throws InterruptedException {
    latch.await();
  }

  @Override
  public final void onFailure(Exception e) {
    latch.countDown();
  }

  @Override
  public final void onSuccess(Object result) {
    latch.countDown();
  }
}
