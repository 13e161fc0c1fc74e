/*
 * Final pause activity that gives itself a PauseHelper when constructed.
 */
package net.dalrezo.android.actionpotato;

import net.dalrezo.android.common.PauseActivity;

public final class MyPauseActivity extends PauseActivity {
    /**
     * Built in the constructor, so before any lifecycle callback runs.
     */
    private PauseHelper pauseHelper = new PauseHelper(this);
}
