package com.facebook;

/**
 * Stand-in for the Facebook SDK's result callback, which the app only hands on.
 */
public interface FacebookCallback {
}
