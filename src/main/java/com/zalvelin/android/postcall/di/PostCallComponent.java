/*
 * Declares three inject entry points, taking the post-call activity, the main controller and the
 * shared-ringtone controller; each returns void, so any effect lands on the passed object.
 */
package com.zalvelin.android.postcall.di;

import com.zalvelin.android.postcall.PostCallActivity;
import com.zalvelin.android.postcall.main.PostCallMainController;
import com.zalvelin.android.postcall.sr.PostCallSharedRingtoneController;

public interface PostCallComponent {

    void inject(PostCallActivity activity);

    void inject(PostCallMainController postCallMainController);

    void inject(PostCallSharedRingtoneController postCallSharedRingtoneController);

}
