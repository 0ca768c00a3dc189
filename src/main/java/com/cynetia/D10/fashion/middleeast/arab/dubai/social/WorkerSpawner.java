/*
 * Supervisor loop for a ThreadPool. Each sleepTime period it drops null or dead workers and starts
 * new PoolWorker threads until maxThreads are alive, and it stops once running turns false.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.social;

class WorkerSpawner implements Runnable {
	final ThreadPool pool;

	WorkerSpawner(ThreadPool pool) {
		this.pool = pool;
	}

	@Override
	public void run() {
		while (pool.running) {
			try {
				Thread.sleep(pool.sleepTime);
			} catch (InterruptedException ignore) {
				ignore.printStackTrace();
			}

			int runningCount = 0;

			// 查找存在且正在运行
			for (int i = 0; i < pool.workers.size(); i++) {
				if (pool.workers.get(i) != null && ((Thread) pool.workers.get(i)).isAlive()) {
					runningCount++;
				} else {
					// Decrementing i re-checks the element that shifted into this index after the
					// removal.
					pool.workers.remove(i--);
				}
			}

			// 创建
			int needCount = pool.maxThreads - runningCount;
			for (int i = 0; i < needCount; i++) {
				PoolWorker worker = new PoolWorker(pool);
				worker.setName(pool.namePrefix + "#worker#" + pool.workerCount++);
				worker.setPriority(pool.priority);
				worker.start();

				pool.workers.add(worker);
			}
		}
	}
}
