// Stand-in for WorkManager's Scheduler (a DelayedWorkTracker's delegate).
package work;

public interface WorkScheduler {
}
