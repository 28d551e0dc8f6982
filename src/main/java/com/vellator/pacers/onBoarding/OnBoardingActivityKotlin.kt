/*
 * Hosts an onboarding view inside an activity. onCreate inflates the layout, then
 * initOnBoardingComponent wires a permission listener and asks ApiManager to fetch onboarding
 * data. The view is configured only inside that fetch callback. The end button runs
 * openNextActivity, which marks onboarding preferences as shown, may start MainActivity, and
 * finishes after a short delay. The loadHomeActivity flag, read from the launching intent, decides
 * both whether MainActivity starts and which exit transition finish uses.
 */
package com.vellator.pacers.onBoarding

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.vellator.dfe.pacerstoolkit.components.onboarding.OnBoardingView
import com.vellator.dfe.pacerstoolkit.components.onboarding.listener.IOnBoardClickListener
import com.vellator.dfe.pacerstoolkit.components.onboarding.listener.OnBoardingPermissionListener
import com.vellator.dfe.pacerstoolkit.sync.managers.ApiManager
import com.vellator.pacers.MainActivity
import com.vellator.pacers.PacersApplication
import com.vellator.pacers.R
import com.vellator.pacers.backend.router.RouterManager
import com.vellator.pacers.utils.AppSettings
import com.vellator.pacers.utils.Constants
import com.urbanairship.UAirship

class OnBoardingActivityKotlin : AppCompatActivity(), IOnBoardClickListener {
    private lateinit var iOnBoardClickListener: IOnBoardClickListener
    private lateinit var onBoardingView: OnBoardingView
    /**
     * Defaults to true and is then overwritten from the LOAD_MAIN extra, which itself falls back
     * to true when the extra is absent.
     */
    private var loadHomeActivity: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding_kotlin)
        initOnBoardingComponent()
    }


    private fun initOnBoardingComponent() {
        onBoardingView = findViewById(R.id.on_boarding_view)
        onBoardingView.setOnBoardingPermissionListener(object : OnBoardingPermissionListener {
            override fun onPermissionGranted(permissionName: String) {
                // Only a granted notification permission turns on user notifications in the push
                // manager; any other permission is ignored.
                if (permissionName == Manifest.permission.POST_NOTIFICATIONS) {
                    UAirship.shared().pushManager.userNotificationsEnabled = true
                }
            }

            override fun onPermissionDenied(permissionName: String) {

            }
        })
        // Read before the fetch starts, so the callback below sees the intent's value.
        loadHomeActivity = intent.getBooleanExtra("LOAD_MAIN", true)
        iOnBoardClickListener = this
        // Until this callback runs, the view has no click listener or end-button handler, though
        // onStop and onDestroy can still reach it because it was assigned above.
        ApiManager.getInstance(this).fetchOnBoarding {
            onBoardingView.setVersionChanged(Constants.IS_APP_UPGRADED)
            onBoardingView.setLoadMain(loadHomeActivity)
            onBoardingView.setSimpleCache(PacersApplication.simpleCache)
            onBoardingView.initOnBoardComponent(iOnBoardClickListener)
            onBoardingView.setEndButtonClickListener { openNextActivity() }

        }
    }

    private fun openNextActivity() {

        // All four flags are set to true whether or not MainActivity is started below.
        AppSettings.setBooleanPref("IS_ON_BOARDING_SHOWN", true)
        AppSettings.setBooleanPref("IS_ON_BOARDING_SHOWN_V5_0_3", true)
        AppSettings.setBooleanPref("IS_SHOW_GAME_BOARDING_SHOWN", true)
        AppSettings.setBooleanPref("IS_SHOW_BOARDING_RADIO", true)

        if (loadHomeActivity) {
            startActivity(Intent(this, MainActivity::class.java).also { intent ->
                intent.putExtra("FROM_SCREEN", "OnBoarding")
            })
        }
        // finish runs 300 ms later on the main thread, not at once.
        Handler(Looper.getMainLooper()).postDelayed({
            finish()
        }, 300)

    }

    override fun onStop() {
        super.onStop()
        onBoardingView.onStoreLastUid()
    }

    override fun onDestroy() {
        super.onDestroy()
        onBoardingView.onStoreLastUid()
    }

    override fun finish() {
        super.finish()
        // Returning to MainActivity plays no animation; otherwise the stay and exit animations are
        // used.
        if (loadHomeActivity) {
            overridePendingTransition(0, 0)
        } else {
            overridePendingTransition(
                R.anim.stay, R.anim.exit
            )
        }
    }

    override fun onClickedUrl(url: Uri?) {
        // A null uri passes a null route string to RouterManager.
        RouterManager.openScreen(this, url?.toString(), null, 0)
    }
}
