package com.a.a;

public abstract class g {

  /**
   * Called when some progress has been made.
   *
   * @param bytesTransfered bytes written so far
   * @param totalBytes total number of bytes
   */
  public abstract void a(long bytesTransfered, long totalBytes);

  /**
   * @return interval in millis between each progress update
   */
  public long a() {
    // Default is 500 ms between progress reports. i reads this once, when it is created.
    return 500L;
  }

}
