// Stand-in for WorkManager's RunnableScheduler (the store a DelayedWorkTracker is given).
package services;

public class PlatformServices {
}
