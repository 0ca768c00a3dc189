/*
 * Holds the app's shared ThreadPool, built with 3, and a counter; nextSequence is
 * class-synchronized and returns 1 on its first call.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.social;

public class ThreadManager {
	public static Object lock = new Object();
    public static final ThreadPool threadPool = new ThreadPool(3);
    public static int count = 0;
    
    private static Object sLock = new Object();
    
    public static synchronized int nextSequence(){
    	count++;
    	return count;
    }
}
