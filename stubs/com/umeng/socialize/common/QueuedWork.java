// Stand-in for Umeng share (com.umeng.socialize): this stand-in always works on the calling thread.
package com.umeng.socialize.common;

public class QueuedWork {
    public static boolean isUseThreadPool = true;
}
