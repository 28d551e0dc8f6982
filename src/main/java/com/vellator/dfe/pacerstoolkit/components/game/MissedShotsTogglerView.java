/*
 * Wraps the single switch from layout_missed_shots_toggler and lets its owner read the switch or
 * listen to it.
 */
package com.vellator.dfe.pacerstoolkit.components.game;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;

/**
 * A labelled switch that shows or hides the missed shots of the shot chart.
 */
public class MissedShotsTogglerView extends BaseComponent {

    private CompoundButton mShotToggler;

    public MissedShotsTogglerView(@NonNull Context context) {
        this(context, null);
    }

    public MissedShotsTogglerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MissedShotsTogglerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_missed_shots_toggler, this, true);
        mShotToggler = findViewById(R.id.missed_shots_switch);
    }

    /**
     * Returns the switch itself, so callers can read or set its checked state. Calling setChecked
     * with a new state also notifies the listener.
     */
    public CompoundButton getShotToggler() {
        return mShotToggler;
    }

    /**
     * A CompoundButton holds one checked-change listener, so each call replaces the previous one,
     * and passing null removes it.
     */
    public void setTogglerListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        mShotToggler.setOnCheckedChangeListener(onCheckedChangeListener);
    }
}
