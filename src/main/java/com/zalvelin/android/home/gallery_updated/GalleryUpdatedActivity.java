package com.zalvelin.android.home.gallery_updated;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import com.bluelinelabs.conductor.Conductor;
import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.zalvelin.android.R;
import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.home.gallery_updated.target.UploadTarget;

/**
 * Hosts the gallery stages (camera, trim, tags, username) one after another for an upload target;
 * it returns the edited clip to its caller when the stages end.
 */
public class GalleryUpdatedActivity extends AppCompatActivity {

    /**
     * The screens the upload targets move a clip through.
     */
    public enum GalleryStage {
        /**
         * The order here does not set the flow; the presenter and target choose which stage comes
         * next.
         */
        CAMERA, TRIM, TAG, USERNAME
    }

    static final String EXTRA_VIDEO = "gallery_upload_video";
    static final String EXTRA_TARGET = "gallery_upload_target";

    GalleryUpdatedPresenter presenter;

    private Router router;

    /**
     * A null video starts the flow with the camera.
     */
    public static Intent createIntent(Context context, UploadVideo video, UploadTarget target) {
        // Target and video travel as Serializable extras, so both types must stay Serializable.
        Intent intent = new Intent(context, GalleryUpdatedActivity.class);
        intent.putExtra(EXTRA_VIDEO, video);
        intent.putExtra(EXTRA_TARGET, target);
        return intent;
    }

    /**
     * The clip the screen returned, or null when it came back without one.
     */
    public static UploadVideo uploadVideoFromIntent(Intent data) {
        // A cancelled result also carries an Intent, so null here usually means no clip, not no
        // data.
        return data == null ? null : (UploadVideo) data.getSerializableExtra(EXTRA_VIDEO);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_updated);
        ViewGroup container = findViewById(R.id.galleryControllerContainer);
        // The router is attached before injection and start, so stages shown by the presenter have
        // a container.
        router = Conductor.attachRouter(this, container, savedInstanceState);

        // The gallery component lives for this activity and is cleared in onDestroy.
        VyngApplication.getInstance().getAppComponent().createGalleryComponent(this).inject(this);

        UploadTarget target = (UploadTarget) getIntent().getSerializableExtra(EXTRA_TARGET);
        UploadVideo video = (UploadVideo) getIntent().getSerializableExtra(EXTRA_VIDEO);
        // Also runs when the activity is recreated, not only on the first launch.
        presenter.start(target, video);
    }

    /**
     * Shows the controller of the next stage in place of the current one.
     */
    public void showRouter(Controller controller) {
        RouterTransaction transaction = RouterTransaction.with(controller);
        // The first stage needs setRoot, because replacing requires a controller already on the
        // stack.
        if (router.hasRootController()) {
            // Replacing keeps one stage on the stack instead of building up a back stack.
            router.replaceTopController(transaction);
        } else {
            router.setRoot(transaction);
        }
    }

    public void finishWithResult(UploadVideo video) {
        Intent data = new Intent();
        // A null clip leaves the extra out, so uploadVideoFromIntent returns null.
        if (video != null) {
            data.putExtra(EXTRA_VIDEO, video);
        }
        // The result code tracks only whether a clip is present.
        setResult(video != null ? RESULT_OK : RESULT_CANCELED, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (!router.handleBack()) {
            // Back with no stage to handle it ends the flow with no clip.
            finishWithResult(null);
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is disposed before its component is cleared, and super comes last.
        presenter.dispose();
        VyngApplication.getInstance().getAppComponent().clearGalleryComponent();
        super.onDestroy();
    }
}
