package com.vellator.dfe.pacerstoolkit.components.segment;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.IntegerRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellator.dfe.pacerstoolkit.R;

/**
 * A switch between two options, A (0) and B (1). Option A is selected until another is chosen.
 * Selections are given as the R.integer resources option_a_selection and option_b_selection. The
 * labels are set, or given by the layout (optionAText, optionBText).
 */
public class SegmentView extends FrameLayout {

    private final TextView mOptionA;
    private final TextView mOptionB;
    private int mSelectedOption = 0;
    private ISegmentSelectedListener mSegmentSelectedListener;

    public SegmentView(@NonNull Context context) {
        this(context, null);
    }

    public SegmentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_segment, this, true);
        mOptionA = findViewById(R.id.segment_option_a);
        mOptionB = findViewById(R.id.segment_option_b);
        mOptionA.setOnClickListener(v -> onOptionClicked(0));
        mOptionB.setOnClickListener(v -> onOptionClicked(1));
        TypedArray labels = context.obtainStyledAttributes(attrs, R.styleable.SegmentView);
        mOptionA.setText(labels.getText(R.styleable.SegmentView_optionAText));
        mOptionB.setText(labels.getText(R.styleable.SegmentView_optionBText));
        labels.recycle();
        showSelection();
    }

    public void setTextForOptionA(String text) {
        mOptionA.setText(text);
    }

    public void setTextForOptionB(String text) {
        mOptionB.setText(text);
    }

    /**
     * The listener hears of each later selection; nothing is reported now.
     */
    public void setSegmentSelectedListener(ISegmentSelectedListener segmentSelectedListener) {
        this.mSegmentSelectedListener = segmentSelectedListener;
    }

    /**
     * Sets the listener and selects the default option at once, which the listener hears of.
     */
    public void setSegmentSelectedListener(ISegmentSelectedListener segmentSelectedListener, @IntegerRes int defaultSelection) {
        this.mSegmentSelectedListener = segmentSelectedListener;
        setSelectedOption(defaultSelection);
    }

    /**
     * Selects the option and tells the listener, even when it was selected already.
     */
    public void setSelectedOption(@IntegerRes int selection) {
        select(getResources().getInteger(selection));
    }

    /**
     * A tap on the selected option changes nothing.
     */
    private void onOptionClicked(int option) {
        if (option != mSelectedOption) {
            select(option);
        }
    }

    private void select(int option) {
        mSelectedOption = option;
        showSelection();
        if (mSegmentSelectedListener != null) {
            mSegmentSelectedListener.onSegmentSelected(option);
        }
    }

    private void showSelection() {
        mOptionA.setSelected(mSelectedOption == 0);
        mOptionB.setSelected(mSelectedOption == 1);
    }

    /**
     * Told the selected option: 0 for A, 1 for B.
     */
    public interface ISegmentSelectedListener {
        void onSegmentSelected(int option);
    }
}
