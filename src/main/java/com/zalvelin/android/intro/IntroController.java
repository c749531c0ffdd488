/*
 * Hosts the intro screen. It plays an intro video from a raw app resource in an ExoPlayer view,
 * shows a Terms of Service and Privacy Policy text whose links report to the presenter, and
 * reveals a Get Started button when asked. When the view is bound, dependencies are injected, the
 * player is built and presenter.start() is called; in IntroPresenter that call leads to
 * startVideo. Lifecycle callbacks pause and resume playback through the shared player field.
 * onDestroyView stops the presenter and frees the player, the data source and the media source.
 */
package com.zalvelin.android.intro;

import timber.log.Timber;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.zalvelin.android.R;
import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.base.BaseController;
import com.zalvelin.android.util.BetterLinkMovementMethod;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.TextHighlighter;
import com.zalvelin.core.util.UiUtils;

public class IntroController extends BaseController implements IntroContract.View2{

    /**
     * Made visible by showGetStartedButton; its clicks reach onViewClicked through the view
     * binding.
     */
    @BindView(R.id.get_started)
    Button getStarted;

    /**
     * Dagger fills the four injected fields in injectIntroController, so none of them may be used
     * before that call in onViewBound.
     */
    @Inject
    AnalyticsHub analytics;
    @Inject
    AndroidHelper config;
    @Inject
    UiUtils dialogs;
    @Inject
    TextHighlighter strings;
    /**
     * Set only by setPresenter; onViewBound calls presenter.start(), so the presenter must be
     * set before the view is created.
     */
    private IntroContract.Presenter presenter;

    /**
     * Both presenter accessors delegate to getPresenterInstance and setPresenterInstance, which
     * read and write the single presenter field.
     */
    @Override
    public IntroContract.Presenter getPresenter() {
        return getPresenterInstance();
    }

    @Override
    public void setPresenter(IntroContract.Presenter presenter) {
        setPresenterInstance(presenter);
    }


    @BindView(R.id.intro_video_view)
    SimpleExoPlayerView simpleExoPlayerView;
    @BindView(R.id.intro_privacy_tos)
    TextView privacyAndTos;

    private View rootView;

    /**
     * Created in initPlayer and shared by startVideo, the pause and resume methods and the
     * teardown code; the null checks elsewhere cover calls made before initPlayer.
     */
    private SimpleExoPlayer player;
    /**
     * Opened in startVideo and handed out as the only DataSource by getAssetLoader, so the media
     * source reads through this one instance.
     */
    private RawResourceDataSource assetLoader = null;
    private MediaSource mediaSource = null;

    /**
     * Built in initPlayer and needed by startVideo, so initPlayer has to run first.
     */
    private ExtractorsFactory extractorFactory;

    public IntroController() {
        // The intro screen contributes no options menu items.
        setHasOptionsMenu(false);
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        // Passing false makes inflate return the inflated layout itself rather than the container;
        // that layout is also kept in rootView.
        rootView = inflater.inflate(R.layout.controller_intro_splash, container, false);
        return rootView;
    }

    @Override
    protected void onViewBound(View view) {
        super.onViewBound(view);

        // Injection must come first: analytics, config and strings are null until this call fills
        // them.
        VyngApplication.getInstance().getAppComponent().getMainComponent()
                .injectIntroController(this);

        // The screen is reported to analytics only when an Activity is attached.
        if (getActivity() != null) {
            analytics.setCurrentScreen(getActivity(), "Intro", "IntroController");
        }

        // The player must exist before presenter.start() below, because IntroPresenter.start calls
        // startVideo, which uses player and extractorFactory.
        initPlayer();

        // The two anchor tags and a line break are passed as format arguments into the acceptance
        // string resource, producing HTML for the text view.
        String tosLinks = strings.getFormattedString(R.string.tos_privacy_acceptance,
                "<a href=\"http://company.example/terms/index.html#terms\">Terms of Service</a>",
                "<a href=\"http://company.example/terms/index.html#privacy\">Privacy Policy</a>", "<br>");
        // On Nougat and later the Html.fromHtml overload with a flags argument is used, here with
        // flags 0; older releases only have the one-argument form.
        if (config.isAtLeastNougat()) {
            privacyAndTos.setText(Html.fromHtml(tosLinks, 0));
        } else {
            privacyAndTos.setText(Html.fromHtml(tosLinks));
        }
        // Registers onTermsLinkClicked as the handler for taps on the links in privacyAndTos.
        BetterLinkMovementMethod.linkify(new TextView[]{privacyAndTos}).setOnLinkClickListener(this::onTermsLinkClicked);


        // Called last, so the player and the text are fully set up when the presenter starts
        // playback.
        presenter.start();
    }

    /**
     * Picks the presenter callback by exact URL match: only a URL equal to the termsOfUseUrl
     * string resource counts as Terms, and any other link, the privacy one included, goes to
     * onPrivacyClicked. Always returns true to report the tap as handled.
     */
    private boolean onTermsLinkClicked(TextView textView, String url) {
        if (TextUtils.equals(strings.getString(R.string.termsOfUseUrl), url)) {
            presenter.onTermsClicked();
        } else {
            presenter.onPrivacyClicked();
        }
        return true;
    }

    @Override
    protected void onAttach(View view) {
        super.onAttach(view);
        // Playback resumes on both view attach and activity resume; either call is a no-op while
        // the player is null.
        resumePlayback();
    }

    @Override
    protected void onDetach(View view) {
        super.onDetach(view);
        // Mirrors the resume in onAttach; only playWhenReady is cleared, so the prepared media
        // stays loaded.
        pausePlayback();
    }

    @Override
    protected void onDestroyView(View view) {
        super.onDestroyView(view);

        // presenter.stop() runs first; in IntroPresenter it calls releasePlayer, which stops the
        // player and closes assetLoader before the release steps below.
        presenter.stop();

        if (player != null) {
            // Releasing frees the player's resources; the player cannot be used for playback after
            // this.
            player.release();
        }

        // A close failure here is printed rather than rethrown, so teardown still reaches the
        // media source.
        if (assetLoader != null) {
            try {
                assetLoader.close();
            } catch (RawResourceDataSource.RawResourceDataSourceException e) {
                e.printStackTrace();
            }
        }

        if (mediaSource != null) {
            mediaSource.b();
        }

    }

    @Override
    protected void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);
        // Activity-level resume and pause mirror onAttach and onDetach, so playback also follows
        // the host activity going to the background and coming back.
        resumePlayback();
    }

    @Override
    protected void onActivityPaused(Activity activity) {
        super.onActivityPaused(activity);
        pausePlayback();
    }

    private void initPlayer() {
        // The bandwidth meter feeds the adaptive track selection factory, which the
        // DefaultTrackSelector uses to choose tracks for the player.
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory(bandwidthMeter);
        com.google.android.exoplayer2.trackselection.DefaultTrackSelector trackSelector =
                new com.google.android.exoplayer2.trackselection.DefaultTrackSelector(videoTrackSelectionFactory);
        // Create the player
        player = ExoPlayerFactory.newSimpleInstance(getActivity(), trackSelector);

        player.setRepeatMode(0);

        simpleExoPlayerView.setPlayer(player);
        // Hides ExoPlayer's playback controls, so the user cannot pause or seek the intro.
        simpleExoPlayerView.setUseController(false);
        simpleExoPlayerView.setResizeMode(4);

        extractorFactory = new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory();
    }

    @Override
    public void startVideo() {

        // playWhenReady is set before prepare, so playback begins as soon as the media has
        // buffered.
        player.setPlayWhenReady(true);

        DataSpec dataSpec = new DataSpec(
                RawResourceDataSource.buildRawResourceUri(R.raw.shared_vyng_onboarding_long2));

        // The data source is opened here directly; if opening fails, the exception is only logged
        // and the method carries on.
        assetLoader = new RawResourceDataSource(getActivity());
        try {
            assetLoader.open(dataSpec);
        } catch (RawResourceDataSource.RawResourceDataSourceException e) {
            Timber.i(e);
        }
        // Every data source the media source asks for is this same assetLoader instance.
        DataSource.Factory loaderFactory = this::getAssetLoader;
        // The URI comes from the opened data source, and the two null arguments leave the event
        // handler and the event listener unset.
        mediaSource = new com.google.android.exoplayer2.source.ExtractorMediaSource(assetLoader.getUri(), loaderFactory, extractorFactory, null, null);

        player.addListener(new Player.EventListener() {
            @Override
            public void onSeekProcessed() {

            }

            @Override
            public void onPlayerStateChanged(boolean trackGroups, int trackSelections) {
                // 4: playback has ended
                if (trackSelections == 4) {
                    // Reaching the end reveals the Get Started button through
                    // IntroPresenter.onVideoEnded.
                    getPresenterInstance().onVideoEnded();
                }
            }

            @Override
            public void onRepeatModeChanged(int timeline) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {

            }

            @Override
            public void onLoadingChanged(boolean manifest) {

            }

            @Override
            public void onTimelineChanged(Timeline isLoading, Object reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray playbackParameters, com.google.android.exoplayer2.trackselection.TrackSelectionArray loadingTracks) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters newPlaybackParameters) {

            }

            @Override
            public void onPositionDiscontinuity(int mediaPeriodIndex) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean readingPeriodIndex) {

            }
        });

        // Preparing last means the listener is registered before any state change can be reported.
        player.prepare(mediaSource);
    }

    /**
     * Acts as the DataSource.Factory for the media source: it never creates a new source and
     * returns whatever assetLoader holds at the time of the call.
     */
    private DataSource getAssetLoader() {
        return assetLoader;
    }

    @Override
    public void releasePlayer() {
        // Stops rather than releases, so the player object stays usable; onDestroyView does the
        // release.
        if (player != null) {
            player.stop();
        }
        if (assetLoader != null) {
            try {
                assetLoader.close();
            } catch (RawResourceDataSource.RawResourceDataSourceException e) {
                Timber.i(e);
            }
        }

    }

    @Override
    public void pausePlayback() {
        if (player != null) {
            // Only playWhenReady changes, so the position is kept and resumePlayback continues
            // from it.
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void resumePlayback() {
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }


    @Override
    public void confirmExit(Runnable acceptAction, Runnable declineAction) {
        // Shows a dialog built from pid_title and pid_message, with the alert_ok_button and exit
        // labels passed for the buttons; take(1) handles only the first button event and then ends
        // the subscription.
        dialogs.showDialogObservable(
                        R.string.pid_title,
                        R.string.pid_message,
                        R.string.alert_ok_button,
                        R.string.exit)
                .take(1)
                .doOnNext(action -> handleExitChoice(acceptAction, declineAction, action))
                .subscribe();
    }

    /**
     * POSITIVE_BUTTON runs accept and every other DialogAction runs decline. The throws clause
     * matches RxJava's Consumer.accept, which doOnNext calls.
     */
    private static void handleExitChoice(Runnable accept, Runnable decline, UiUtils.DialogAction action) throws Exception{
        if (action == UiUtils.DialogAction.POSITIVE_BUTTON) {
            accept.run();
        } else {
            decline.run();
        }
    }

    @Override
    public void showGetStartedButton() {
        // Only shows the button; nothing in this controller hides it again.
        getStarted.setVisibility(View.VISIBLE);
    }

    /**
     * Plain accessors for the presenter field; the Player listener and the click handler read the
     * field through them or directly.
     */
    public IntroContract.Presenter getPresenterInstance() {
        return presenter;
    }

    public void setPresenterInstance(IntroContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @OnClick({R.id.get_started, R.id.introTouchZone})
    public void onViewClicked(View view) {
        // Both ids reach the presenter; any other view id falls through and is ignored.
        switch (view.getId()) {
            case R.id.get_started:
                presenter.onGetStartedClicked();
                break;
            case R.id.introTouchZone:
                getPresenterInstance().onTouchZoneClicked();
                break;
        }
    }
}
