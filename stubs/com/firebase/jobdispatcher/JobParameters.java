// Stand-in for firebase-jobdispatcher's JobParameters (the library is not served): what a running job is told.
package com.firebase.jobdispatcher;

import android.os.Bundle;

public interface JobParameters {
    String getTag();

    Bundle getExtras();

    /** getExtras */
    Bundle b();
}
