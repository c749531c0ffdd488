// Stand-in for firebase-jobdispatcher's FirebaseJobDispatcher (the library is not served), with the shortened member
// names the files call as well (a() = newJobBuilder, b(job) = mustSchedule, a(tag) = cancel); its driver runs the jobs.
package com.firebase.jobdispatcher;

public class FirebaseJobDispatcher {
    public static final int CANCEL_RESULT_SUCCESS = 0;
    public static final int CANCEL_RESULT_NO_DRIVER_AVAILABLE = 1;

    private final GooglePlayDriver driver;

    public FirebaseJobDispatcher(GooglePlayDriver driver) {
        if (driver == null) throw new IllegalArgumentException("driver can't be null");
        this.driver = driver;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    /** newJobBuilder */
    public Job.Builder a() {
        return newJobBuilder();
    }

    /** mustSchedule: schedules the job, replacing one with the same tag only when it asks to. */
    public void b(Job job) {
        // Unlike the library's mustSchedule, this never throws a failure.
        driver.schedule(job);
    }

    /** cancel: drops the scheduled job with this tag and stops it if it runs. */
    public int a(String tag) {
        driver.cancel(tag);
        return CANCEL_RESULT_SUCCESS;
    }
}
