package com.cynetia.D10.fashion.middleeast.arab.dubai.social;

import android.util.Log;

/**
 * A worker of a ThreadPool: runs the pool's tasks one after another while the pool is running.
 */
class PoolWorker extends Thread {
	private final ThreadPool pool;

	PoolWorker(ThreadPool pool) {
		this.pool = pool;
		setDaemon(true);
	}

	@Override
	public void run() {
		while (pool.running) {
			try {
				pool.takeTask().run();
			} catch (InterruptedException e) {
				return;
			} catch (RuntimeException e) {
				Log.e("PoolWorker", "task failed", e);
			}
		}
	}
}
