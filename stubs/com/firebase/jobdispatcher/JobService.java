// Stand-in for firebase-jobdispatcher's JobService (the library is not served): the app's job classes extend it; the
// dispatcher's driver creates them in this process, hands each its job and hears back through jobFinished.
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public abstract class JobService extends Service {
    private GooglePlayDriver driver;

    /** Starts the job; true when work goes on after returning and jobFinished will be called. */
    public abstract boolean onStartJob(JobParameters job);

    /** The job is stopped before it finished; true asks to run it again later. */
    public abstract boolean onStopJob(JobParameters job);

    /** Tells the dispatcher the job is done; needsReschedule asks to run it again after a back-off. */
    public final void jobFinished(JobParameters job, boolean needsReschedule) {
        if (driver != null) {
            driver.onJobFinished(this, (Job) job, needsReschedule);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    void attach(Context context, GooglePlayDriver driver) {
        attachBaseContext(context);
        this.driver = driver;
    }
}
