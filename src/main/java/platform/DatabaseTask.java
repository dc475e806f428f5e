/*
 * Runnable that opens or closes the platform's shared hash database on whatever executor runs it.
 * The branch is chosen by the task id given at construction.
 */
package platform;

import com.bumptech.glide.e_2;

import hash.HashDatabase;

public final class DatabaseTask implements Runnable {
	public final int taskId;
	public final GenericAndroidPlatform platform;
	
	public DatabaseTask(final GenericAndroidPlatform platform, int taskId) {
		this.taskId = taskId;
		this.platform = platform;
	}
	
	// task 0 (re)opens the hash database, any other task closes it
	@Override
	public final void run() {
		switch(taskId) {
			case 0 : {
				final HashDatabase hashDatabase = this.platform.hashDatabase;
				hashDatabase.getClass();
				try {
					// An open handle is closed before a new writable one is fetched, so reopening
					// does not leave the earlier connection open.
					if (hashDatabase.database != null) {
						hashDatabase.close();
					}
					hashDatabase.database = hashDatabase.getWritableDatabase();
				}
				catch (Exception ex) {
					// A failure is only logged, and the caller is not told.
					e_2.v("AndroidHashServicesProvider", "Failed to get the database", ex);
				}
				break;
			}
			default: {
				final HashDatabase hashDatabase = this.platform.hashDatabase;
				hashDatabase.close();
		        // Clearing the field makes a later task 0 skip its close step.
		        hashDatabase.database = null;
			}
		}
	}
}
