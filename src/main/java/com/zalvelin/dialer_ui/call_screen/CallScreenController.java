/*
 * Drives the in-call screen: reads the caller parcel from the controller arguments, fills
 * presenter and callHandler by injection, and forwards taps, slides and dialpad digits to the
 * presenter, while the CallScreenView callbacks below change labels, visibility and button states.
 * Presenter work follows view attachment: onAttach starts it and registers a fragment back-stack
 * listener, onDetach clears subscriptions and unregisters it, and onDestroy releases the
 * presenter. The dialpad is a support fragment kept on the host activity's back stack under the
 * tag DIALPAD, with dialpadFragment tracking whether it is shown. Request code 4412 routes the
 * call-permission answer back and 314 the picked contact.
 */
package com.zalvelin.dialer_ui.call_screen;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.telecom.CallAudioState;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bluelinelabs.conductor.RouterTransaction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalvelin.dialer_ui.audioroute.AudioRouteController;
import com.zalvelin.dialer_ui.audioroute.AudioRouteSelectorFragment;
import com.zalvelin.dialer_ui.base.BaseController;
import com.zalvelin.dialer_ui.base.ThrottledClickListener;
import com.zalvelin.dialer_ui.di.DialerUiComponentManager;
import com.zalvelin.dialer_ui.group.ManageConferenceController;

import java.util.List;

import javax.inject.Inject;

import im.dlg.dialer.DialpadFragment;
import me.zalvelin.dialer.core.actions.ActionHandler;
import me.zalvelin.dialer.core.framework.BundleBuilder;
import me.zalvelin.dialer.core.model.call.CallContact;
import timber.log.Timber;

/**
 * Also acts as the back-stack listener for the activity's fragment manager and as the dialpad's
 * listener, both registered by this class.
 */
public class CallScreenController extends BaseController implements FragmentManager.OnBackStackChangedListener, CallScreenView, DialpadFragment.DialpadListener {
    @BindView(com.zalvelin.vyng_dialer_ui.R.id.textCallerName) TextView callerNameView;
    @BindView(com.zalvelin.vyng_dialer_ui.R.id.textChronometer) TextView chronometerView;
    @BindView(com.zalvelin.vyng_dialer_ui.R.id.textCallerPhone) TextView callerPhoneView;
    @BindView(com.zalvelin.vyng_dialer_ui.R.id.textCallerPhoneLarge) TextView callerPhoneLargeView;
    @BindView(com.zalvelin.vyng_dialer_ui.R.id.thumbnailView) ImageView thumbnailView;
    @BindView(com.zalvelin.vyng_dialer_ui.R.id.imageCallerPhoto) ImageView callerPhotoView;
    @BindView(com.zalvelin.vyng_dialer_ui.R.id.buttonMute) CallActionButtonLayout muteMicroView;
    @BindView(com.zalvelin.vyng_dialer_ui.R.id.buttonToSpeaker) CallActionButtonLayout audioChannelView;
    @BindView(com.zalvelin.vyng_dialer_ui.R.id.buttonKeyboard) CallActionButtonLayout dialpadButtonView;
    @BindView(com.zalvelin.vyng_dialer_ui.R.id.buttonAddCall) CallActionButtonLayout addCallView;
    @BindView(com.zalvelin.vyng_dialer_ui.R.id.buttonHold) CallActionButtonLayout holdView;
    @BindView(com.zalvelin.vyng_dialer_ui.R.id.buttonSwap) CallActionButtonLayout swapCallView;
    @BindView(com.zalvelin.vyng_dialer_ui.R.id.buttonMerge) CallActionButtonLayout mergeCallView;
    @BindView(com.zalvelin.vyng_dialer_ui.R.id.buttonManage) CallActionButtonLayout manageCallView;
    @BindView(com.zalvelin.vyng_dialer_ui.R.id.sliderView) CallSliderView sliderView;
    @BindView(com.zalvelin.vyng_dialer_ui.R.id.touchZone) View touchZone;
    @BindView(com.zalvelin.vyng_dialer_ui.R.id.declineView) View declineView;
    @BindView(com.zalvelin.vyng_dialer_ui.R.id.messageView) View messageView;
    @BindView(com.zalvelin.vyng_dialer_ui.R.id.arrowBottomView) View arrowBottomView;
    @BindView(com.zalvelin.vyng_dialer_ui.R.id.declineRounded) ImageView declineRounded;
    @BindView(com.zalvelin.vyng_dialer_ui.R.id.ringtoneDetailsTopBackground) View ringtoneDetailsTopBackground;

    /**
     * Null until onViewBound runs initPresenter; the click handlers and onAttach, onDetach and
     * onDestroy all dereference it.
     */
    @Inject CallScreenPresenter presenter;

    /**
     * Used here only to clear its route listener on detach.
     */
    @Inject AudioRouteController callHandler;

    /**
     * Non-null while the dialpad added by showKeypad is expected on the back stack; showKeypad
     * toggles on it, and onBackStackChanged resets it when the fragment disappears another way,
     * such as the Back key.
     */
    DialpadFragment dialpadFragment;

    public CallScreenController(CallContact callContact) {
        // The contact travels under the key "Caller", the same key onViewBound reads back.
        this(new BundleBuilder().withParcelable("Caller", callContact).build());
    }

    /**
     * Bundle-only form that the contact constructor delegates to; Conductor also recreates
     * controllers through a constructor taking their argument Bundle.
     */
    public CallScreenController(Bundle args) {
        super(args);
    }

    @Override
    protected View createView(final LayoutInflater inflater, final ViewGroup container) {
        // attachToRoot is false because the container attaches the returned view itself.
        return inflater.inflate(com.zalvelin.vyng_dialer_ui.R.layout.controller_call, container, false);
    }

    @Override
    protected void onViewBound(View view) {
        super.onViewBound(view);

        // Listeners read presenter only when tapped, so binding them before the injection below
        // does not touch a null presenter.
        bindClickListeners();
        // The touch zone is later switched off by setTouchZoneEnabled(false) in the IN_CALL and
        // OUTGOING phases.
        SlideTouchHelper.attachSlideTouchListener(touchZone, declineView, messageView, sliderView);
        // The "Caller" parcel is required: without it caller is null and the next line throws.
        final CallContact caller = getArgs().getParcelable("Caller");
        final String number = caller.getNumber();
        final String name = caller.getName();
        final String image = caller.getAvatarPath();
        Timber.d("Starting a screen for: %s", caller.getFormattedNumber());
        // onAttach calls presenter straight away, so this injection has to have run before the
        // view attaches.
        initPresenter(number, name, image);

        sliderView.setSliderColor(CallSliderView.SliderColor.WHITE);
        // A finished slide answers the call; the slider's decline button and declineRounded both
        // reject it.
        sliderView.setOnSlideFinishedListener(this::onSlideFinished);
        sliderView.setOnDeclineButtonClickListener(this::onSlideDeclined);
        declineRounded.setOnClickListener(this::onDeclineRoundedClicked);
    }

    private void onSlideFinished() {
        presenter.answerCall();
    }

    private void onSlideDeclined() {
        presenter.rejectCall();
    }

    private void onDeclineRoundedClicked(View view) {
        presenter.rejectCall();
    }

    /**
     * Fills presenter and callHandler from a component built with the caller fields and this
     * controller; protected so a subclass can supply another component.
     */
    protected void initPresenter(final String number, final String name, final String image) {
        DialerUiComponentManager.getInstance().createCallScreenComponent(number, name, image, false, this).inject(this);
    }


    @Override
    protected void onAttach(View view) {
        super.onAttach(view);
        // Paired with clearSubscriptions in onDetach, so each attach restarts what the previous
        // detach stopped.
        presenter.onViewAttached();
        // Registration needs an activity; with none it is skipped and onBackStackChanged will not
        // fire for this attach.
        registerBackStackListener();
        Timber.v("CallScreenController::onAttach:", new Object[0]);
    }

    @Override
    protected void onDetach(View view) {
        // Dropping the route listener keeps the audio-route controller from holding a callback
        // into the detached screen.
        callHandler.setRouteListener(null);
        presenter.clearSubscriptions();
        unregisterBackStackListener();
        super.onDetach(view);
    }

    @Override
    protected void onDestroy() {
        Timber.v("CallScreenController::onDestroy: destroy", new Object[0]);
        // This is where the presenter is released for good; detach alone only clears its
        // subscriptions.
        presenter.onDestroy();
        super.onDestroy();
    }

    /**
     * The CallActionButtonLayout listeners land on each button's background child; declineView and
     * messageView are plain views that take the listener directly.
     */
    private void bindClickListeners() {
        declineView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                presenter.rejectCall();
            }
        });

        messageView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                presenter.onQuickReplyClicked();
            }
        });

        audioChannelView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                presenter.switchPhoneAccount();
            }
        });

        holdView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                presenter.toggleHold();
            }
        });

        muteMicroView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                presenter.toggleSpeaker();
            }
        });

        dialpadButtonView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                presenter.showKeypad();
            }
        });

        addCallView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                presenter.hideKeypad();
            }
        });

        swapCallView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                presenter.swapCalls();
            }
        });

        mergeCallView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                presenter.mergeCalls();
            }
        });

        manageCallView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                presenter.showAccountPicker();
            }
        });
    }

    public void setTouchZoneEnabled(boolean enabled) {
        touchZone.setEnabled(enabled);
    }

    public void setCallerPhoneVisible(boolean visible) {
        // INVISIBLE keeps the label's space in the layout, unlike GONE.
        callerPhoneView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setArrowBottomVisible(boolean visible) {
        arrowBottomView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void hideDeclineAndMessage() {
        slideOutAndHide(declineView);
        slideOutAndHide(messageView);
    }

    private void slideOutAndHide(final View view) {
        // y() targets an absolute position in the parent, so each view slides until its top edge
        // sits at touchZone's height; with a 600 px zone the top ends at y = 600. Before layout
        // that height is 0 and the view would move to the top instead.
        view.animate()
                .y(touchZone.getHeight())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Visibility changes only after the 100 ms slide ends, so the motion
                        // itself stays visible.
                        view.setVisibility(View.INVISIBLE);
                    }
                })
                .setDuration(100)
                .start();
    }

    @Override
    public void setOnHold(boolean onHold) {
        holdView.setActive(onHold);
    }

    @Override
    public void setDurationText(String text) {
        chronometerView.setText(text);
    }

    @Override
    public void setSecondaryText(String text) {
        callerPhoneView.setText(text);
    }

    @Override
    public void setStateText(String stateText) {
    }

    @Override
    public void setScreenMode(CallState state) {
        // Only OUTGOING and INCOMING set text here; IN_CALL and DISCONNECTED leave the secondary
        // label as it was.
        switch (state) {
            case OUTGOING:
                callerPhoneView.setText(com.zalvelin.vyng_dialer_ui.R.string.calling);
                break;
            case INCOMING:
                callerPhoneView.setText(com.zalvelin.vyng_dialer_ui.R.string.unknown_caller);
                break;
        }
    }

    @Override
    public void setAudioRoute(int stringId) {
        // stringId is a string resource shown as a short toast.
        Toast.makeText(getActivity(), stringId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(
                getActivity(),
                permission
        ) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void showPermissionRequest() {
        // 4412 is the request code onRequestPermissionsResult matches; both places must change
        // together.
        requestPermissions(new String[] {Manifest.permission.CALL_PHONE,}, 4412);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 4412) {
            // An interrupted request delivers no results
            presenter.onCallPermissionResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        } else {
            // Other request codes go to the base class untouched.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void showPhoneAccountList(
            final List<String> accounts,
            final ActionHandler listener
    ) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // A null list returns without showing anything, leaving the builder unused.
        if (accounts == null) {
            return;
        }
        // which indexes the array built from accounts in list order, so it maps back to the same
        // entry.
        builder.setItems(
                accounts.toArray(new String[accounts.size()]),
                (dialog, which) -> performListAction(listener, accounts, dialog, which)
        );
        builder.show();
    }

    private static void performListAction(
            final ActionHandler listener,
            final List<String> accounts,
            final DialogInterface dialog,
            final int which
    ) {
        listener.doAction(accounts.get(which));
    }

    @Override
    public void setPrimaryText(String text) {
        callerNameView.setText(text);
    }


    public void setChronometerVisible(boolean visible) {
        chronometerView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setMuteVisible(boolean visible) {
        muteMicroView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSpeakerOn(boolean speakerOn) {
        muteMicroView.setActive(speakerOn);
        muteMicroView.setText(speakerOn ? com.zalvelin.vyng_dialer_ui.R.string.unmute_micro : com.zalvelin.vyng_dialer_ui.R.string.mute_micro);
    }

    public void setAudioChannelVisible(boolean visible) {
        audioChannelView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showKeypad() {
        // getActivity is null while the controller is not attached; a tap then only logs.
        if (getActivity() == null) {
            Timber.w("Tried to show dialpad without activity");
            return;
        }
        FragmentManager fragmentManager = ((AppCompatActivity) getActivity()).getSupportFragmentManager();
        // Acts as a toggle: with no dialpad it adds and pushes one, otherwise it pops the back
        // stack and resets the state.
        if (dialpadFragment == null) {
            dialpadFragment = new DialpadFragment();
            final Bundle bundle = new Bundle();
            bundle.putBoolean("EXTRA_FORMAT_AS_YOU_TYPE", false);
            dialpadFragment.setArguments(bundle);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // replace removes whatever fragment sat in keyboard_container, and the DIALPAD tag is
            // what onBackStackChanged looks for.
            transaction.replace(com.zalvelin.vyng_dialer_ui.R.id.keyboard_container, dialpadFragment, "DIALPAD");
            // The back-stack entry lets the Back key remove the dialpad, which onBackStackChanged
            // then notices.
            transaction.addToBackStack("DIALPAD");
            transaction.commit();
            // commit is asynchronous, so the listener is set on the instance before the fragment
            // attaches; its callbacks arrive on this controller as a DialpadListener.
            dialpadFragment.setListener(this);
            dialpadButtonView.setActive(true);
        } else {
            // popBackStack is asynchronous too; onBackStackChanged fires afterwards and repeats
            // the reset, which changes nothing.
            fragmentManager.popBackStack();
            dialpadFragment = null;
            dialpadButtonView.setActive(false);
        }

    }

    private void registerBackStackListener() {
        // Skipped without an activity; the cast also requires the host to be an AppCompatActivity.
        if (getActivity() == null) {
            return;
        }
        ((AppCompatActivity) getActivity()).getSupportFragmentManager().addOnBackStackChangedListener(this);
    }

    private void unregisterBackStackListener() {
        // Must mirror registerBackStackListener so the listener is not kept after detach.
        if (getActivity() == null) {
            return;
        }
        ((AppCompatActivity) getActivity()).getSupportFragmentManager().removeOnBackStackChangedListener(this);
    }

    @Override
    public void logMessage(String key, String message) {
        // Only the message is logged; key is ignored.
        Timber.d(message);
    }

    @Override
    public void sendDtmfTone(char tone) {
        // Dialpad tones are handed straight to the presenter.
        presenter.sendDtmfTone(tone);
    }

    @Override
    public void setCallPhase(CallState state) {
        Timber.d("CallScreenController::setState: %s", state);
        // Each phase sets only some views; the rest keep what the previous phase left. For
        // example, INCOMING hides mute, audio and add-call but leaves the dialpad button and hold
        // as they were.
        switch (state) {
            case IN_CALL:
                setMuteVisible(true);
                setAudioChannelVisible(true);
                setDialpadVisible(true);
                setHoldVisible(true);
                setChronometerVisible(true);
                setAddCallVisible(true);
                // The decline and message views slide down and hide, replaced by the rounded
                // decline button shown below.
                hideDeclineAndMessage();
                setTouchZoneEnabled(false);
                setArrowBottomVisible(false);
                setCallerPhoneVisible(false);
                showDeclineRounded();
                setPreviewVisible(false);
                setVideoEnabled(false);
                break;
            case INCOMING:
                setMuteVisible(false);
                setAudioChannelVisible(false);
                setAddCallVisible(false);
                break;
            case OUTGOING:
                // Outgoing calls reject through the rounded button, as in IN_CALL, but keep the
                // chronometer and hold button hidden.
                showDeclineRounded();
                setMuteVisible(true);
                setAudioChannelVisible(true);
                setDialpadVisible(true);
                setChronometerVisible(false);
                setHoldVisible(false);
                setArrowBottomVisible(false);
                setTouchZoneEnabled(false);
                setAddCallVisible(false);
                break;
            case DISCONNECTED:
                // DISCONNECTED hides five action buttons; swap, merge and manage keep their
                // previous state.
                setMuteVisible(false);
                setDialpadVisible(false);
                setAudioChannelVisible(false);
                setHoldVisible(false);
                setAddCallVisible(false);
                break;
        }
    }

    private void showDeclineRounded() {
        // The slider is hidden but keeps its space; declineRounded, which also rejects, is shown
        // instead.
        sliderView.setVisibility(View.INVISIBLE);
        declineRounded.setVisibility(View.VISIBLE);
    }

    private void setHoldVisible(boolean visible) {
        holdView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setDialpadVisible(boolean visible) {
        dialpadButtonView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setMergeVisible(boolean visible) {
        swapCallView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setMergeEnabled(boolean visible) {
        mergeCallView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setAudioState(CallAudioState state) {
        AudioRouteSelectorFragment dialog = AudioRouteSelectorFragment.newInstance(state);
        dialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), dialog.getTag());
    }

    @Override
    public void showAudioRouteOptions(int route) {
        // Routes other than these three, such as a wired headset, leave icon and text unchanged,
        // but the button is still set inactive with its arrow shown.
        switch (route) {
            case CallAudioState.ROUTE_SPEAKER:
                audioChannelView.setIcon(com.zalvelin.vyng_dialer_ui.R.drawable.speaker);
                audioChannelView.setText(com.zalvelin.vyng_dialer_ui.R.string.speaker);
                break;
            case CallAudioState.ROUTE_EARPIECE:
                audioChannelView.setIcon(com.zalvelin.vyng_dialer_ui.R.drawable.phone_in_talk_white);
                audioChannelView.setText(com.zalvelin.vyng_dialer_ui.R.string.earpiece);
                break;
            case CallAudioState.ROUTE_BLUETOOTH:
                audioChannelView.setIcon(com.zalvelin.vyng_dialer_ui.R.drawable.bluetooth_audio);
                audioChannelView.setText(com.zalvelin.vyng_dialer_ui.R.string.bluetooth);
                break;
        }
        audioChannelView.setActive(false);
        audioChannelView.setArrowVisible(true);
    }

    @Override
    public void selectAudioRoute(int route) {
        // The label is the speaker one for every route; only ROUTE_SPEAKER lights the button, and
        // the arrow is hidden.
        audioChannelView.setIcon(com.zalvelin.vyng_dialer_ui.R.drawable.speaker);
        audioChannelView.setText(com.zalvelin.vyng_dialer_ui.R.string.speaker);
        audioChannelView.setActive(route == CallAudioState.ROUTE_SPEAKER);
        audioChannelView.setArrowVisible(false);
    }

    @Override
    public void setAddCallVisible(boolean visible) {
        addCallView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideKeypad() {
        // Opens a contact picker with request code 314, which onActivityResult matches.
        startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 314);
    }

    @Override
    public void finishScreen() {
    }

    @Override
    public void placeCall(String number) {
        // ACTION_CALL dials directly and needs the CALL_PHONE permission that
        // showPermissionRequest asks for.
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
    }

    @Override
    public void setSliderColor(CallSliderView.SliderColor color) {
        sliderView.setSliderColor(color);
    }

    @Override
    public void setSubtitleVisible(boolean visible) {
        int drawableId = visible
                ? com.zalvelin.vyng_dialer_ui.R.drawable.gradient_orange_to_red
                : com.zalvelin.vyng_dialer_ui.R.drawable.gradient_dark_tealish_to_dark_bluish;
        thumbnailView.setBackgroundResource(drawableId);
    }

    @Override
    public void setTimerVisible(boolean timerVisible) {
        thumbnailView.setVisibility(timerVisible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Other codes and cancelled picks are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 314) {
            // Get the URI and query the content provider for the phone number
            Uri dataUri = data.getData();
            // The picked contact's URI ends in its contact ID, e.g. .../contacts/42 gives "42",
            // used as the query argument below.
            String contactID = dataUri.getLastPathSegment();
            Cursor cursor = null;
            String number = "";

            try {
                // Reads the contact's phone rows; only the first is used, so a contact with
                // several numbers calls the first one returned.
                cursor = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{contactID}, null);

                final int phoneNumberColumn = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);

                // With no phone rows, number stays the empty string.
                if (cursor.moveToFirst())
                    number = cursor.getString(phoneNumberColumn);
            } finally {
                // Closing in finally releases the cursor even when reading fails.
                if (cursor != null) {
                    cursor.close();
                }
            }

            // callNumber receives the empty string when the contact had no number.
            presenter.callNumber(number);
        }
    }

    /**
     * Same clearing as onDetach, without touching the back-stack or route listeners;
     * resumePresenter undoes it.
     */
    public void pausePresenter() {
        presenter.clearSubscriptions();
    }

    public void resumePresenter() {
        presenter.onViewAttached();
    }

    @Override
    public void onBackStackChanged() {
        // Without an activity there is no fragment manager to inspect, so the state is left alone.
        if (getActivity() == null) {
            return;
        }
        FragmentManager fragmentManager = ((AppCompatActivity) getActivity()).getSupportFragmentManager();
        // A missing DIALPAD fragment means it was popped, by Back or by showKeypad, so the toggle
        // state and button highlight are reset.
        if (fragmentManager.findFragmentByTag("DIALPAD") == null) {
            dialpadFragment = null;
            dialpadButtonView.setActive(false);
        }
    }

    @Override
    public void setPhoneAccounts(List<String> accounts) {
        // Cancelling the dialog disconnects the call, since it is cancelable; picking a row passes
        // its index to selectPhoneAccount.
        new AlertDialog.Builder(getActivity())
                .setTitle(com.zalvelin.vyng_dialer_ui.R.string.call_with)
                .setItems(accounts.toArray(new String[0]), this::onChooserItemSelected)
                .setCancelable(true)
                .setOnCancelListener(dialog -> onChooserCancelled(dialog))
                .show();
    }

    private void onChooserItemSelected(DialogInterface dialog, int which) {
        // which is the row index, matching the order of accounts.
        presenter.selectPhoneAccount(which);
    }

    private void onChooserCancelled(DialogInterface dialog) {
        presenter.disconnectCall();
    }

    @Override
    public void setNumberText(final String number) {
        // The given string is Glide's image source; it is center-cropped, then circle-cropped into
        // callerPhotoView.
        Glide.with(getActivity())
                .load(number)
                .apply(new RequestOptions().centerCrop().circleCrop())
                .into(callerPhotoView);
    }

    @Override
    public void setPreviewVisible(boolean available) {
        callerPhotoView.setVisibility(available ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setVideoEnabled(boolean visible) {
        ringtoneDetailsTopBackground.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setConferenceCall(boolean isConference) {
        manageCallView.setVisibility(isConference ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showAccountPicker() {
        // Pushes the conference-management controller onto this controller's router; Back returns
        // here.
        getRouter().pushController(RouterTransaction.with(new ManageConferenceController()));
    }

    @Override
    public void setNumberVisible(boolean visible) {
        // visible selects the unknown variants of both background and icon; false restores the
        // plain ones.
        declineRounded.setBackgroundResource(visible ? com.zalvelin.vyng_dialer_ui.R.drawable.rounded_decline_layout_unknown : com.zalvelin.vyng_dialer_ui.R.drawable.rounded_decline_layout);
        declineRounded.setImageResource(visible ? com.zalvelin.vyng_dialer_ui.R.drawable.phone_decline_unknown : com.zalvelin.vyng_dialer_ui.R.drawable.phone_decline);
    }

    /**
     * Phases passed to setScreenMode and setCallPhase; each switch there handles only the values
     * it names.
     */
    enum CallState {
        INCOMING,
        IN_CALL,
        OUTGOING,
        DISCONNECTED,
    }
}
