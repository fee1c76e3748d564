package com.facebook;

/**
 * Stand-in for the Facebook SDK's callback manager, which the app only hands on.
 */
public interface CallbackManager {
}
