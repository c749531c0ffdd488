package com.zalvelin.android.call.answer;

/**
 * One way of answering a ringing call. CallAnswerer tries its implementations in a fixed order
 * until one is judged to have worked.
 */
public interface AnswerStrategy {
    /**
     * Answers incoming call
     *
     * @return true if action was dedicated to answering call, for usage with {@link CallAnswerer#answer}
     */
    boolean tryAnswer();

    /**
     * Tells if this strategy makes sense to answer call immediately or requires some delay
     *
     * @return if strategy requires awaiting a call to answer with manual approach
     */
    boolean needsDelay();
}
