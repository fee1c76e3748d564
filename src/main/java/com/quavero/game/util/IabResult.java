package com.quavero.game.util;

/**
 * Represents the result of an in-app billing operation.
 * A result is composed of a response code (an integer) and possibly a
 * message (String). You can get those by calling
 * {@link #getResponse()} and {@link #getMessage()}, respectively. You
 * can also inquire whether a result is a success or a failure by
 * calling {@link #isSuccess()} and {@link #isFailure()}.
 */
public class IabResult {
    int mResponse;
    String mMessage;

    /**
     * A null or blank message is replaced by the code's description; otherwise the description is
     * appended, e.g. "Busy (response: <desc>)".
     */
    public IabResult(int response, String message) {
        mResponse = response;
        if (message == null || message.trim().length() == 0) {
            mMessage = IabHelper.getResponseDesc(response);
        } else {
            mMessage = message + " (response: " + IabHelper.getResponseDesc(response) + ")";
        }
    }

    /**
     * Returns the response code.
     */
    public int getResponse() {
        return mResponse;
    }

    /**
     * Returns the message.
     */
    public String getMessage() {
        return mMessage;
    }

    /**
     * Returns whether the result was a success or failure.
     */
    public boolean isSuccess() {
        // Only response code 0 counts as success; every other code, negative ones included, is a
        // failure.
        return mResponse == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + getMessage();
    }
}
