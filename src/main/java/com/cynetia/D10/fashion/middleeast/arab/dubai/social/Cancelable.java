/*
 * Contract for tasks that can report whether they were cancelled.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.social;

/**
 * 可取消
 */
public interface Cancelable {
	
	public boolean isCancelled();
}
