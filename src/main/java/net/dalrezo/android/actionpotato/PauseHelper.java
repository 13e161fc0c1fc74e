package net.dalrezo.android.actionpotato;

import android.app.Activity;
import android.view.View;

import net.dalrezo.android.common.PauseActivity;

/**
 * Does the pause screen's buttons' work: Resume closes it, Quit closes it with RESULT_QUIT, which
 * tells the main screen to return to the level menu.
 */
public final class PauseHelper implements View.OnClickListener {
    public static final int RESULT_QUIT = Activity.RESULT_FIRST_USER;

    public final PauseActivity activity;

    public PauseHelper(PauseActivity activity) {
        this.activity = activity;
        activity.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.quit) {
            activity.setResult(RESULT_QUIT);
        }
        activity.finish();
    }
}
