package com.vellator.pacers;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.vellator.pacers.utils.ConnectivityChangeReceiver;

/**
 * Shown over the app while the device is offline (pacers://screen/no_internet). Retry closes it
 * once a network is connected again; the screen below checks again on its resume. It is not a
 * BaseAppCompactActivity, whose resume would open this screen once more.
 */
public class NoInternetConnectionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_internet_connection);
        findViewById(R.id.no_internet_retry).setOnClickListener(view -> {
            if (ConnectivityChangeReceiver.isConnected()) {
                finish();
            } else {
                Toast.makeText(this, R.string.internet_conection_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void finish() {
        // The screen came up from the bottom (RouterManager's slide_up) and goes back down.
        super.finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }
}
