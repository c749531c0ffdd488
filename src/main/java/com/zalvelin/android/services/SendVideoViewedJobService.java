/*
 * Reports a set of videos as viewed. enqueue packs the video ids and a channel id into the job
 * extras and schedules the job, and doProcess reads them back. postViewedVideos sends the ids to
 * the server through the client's retry wrapper and turns any non-successful response into an
 * HttpException. Only after success does it load the channel, fetch the matching media and raise
 * each item's local view count. Both completion and error finish the job without a reschedule;
 * onStopJob disposes the kept subscription.
 */
package com.zalvelin.android.services;

import android.os.Bundle;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.firebase.jobdispatcher.Trigger;
import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.auth.model.AuthModel;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.home.channel.share.PublicMediaApi;
import com.zalvelin.android.model.Channel;
import com.zalvelin.android.model.Media;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.android.video.model.VideoViewedDto;
import com.zalvelin.core.network.ApiClient;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import retrofit2.HttpException;
import retrofit2.Response;
import timber.log.Timber;

public class SendVideoViewedJobService extends JobService {

    @Inject
    transient SchedulerProvider schedulers;
    @Inject
    transient ApiClient apiFactory;
    @Inject
    transient AuthModel authModel;
    @Inject
    transient MediaRepository mediaRepository;
    @Inject
    transient ChannelDataRepository channelRepository;

    private Disposable disposable;

    // Schedules a one-off job that reports the given videos as viewed
    public static void enqueue(FirebaseJobDispatcher dispatcher, List<String> videoServerIds, String channelServerId) {
        Bundle bundle = new Bundle();
        // The cast means callers must pass an ArrayList; any other List implementation throws
        // ClassCastException here.
        bundle.putStringArrayList("video_server_ids", (ArrayList<String>) videoServerIds);
        bundle.putString("channel_server_id", channelServerId);

        // The extras bundle travels with the job and comes back through getExtras in doProcess, so
        // the two key strings must match those read there.
        dispatcher.b(dispatcher.newJobBuilder()
                .setService(SendVideoViewedJobService.class)
                .setTag("SendVideoViewedJobService")
                .a(Trigger.a)
                .a(false)
                .setConstraints(new int[]{2})
                .setExtras(bundle)
                .build());
    }

    @Override
    public boolean onStartJob(JobParameters job) {
        // With no parameters there is nothing to read, so this returns false (no pending work) and
        // skips injection.
        if (job == null) {
            Timber.e("SendVideoViewedJobService::onStartJob: no job parameters!");
            return false;
        }
        // Injection must precede doProcess, because postViewedVideos immediately reads apiFactory,
        // authModel and schedulers.
        VyngApplication.getInstance().getAppComponent().getAppComponent().injectSendVideoViewedJobService(this);
        doProcess(job);
        return true;
    }

    private void doProcess(JobParameters job) {
        Bundle bundle = job.getExtras();
        // Missing extras end the job at once, with no retry.
        if (bundle == null) {
            Timber.e("SendVideoViewedJobService::doProcess: empty extras!");
            jobFinished(job, false);
            return;
        }
        disposable = postViewedVideos(bundle.getStringArrayList("video_server_ids"),
                bundle.getString("channel_server_id"))
                .doOnComplete(() -> onProcessComplete(job))
                .subscribe(SendVideoViewedJobService::logCompletion, e -> onJobError(job, e));
    }

    private void onProcessComplete(JobParameters job) throws Exception {
        jobFinished(job, false);
    }

    private static void logCompletion(Boolean aBoolean) throws Exception {
        Timber.i("SendVideoViewedJobService::onStartJob: complete");
    }

    private void onJobError(JobParameters job, Throwable e) throws Exception {
        Timber.v(e, "SendVideoViewedJobService::onStartJob: error!");
        // False here means the dispatcher does not retry a failed report.
        jobFinished(job, false);
    }

    private Observable<Boolean> fetchChannelAndSend(ArrayList<String> videoServerIds, String channelServerId) {
        // fromCallable defers the channel lookup until subscription, and subscribeOn runs that
        // lookup on the network scheduler.
        return Observable.fromCallable(() -> fetchChannel(channelServerId))
                .subscribeOn(schedulers.getNetworkScheduler())
                .flatMap(channels -> sendViewsForChannel(videoServerIds, channels));
    }

    private List fetchChannel(String channelServerId) throws Exception {
        // RxJava 2 rejects a null emission from fromCallable, so wrapping the result in a
        // one-element list lets a missing channel (null) reach the explicit check in
        // sendViewsForChannel.
        return Collections.singletonList(channelRepository.getChannel(channelServerId));
    }

    private ObservableSource<Boolean> sendViewsForChannel(ArrayList<String> videoServerIds, List channels) throws Exception {
        Channel channel = (Channel) channels.get(0);
        // A missing channel becomes an error, which ends at onJobError.
        if (channel == null) {
            return Observable.error(new NullPointerException());
        }
        return mediaRepository.fetchMediaByUids(videoServerIds, channel)
                .map(media -> markMediaViewed(media));
    }

    private Boolean markMediaViewed(List media) throws Exception {
        // Each fetched item gets one view added per job run, and each change is written back
        // before the next item.
        for (Media m : (List<Media>) media) {
            m.increaseViews();
            mediaRepository.updateMedia(m);
        }
        // Always true; the value only signals that the local update finished.
        return true;
    }

    private Observable<Boolean> postViewedVideos(ArrayList<String> videoServerIds, String channelServerId) {
        // The auth token is read here, when the chain is assembled, not later at subscription.
        final Observable<Response<Void>> sendViewedVideos
                = apiFactory.createService(PublicMediaApi.class)
                .sendViewedVideos(authModel.getToken(), new VideoViewedDto(videoServerIds));

        // The post runs on the IO scheduler; the channel lookup that follows moves to the network
        // scheduler through its own subscribeOn.
        return apiFactory.withRetry(sendViewedVideos)
                .subscribeOn(schedulers.getIoScheduler())
                .flatMap(SendVideoViewedJobService::checkResponse)
                .flatMap(aBoolean -> resendForChannel(videoServerIds, channelServerId, aBoolean));
    }

    private static ObservableSource<Boolean> checkResponse(Response<Void> response) throws Exception {
        // Retrofit counts only 2xx codes as successful; a 404, for example, becomes an
        // HttpException and skips the local view update.
        if (response.isSuccessful()) {
            return Observable.just(true);
        } else {
            return Observable.error(new HttpException(response));
        }
    }

    /**
     * The incoming boolean is ignored: reaching this point already means the server accepted the
     * ids.
     */
    private ObservableSource resendForChannel(ArrayList videoServerIds, String channelServerId, Boolean aBoolean) throws Exception {
        return fetchChannelAndSend(videoServerIds, channelServerId);
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // True asks the dispatcher to reschedule a job stopped by the system.
        return true;
    }
}
