package com.zalvelin.android.util;

import android.graphics.RectF;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.zalvelin.android.R;

/**
 * A {@link android.text.method.MovementMethod} that extends {@link android.text.method.LinkMovementMethod}
 * with:
 *
 * <ul>
 * <li>LongClick</li>
 * <li>Highlighting of the touched link</li>
 * </ul>
 *
 */
@SuppressWarnings("unused")
public class BetterLinkMovementMethod extends LinkMovementMethod {

    /**
     * Return true to consume the click; false falls back to the span's own onClick.
     */
    @SuppressWarnings("unused")
    public interface OnLinkClickListener {
        boolean onClick(TextView textView, String url);
    }

    /**
     * Return true to consume the long click; false runs the span's onClick instead.
     */
    @SuppressWarnings("unused")
    public interface OnLinkLongClickListener {
        boolean onLinkLongClick(TextView textView, String url);
    }

  private OnLinkClickListener clickListener;
  private OnLinkLongClickListener longClickListener;

  /**
   * Reused for every hit test so no rectangle is allocated per touch event.
   */
  private final RectF linkBounds = new RectF();
  //Tells us that a long press has been triggered
  private boolean longPressTriggered;

  //Shared instance on which setting a click listener is refused
  private static BetterLinkMovementMethod instance;

  private LongPressRunnable longPressRunnable;

  /**
   * Span under the finger at ACTION_DOWN; a click fires only if ACTION_UP lands on this same span.
   */
  private ClickableSpan activeSpan;
  private boolean highlighted;
  /**
   * Identity of the last TextView seen, used to clear its auto-link mask once per view.
   */
  private int lastViewHash;

  protected BetterLinkMovementMethod() {

  }

  /**
   * Creates a new instance of this class. Use a new instance rather than a shared one
   * if you want to set a click listener.
   */
  public static BetterLinkMovementMethod createInstance() {
    return new BetterLinkMovementMethod();
  }

  /**
   * Creates a new instance, sets it as the movement method of the given
   * {@link TextView}s and, unless linkifyMask is -2, linkifies them with that mask.
   *
   * @param textViews Text views to linkify
   */
  public static BetterLinkMovementMethod linkify(int linkifyMask, TextView... textViews) {
      // A linkifyMask of -2 means attach without calling Linkify. With no views the new instance
      // is returned unattached.
      BetterLinkMovementMethod movementMethod = createInstance();

      for (TextView textView : textViews) {
          applyMovementMethod(linkifyMask, movementMethod, textView);
    }

    return movementMethod;
  }

  /**
   * Creates a new instance and sets it as the movement method of the given
   * {@link TextView}s without linkifying them.
   *
   * @param textViews Text views to apply the movement method to
   */
  public static BetterLinkMovementMethod linkify(TextView... textViews) {
      return linkify(-2, textViews);
  }

  /**
   * Sets a click listener to the current instance.
   *
   */
  public BetterLinkMovementMethod setOnLinkClickListener(OnLinkClickListener clickListener) {
      // A listener held by the static shared instance would outlive the views that use it, so this
      // is refused.
      if (this == instance) {
          throw new UnsupportedOperationException("Setting a click listener on the " +
                  "instance returned by getInstance() is not supported to avoid memory " +
                  "leaks. Please use newInstance() or any of the linkify() methods instead.");
      }

      this.clickListener = clickListener;
      return this;
  }

  /**
   * Sets a long click listener to the current instance.
   *
   */
  public BetterLinkMovementMethod setOnLinkLongClickListener(OnLinkLongClickListener longClickListener) {
      this.longClickListener = longClickListener;
      return this;
  }

  /**
   * Sets the movement method on the {@link TextView} and linkifies it with the
   * given mask unless the mask is -2.
   *
   * @param textView    Textview to add the links
   */
  private static void applyMovementMethod(int linkifyMask, BetterLinkMovementMethod movementMethod, TextView textView) {
    textView.setMovementMethod(movementMethod);

      // -2 is the sentinel for skipping Linkify; any other value, including 0, goes to
      // Linkify.addLinks.
      if (linkifyMask != -2) {
          Linkify.addLinks(textView, linkifyMask);
      }
  }

  @Override
  public boolean onTouchEvent(TextView textView, Spannable text, MotionEvent event)
  {
    //Turn off auto-linking once for each new TextView
    if (lastViewHash != textView.hashCode())
    {
      lastViewHash = textView.hashCode();
      // Later setText calls then do not re-run the view's own auto-linking over the links handled
      // here.
      textView.setAutoLinkMask(0);
    }

    // Looked up on every event so UP and MOVE can compare against activeSpan.
    ClickableSpan span = findClickableSpan(textView, text, event);

    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      activeSpan = span;
    }

    final boolean hasActiveSpan = activeSpan != null;

    switch (event.getAction()) {
      case MotionEvent.ACTION_UP:
        // No click after a long press has fired, or when the finger lifts over another span or
        // over no span.
        if (!longPressTriggered && hasActiveSpan && (span == activeSpan) ) {
            dispatchClick(textView, span);
        }
        //Reset all states
        resetTouchState(textView);
        // Consumes the event only when the gesture started on a link, so other touches reach the
        // view.
        return hasActiveSpan;

      case MotionEvent.ACTION_DOWN:
        if (span != null) {
            highlightSpan(textView, span, text);

            // A long-press timer is started only when a long-click listener exists.
            if (hasActiveSpan && longClickListener != null) {
            startLongPress(textView, new LongPressRunnable.LongPressListener() {
            @Override
            public void onLongPress() {
                //Flag we trigger the long press for later canceling it
                longPressTriggered = true;

                //Provide haptic feedback to the user that the long press has occured and dispatch the action
                textView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                removeHighlight(textView);

                dispatchLongClick(textView, span);
            }
            });
            }
        }

        return hasActiveSpan;

      case MotionEvent.ACTION_MOVE:
          //If we moved out from the active span, cancel the long press if there is one
          if (span != activeSpan) {
              // Leaving the starting span cancels the pending long press, but the gesture still
              // counts as consumed until UP.
              cancelLongPress(textView);
          }

          // Once a long press has fired, moving does not restore the highlight.
          if (!longPressTriggered) {
              if (span != null) {
                  highlightSpan(textView, span, text);
              } else {
                  removeHighlight(textView);
              }
          }

        return hasActiveSpan;

      case MotionEvent.ACTION_CANCEL:
        //Reset all states
        resetTouchState(textView);
      // CANCEL falls through after the reset, so it is never reported as consumed.
      default:
        return false;
    }
  }

  /**
   * Cancels the long press action and resets the touch state
   *
   * @param textView TextView
   */
  private void resetTouchState(TextView textView) {
    longPressTriggered = false;
    activeSpan = null;
    removeHighlight(textView);
    cancelLongPress(textView);
  }

  /**
   * Finds a {@link ClickableSpan} given the point where the user touched
   *
   * @param textView Textview reference
   * @param text     Spannable where we will search for the span
   * @param event    Motion event
   * @return the touched span, or null if there is none
   */
  protected ClickableSpan findClickableSpan(TextView textView, Spannable text, MotionEvent event) {
    //Get the touch position
    int touchX = (int) event.getX();
    int touchY = (int) event.getY();

    //Remove padding from the touch position
    touchX -= textView.getTotalPaddingLeft();
    // Example: event y 80, total top padding 20 and scrollY 40 give layout y 100, so touches map
    // into the full text, not just the visible part.
    touchY -= textView.getTotalPaddingTop();

    //Add scroll to current location
    touchX += textView.getScrollX();
    touchY += textView.getScrollY();

    //Get the line which the user touched
    Layout textLayout = textView.getLayout();
    // getLayout() must be non-null here, so this relies on the view having been laid out.
    int touchedLine = textLayout.getLineForVertical(touchY);

    //Find the offset (character position) on that particular line
    int touchOffset = textLayout.getOffsetForHorizontal(touchedLine, touchX);

    //Border verification logic
    linkBounds.left = textLayout.getLineLeft(touchedLine);
    // getOffsetForHorizontal snaps to the nearest character, so without this box a tap past a
    // line's end would still hit a link ending that line.
    linkBounds.top = textLayout.getLineTop(touchedLine);
    linkBounds.right = textLayout.getLineWidth(touchedLine) + linkBounds.left;
    linkBounds.bottom = textLayout.getLineBottom(touchedLine);

    //Ignore touches outside the bounds of the touched line
    if (!linkBounds.contains(touchX, touchY)) return null;

    //All ClickableSpans implement ClickableSpan class
    for (Object span : text.getSpans(touchOffset, touchOffset, ClickableSpan.class)) {
        // When several spans overlap the offset, only the first one found is used.
        if (span instanceof ClickableSpan) {
            return (ClickableSpan) span;
        }
    }

    return null;
  }

  /**
   * Highlights the click span
   *
   * @param textView  TextView
   * @param span      Span to highlight
   * @param text      Spannable
   */
  protected void highlightSpan(TextView textView, ClickableSpan span, Spannable text) {
      //Return if we already set the highlight
      if (highlighted) {
          return;
      }

      //Mark as highlighted, so we dont set the highlight again
      highlighted = true;

      // The highlighted flag allows one highlight at a time. The span is stored in the view's tag
      // so removeHighlight can find and remove it.
      int spanStart = text.getSpanStart(span);
      int spanEnd = text.getSpanEnd(span);

    //Sets the background of the link, the text is colored by the TextView.setLinkTextColor(int) method
    BackgroundColorSpan highlightSpan = new BackgroundColorSpan(textView.getHighlightColor());

    //Keep the background span on the view, so we can remove it later
    textView.setTag(R.id.bettermovementmethod_highlight_background_span, highlightSpan);

    //Apply the background to the link text
    text.setSpan(highlightSpan, spanStart, spanEnd,
        Spanned.SPAN_INCLUSIVE_INCLUSIVE);

    //Select the highlighted range
    Selection.setSelection(text, spanStart, spanEnd);
  }

  /**
   * Removes the link highlight previously added
   *
   * @param textView    TextView to remove the highlight
   */
  protected void removeHighlight(TextView textView) {
      //Return if we already removed the highlight
      if (!highlighted) {
          return;
      }

      //Flag we not longer have it highlighted
      highlighted = false;

      //Remove the link marked
      Spannable textSpannable = (Spannable) textView.getText();

      // Assumes the view's text is still Spannable and the tag holds the span added by
      // highlightSpan.
      BackgroundColorSpan highlightSpan = (BackgroundColorSpan) textView
          .getTag(R.id.bettermovementmethod_highlight_background_span);

      //Remove the background
      textSpannable.removeSpan(highlightSpan);

    //Remove the selection
    Selection.removeSelection(textSpannable);
  }

  /**
   * Starts a long press event dispatcher
   *
   * @param textView TextView
   * @param callback Callback to invoke when the long press is triggered
   */
  protected void startLongPress(TextView textView, LongPressRunnable.LongPressListener callback) {
    // Fires after the system long-press timeout unless cancelLongPress removes it first, on UP,
    // CANCEL or moving off the span.
    longPressRunnable = new LongPressRunnable();
    longPressRunnable.setCallback(callback);
    textView.postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
  }

  /**
   * Removes the dispatch action if we previously started a long press action
   *
   * @param textView TextView
   */
  protected void cancelLongPress(TextView textView) {
    if (longPressRunnable != null) {
      //Cancel the previous long press
        textView.removeCallbacks(longPressRunnable);
        // Cleared so a second cancel does nothing.
        longPressRunnable = null;
    }
  }

  /**
   * Dispatches the click action to the {@link OnLinkClickListener} if defined,
   * if not, triggers {@link ClickableSpan#onClick(android.view.View)} method
   *
   * @param textView  Text view with the span
   * @param span      ClickableSpan to invoke click
   */
  protected void dispatchClick(TextView textView, ClickableSpan span) {
    LinkInfo linkInfo = LinkInfo.create(textView, span);
    boolean handled = false;

      if (clickListener != null) {
          // A listener that returns true suppresses the span's default onClick.
          handled = clickListener.onClick(textView, linkInfo.getUrl());
      }

    if (!handled) {
        //If trigger click was not handled
        linkInfo.getSpan().onClick(textView);
    }
  }

  /**
   * Dispatches the long click action to the {@link OnLinkLongClickListener} if defined,
   * if not, triggers {@link ClickableSpan#onClick(android.view.View)} method
   *
   * @param textView  Text view with the span
   * @param span      ClickableSpan to invoke click
   */
  protected void dispatchLongClick(TextView textView, ClickableSpan span) {
    LinkInfo linkInfo = LinkInfo.create(textView, span);
    boolean handled = false;

      if (longClickListener != null) {
          // An unhandled long click falls back to the span's normal onClick, not to a separate
          // long action.
          handled = longClickListener.onLinkLongClick(textView, linkInfo.getUrl());
      }

    if (!handled) {
        //If trigger click was not handled
        linkInfo.getSpan().onClick(textView);
    }
  }

  /**
   * Simple container class that extracts a {@link ClickableSpan} information
   */
  protected static class LinkInfo {

    private ClickableSpan span;
    private String url;

    /**
     * Creates an instance of {@link LinkInfo}
     *
     * @param textView    TextView
     * @param span        ClickableSpan
     * @return the span with its URL or its text
     */
    protected static LinkInfo create(TextView textView, ClickableSpan span) {
      Spanned spanned = (Spanned) textView.getText();
      String link;

      //If span is an URLSpan, we can get its url directly
      if (span instanceof URLSpan) {
          link = ((URLSpan) span).getURL();
      }
      //Otherwise use the spanned text itself
      else {
          // The span must still be attached to this text; otherwise its start and end are -1.
          link = spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString();
      }

        return new LinkInfo(span, link);
    }

    protected LinkInfo(ClickableSpan span, String url) {
      this.span = span;
      this.url = url;
    }

    protected ClickableSpan getSpan() {
        return span;
    }

    protected String getUrl() {
        return url;
    }
  }

  /**
   * Runnable that dispatches the long press callback after a delay
   */
  protected final static class LongPressRunnable implements Runnable {
    /**
     * Callback to use on long press action
     */
    private LongPressListener callback;

    /**
     * Callback to invoke when the long press has been triggered
     */
    protected interface LongPressListener {
        /**
         * Dispatches an action to notify when a long press action has occured
         */
          void onLongPress();
    }

    @Override
    public void run() {
        // setCallback must run before posting, and startLongPress always does so.
        callback.onLongPress();
    }

    /**
     * Sets the callback for dispatch the action
     *
     * @param callback callback to run on long press
     */
    public void setCallback(LongPressListener callback) {
        this.callback = callback;
    }
  }

}
