package com.cynetia.D10.fashion.middleeast.arab.dubai.social;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * A pool of maxThreads PoolWorker threads that run queued tasks, higher priority first. A
 * WorkerSpawner keeps the workers topped up while running is true.
 */
public class ThreadPool {
	volatile boolean running = true;
	long sleepTime = 500;
	final List workers = new ArrayList();
	final int maxThreads;
	String namePrefix = "ThreadPool";
	int workerCount = 0;
	int priority = Thread.NORM_PRIORITY;

	private final LinkedList<PrioritizedTask> queue = new LinkedList<PrioritizedTask>();

	public ThreadPool(int maxThreads) {
		this.maxThreads = maxThreads;
		Thread spawner = new Thread(new WorkerSpawner(this), namePrefix + "#spawner");
		spawner.setDaemon(true);
		spawner.start();
	}

	public void addTask(PrioritizedTask task) {
		synchronized (queue) {
			queue.add(task);
			queue.notify();
		}
	}

	/**
	 * Waits for a task and takes the one of highest priority; among equals, the oldest.
	 */
	PrioritizedTask takeTask() throws InterruptedException {
		synchronized (queue) {
			while (queue.isEmpty()) {
				queue.wait();
			}
			PrioritizedTask best = queue.getFirst();
			for (PrioritizedTask task : queue) {
				if (task.getPriority() > best.getPriority()) {
					best = task;
				}
			}
			queue.remove(best);
			return best;
		}
	}
}
