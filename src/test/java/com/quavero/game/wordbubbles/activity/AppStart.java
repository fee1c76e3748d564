package com.quavero.game.wordbubbles.activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start, as Android would do it: the application, then the launcher activity with the
 * Play Store at hand. Run by the README's start command, outside the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws InterruptedException {
        // The store is bound first, because launch waits up to 8 s for the prices it supplies.
        AppHost.connectStore();
        AppHost.launch();
    }
}
