/*
 * Shows the activity_dfe_calendar layout as its whole screen, set in onCreate once the superclass
 * has handled any saved state.
 */
package com.vellator.dfe.pacerstoolkit.components.eventlist.calendar;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.vellator.dfe.pacerstoolkit.R;

public class DfeCalendarActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dfe_calendar);
    }
}
