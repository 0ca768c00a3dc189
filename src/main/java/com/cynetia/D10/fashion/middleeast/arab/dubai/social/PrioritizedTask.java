/*
 * Base for pool tasks; getPriority returns Thread.NORM_PRIORITY because the private field is never
 * reassigned here.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.social;

/**
 * 具有优先级的任务
 * 
 */
public abstract class PrioritizedTask implements Runnable {
	private String name = "task";
	private int priority = Thread.NORM_PRIORITY;
	private long createdTime = System.currentTimeMillis();

	public int getPriority() {
		return priority;
	}
}
