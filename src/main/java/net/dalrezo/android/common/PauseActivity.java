package net.dalrezo.android.common;

import android.os.Bundle;
import android.view.View;

import compat.CompatActivity;
import net.dalrezo.android.actionpotato.R;

/**
 * The pause screen: a title, Resume and Quit. The buttons go to the click listener that a helper
 * sets before onCreate.
 */
public abstract class PauseActivity extends CompatActivity {
    public View.OnClickListener listener;

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pause_activity);
        findViewById(R.id.resume).setOnClickListener(listener);
        findViewById(R.id.quit).setOnClickListener(listener);
    }
}
