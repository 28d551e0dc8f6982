/*
 * Shows a live game transcript that arrives over a SignalR connection, in a language the user
 * picks from a drop-down. onCreate reads the intent extras, logs a screen-open event, binds the
 * views and then configures SignalR from the stored config, which also fills the language list
 * from the config's locale array. Each message with a "text" field replaces
 * realtimeTranscriptModel and restarts a countdown. The transcript view then shows the model's
 * text for the selected language. If no message arrives before the countdown ends, the screen
 * switches to the loader and the no-signal message. onPause closes the connection and resets the
 * screen to the loader, and onResume reopens the connection.
 */
package com.vellator.pacers.game

import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.AdapterView.OnItemClickListener
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.RenderMode
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.vellator.dfe.pacerstoolkit.analytics.EventName
import com.vellator.dfe.pacerstoolkit.analytics.PropertyName
import com.vellator.dfe.pacerstoolkit.analytics.ScreenName
import com.vellator.dfe.pacerstoolkit.components.headerview.constant.HeaderMode
import com.vellator.dfe.pacerstoolkit.components.headerview.listener.HeaderMenuClickListener
import com.vellator.dfe.pacerstoolkit.components.headerview.ui.HeaderView
import com.vellator.dfe.pacerstoolkit.config.ConfigMapper
import com.vellator.dfe.pacerstoolkit.config.SignalrRTransriptModel
import com.vellator.dfe.pacerstoolkit.sync.managers.DatabaseManager
import com.vellator.pacers.PacersApplication
import com.vellator.pacers.R
import com.vellator.pacers.backend.analytics.AnalyticsManager
import com.vellator.pacers.deeplink.DFEMessagesViewModel
import com.vellator.pacers.utils.Constants
import com.vellator.pacers.utils.DisplayUtils
import com.vellator.signalrmicrosdk.signalR.ISignalRListener
import com.vellator.signalrmicrosdk.signalR.SignalRConfiguration
import com.vellator.signalrmicrosdk.signalR.SignalrRDataModel
import org.json.JSONArray
import org.json.JSONObject

class RealTimeTranscriptActivity : AppCompatActivity() {
    private var headerView: HeaderView? = null
    private var realtimeTranscriptModel: RealtimeTranscriptModel? = null
    private var signalrRTranscriptModel: SignalrRTransriptModel? = null
    private var tvTranscriptText: TextView? = null
    private var errorTranscriptTv: TextView? = null
    private var mBundleExtras: Bundle? = null
    private var mFrom: String? = null
    private var trans: TextView? = null
    private var analyticsManager: AnalyticsManager? = null
    var mDFEMessagesViewModel: DFEMessagesViewModel? = null
    private var typesFilterContainer: TextInputLayout? = null
    private var typesFilter: AutoCompleteTextView? = null
    /**
     * Mirrors whether the countdown is active, so a running countdown is cancelled before it is
     * started again.
     */
    private var isTimerRunning: Boolean = false
    private lateinit var mLottieView: LottieAnimationView
    /**
     * Shared by both analytics events, so each event clears it before filling it.
     */
    private val map = HashMap<String, Any>()
    private val ANIMATION_SPEED: Float = 0.5f
    private val languages: MutableList<String> = ArrayList()
    private val langCode: MutableList<String> = ArrayList()
    /**
     * One entry per locale object, in config order: (index in the locale array, "key" code,
     * "value" display name).
     */
    private val languageWithCode: MutableList<Triple<Int, String, String>> = ArrayList()
    private var errorMessage: String = ""

    /**
     * Seconds without a new message before the no-signal state is shown; it can be overridden by
     * an intent extra.
     */
    private var noSignalDuration: Int = 5
    private var noSignalMessage: String = ""

    private var gameId: String = "NA"
    private var gameCode: String = "NA"

    companion object {
        private const val TAG_UP = "up"
        private const val TAG_DOWN = "down"
    }

    /**
     * The language currently selected and therefore left out of the adapter; (-1, "", "") until
     * the locale list supplies a first entry.
     */
    private var keepLanguage: Triple<Int, String, String> = Triple(-1, "", "")

    // Shows the no-signal state when the transcript has not changed for the whole duration
    private val timer by lazy { object : CountDownTimer(noSignalDuration * 1000L, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            isTimerRunning = true
        }

        /**
         * The state only changes if the displayed text still equals the current model text for the
         * selected language, meaning no newer text replaced it.
         */
        override fun onFinish() {
            if (tvTranscriptText?.text.toString() == getTranscriptText()) {
                isTimerRunning = false
                tvTranscriptText?.visibility = View.GONE
                mLottieView.visibility = View.VISIBLE
                errorTranscriptTv?.visibility = View.VISIBLE
                errorTranscriptTv?.text = noSignalMessage
                tvTranscriptText?.text = ""
            }
        }
    } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_real_time_transcript)
        analyticsManager = PacersApplication.getAnalyticsManager()
        mDFEMessagesViewModel = ViewModelProvider(this)[DFEMessagesViewModel::class.java]
        getIntentData()
        openScreenEvent()
        initView()
        configureSignalR()
    }

    /**
     * Without extras, the defaults above stay: "NA" ids, a 5-second duration and an empty
     * no-signal message.
     */
    private fun getIntentData() {
        mBundleExtras = intent.extras
        if (mBundleExtras != null) {
            mFrom = mBundleExtras?.getString("FROM_SCREEN")
            gameId = mBundleExtras?.getString(Constants.GAME_ID) ?: "NA"
            gameCode = mBundleExtras?.getString(Constants.GAME_CODE) ?: "NA"
            noSignalDuration =
                mBundleExtras?.getInt(Constants.NO_SIGNAL_DURATION, 5) ?: 5
            noSignalMessage =
                mBundleExtras?.getString(Constants.NO_SIGNAL_MESSAGE) ?: ""
        }
    }

    /**
     * Errors while building or sending the event are printed and ignored, so analytics cannot stop
     * the screen from opening.
     */
    private fun openScreenEvent() {
        try {
            map.clear()
            map[PropertyName.NAME.toString()] = ScreenName.REALTIME_TRANSCRIPTS_STANDALONE.toString()
            // A null or empty source screen is reported as parent "NA".
            if (mFrom != null && mFrom!!.isNotEmpty()) {
                map[PropertyName.PARENT.toString()] = mFrom.toString()
            } else {
                map[PropertyName.PARENT.toString()] = "NA"
            }
            map[PropertyName.LINK.toString()] = "pacers://screen/realtime_transcripts"
            map[PropertyName.TITLE.toString()] = "NA"
            map[PropertyName.TYPE.toString()] = "Native"
            analyticsManager?.trackEvent(EventName.SCREEN_OPEN.toString(), map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initView() {
        headerView = findViewById(R.id.transcript_header_view)
        tvTranscriptText = findViewById(R.id.live_transcript_tv)
        errorTranscriptTv = findViewById(R.id.error_transcript_tv)
        mLottieView = findViewById(R.id.lottie_view)
        typesFilterContainer = findViewById(R.id.typesFilterContainer)
        typesFilter = findViewById(R.id.typesFilter)
        viewsInitialSetup()
    }

    private fun viewsInitialSetup() {
        tvTranscriptText?.movementMethod = ScrollingMovementMethod()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            tvTranscriptText?.verticalScrollbarThumbDrawable =
                ContextCompat.getDrawable(this, R.drawable.drop_down_scroll)
        }
        tvTranscriptText?.text = ""
        initLottieView()
        setHeaderViewComponent()
    }

    /**
     * The loader loops forever at half speed; other code only toggles its visibility, which is the
     * visible sign of "waiting for text".
     */
    private fun initLottieView() {
        mLottieView.setLayerType(
            View.LAYER_TYPE_HARDWARE,
            null
        )
        mLottieView.setAnimation("pacers_loader_animation.json")
        mLottieView.scaleType = ImageView.ScaleType.FIT_XY
        mLottieView.speed = ANIMATION_SPEED
        mLottieView.setPerformanceTrackingEnabled(true)
        mLottieView.setRenderMode(RenderMode.HARDWARE)
        mLottieView.repeatCount = LottieDrawable.INFINITE
    }

    private fun setHeaderViewComponent() {
        headerView?.headerMode = HeaderMode.OFF_SEASON
        headerView?.tvProfile?.visibility = View.INVISIBLE
        // The header's calendar slot is reused as a close button, and onCalendarClickEvent below
        // handles it.
        headerView?.tvCalendar?.text = getString(R.string.ic_close)
        headerView?.setHeaderMenuClickListener(object : HeaderMenuClickListener {
            override fun onPacersLogoClickEvent() {

            }

            override fun onArenaTitleClickEvent() {

            }

            override fun onProfileClickEvent() {

            }

            // Closes the connection before finishing, so no further messages are handled after the
            // screen closes.
            override fun onCalendarClickEvent() {
                SignalRConfiguration().closeSignalRConnection()
                finish()
                overridePendingTransition(R.anim.change_alpha, R.anim.exit)
            }

        })
    }

    /**
     * Without a stored config this returns at once, so no language list is built and no connection
     * is configured. The error check and the drop-down must run before the listener is attached,
     * because writeMessage relies on languageWithCode and the selected text.
     */
    private fun configureSignalR() {
        val config = DatabaseManager.getInstance().config
        if (config != null) {
            val configModel = ConfigMapper(config).configModel
            signalrRTranscriptModel = configModel.signalRTranscript
        } else return

        showConfigError()
        initDropDownComponent()
        val instance = SignalRConfiguration()
        instance.configureSignalR(
            getSignalRData(signalrRTranscriptModel!!), object : ISignalRListener {
                // Both opening and closing the connection clear the text and show the loader until
                // the next message arrives.
                override fun onOpenSignalRConnection() {
                    tvTranscriptText?.text = ""
                    mLottieView.visibility = View.VISIBLE
                }

                override fun onCloseSignalRConnection() {
                    tvTranscriptText?.text = ""
                    mLottieView.visibility = View.VISIBLE
                }

                override fun onReceiveMessage(message: String) {
                    writeMessage(message)
                }
            })
    }

    private fun getSignalRData(signalrRTranscriptModel: SignalrRTransriptModel): SignalrRDataModel {
        return SignalrRDataModel(
            signalrRTranscriptModel.signalr_url, signalrRTranscriptModel.connection_method_name,
            signalrRTranscriptModel.invoke_method_args, signalrRTranscriptModel.invoke_method_name,
            signalrRTranscriptModel.headers
        )
    }


    /**
     * If any required SignalR setting is empty, the "signalr_connection_error" text from the
     * fetched message list is shown in the transcript view in place of the loader. The connection
     * is still configured afterwards.
     */
    private fun showConfigError() {
        if (signalrRTranscriptModel?.signalr_url?.isEmpty()!!
            || signalrRTranscriptModel?.headers?.length()!! < 1
            || signalrRTranscriptModel?.locale?.length()!! < 1
            || signalrRTranscriptModel?.invoke_method_args?.length()!! < 1
            || signalrRTranscriptModel?.connection_method_name?.isEmpty()!!
            || signalrRTranscriptModel?.invoke_method_name?.isEmpty()!!
        ) {
            mDFEMessagesViewModel?.fetchMessages(this)?.observe(this) {
                // An empty message list leaves the screen unchanged.
                if (it.isNotEmpty()) {
                    errorMessage = mDFEMessagesViewModel!!.getDFEMessageByKey(
                        it, "signalr_connection_error"
                    )
                    mLottieView.visibility = View.GONE
                    tvTranscriptText?.visibility = View.VISIBLE
                    tvTranscriptText?.text = errorMessage
                }
            }
        }
    }

    /**
     * Each locale entry needs "key" and "value" strings. For example,
     * [{key:"en-US",value:"English"},{key:"fr",value:"French"}] yields (0,"en-US","English") and
     * (1,"fr","French").
     */
    private fun initDropDownComponent() {
        if (signalrRTranscriptModel != null && signalrRTranscriptModel?.locale != null) {
            val json: JSONArray = signalrRTranscriptModel?.locale!!
            for (i in 0..<json.length()) {
                val jsonObject = json[i] as JSONObject
                langCode.add(jsonObject.getString("key"))
                languages.add(jsonObject.getString("value"))
                languageWithCode.add(
                    Triple(i, jsonObject.getString("key"), jsonObject.getString("value"))
                )
            }
        }
        val rootLayout = findViewById<RelativeLayout>(R.id.root_layout)
        // Tapping outside the field resets the border and arrow to the closed look.
        rootLayout.setOnClickListener { updateAutoCompleteTextViewSelection(false) }

        val adapter = TranscriptLanguageAdapter(
            this, R.layout.list_item_transcript_language, languageWithCode
        )
        typesFilter?.setDropDownBackgroundResource(R.drawable.backgroud_drop_down)
        typesFilter?.setAdapter(adapter)
        // The first language starts out selected: it is kept in keepLanguage, left out of the
        // adapter and written into the field. getTranscriptText matches this text when choosing
        // the language.
        if (languageWithCode.isNotEmpty()) {
            keepLanguage = languageWithCode[0]
            adapter.removeLanguage(languageWithCode[0])
            typesFilter?.setText(languageWithCode.first().third)
        }

        typesFilter?.setOnClickListener {
            updateAutoCompleteTextViewSelection(
                typesFilter != null && typesFilter!!.isPopupShowing
            )
        }

        // The container tag records which arrow is showing, so the end icon toggles the drop-down
        // open or closed.
        typesFilterContainer?.setEndIconOnClickListener {
            if (typesFilterContainer?.tag == TAG_UP) {
                typesFilter?.dismissDropDown()
                updateAutoCompleteTextViewSelection(false)
            } else {
                typesFilter?.showDropDown()
                updateAutoCompleteTextViewSelection(true)
            }
        }

        typesFilter?.onItemClickListener =
            OnItemClickListener { parent, view, position, id ->
                val selectedItem = adapter.getItem(position)
                // The previously kept language goes back into the list, with its index adjusted
                // for the clicked item that is removed first. For example, with entries 0–3 and
                // keepLanguage at index 2, the list shows entries 0, 1 and 3. Clicking position 0
                // gives 0 < 2, so entry 2 is reinserted at 1. Clicking position 2 (entry 3) gives
                // 2 >= 2, so entry 2 is reinserted at 2.
                var insertPosition = keepLanguage.first
                if (position >= insertPosition) {
                    insertPosition = keepLanguage.first
                } else {
                    insertPosition = keepLanguage.first - 1
                }
                adapter.removeLanguage(selectedItem)
                adapter.addLanguage(insertPosition, keepLanguage)
                keepLanguage = selectedItem
                updateAutoCompleteTextViewSelection(false)
                typesFilter?.setText(selectedItem.third)
                logLanguageSwitchEvent(selectedItem.third)
                // The redraw happens only when text or an error is already on screen; while the
                // loader shows, the next message will draw the new language.
                if (mLottieView.visibility == View.GONE) {
                    if (isTimerRunning) {
                        // Switching language restarts the no-signal countdown, because onFinish
                        // compares against the newly selected language's text.
                        timer.cancel()
                        isTimerRunning = false
                    }
                    timer.start()
                    isTimerRunning = true
                    if (errorTranscriptTv != null && errorTranscriptTv?.visibility != View.VISIBLE) {
                        val message = getTranscriptText()
                        // "null" is checked because getTranscriptText turns a null model or field
                        // into that string; without text, the loader returns.
                        if (message.isNotBlank() && message != "null") {
                            tvTranscriptText?.text = message
                            errorTranscriptTv?.visibility = View.GONE
                            mLottieView.visibility = View.GONE
                            tvTranscriptText?.visibility = View.VISIBLE
                        } else {
                            tvTranscriptText?.visibility = View.GONE
                            errorTranscriptTv?.visibility = View.GONE
                            mLottieView.visibility = View.VISIBLE
                        }
                    }
                }
            }
    }


    /**
     * mutate stops the stroke change from affecting other views that share this drawable's state.
     * Open means a 1dp yellow border and an up arrow; closed means no border and a down arrow.
     */
    private fun updateAutoCompleteTextViewSelection(isPopupShowing: Boolean) {
        val background = typesFilter?.background
        val gradientDrawable = background as? GradientDrawable
        gradientDrawable?.mutate()
        if (isPopupShowing) {
            gradientDrawable?.setStroke(
                DisplayUtils.dip2px(this, 1f), ContextCompat.getColor(this, R.color.pacers_yellow)
            )
            typesFilterContainer?.setEndIconDrawable(R.drawable.baseline_keyboard_arrow_up_24)
            typesFilterContainer?.tag = TAG_UP
        } else {
            gradientDrawable?.setStroke(0, ContextCompat.getColor(this, R.color.pacers_yellow))
            typesFilterContainer?.setEndIconDrawable(R.drawable.baseline_keyboard_arrow_down_24)
            typesFilterContainer?.tag = TAG_DOWN
        }
    }

    private fun logLanguageSwitchEvent(language: String) {
        map.clear()
        map[PropertyName.TITLE.toString()] = language
        map[PropertyName.GAME_ID.toString()] = gameId
        map[PropertyName.GAME_CODE.toString()] = gameCode
        analyticsManager?.trackEvent(EventName.TRANSCRIPTS_LOCAL.toString(), map)
    }

    /**
     * Expects a JSON object whose "text" value deserializes into RealtimeTranscriptModel; messages
     * without "text" change nothing, not even the countdown. A message that is not a JSON object
     * throws from the JSONObject constructor.
     */
    private fun writeMessage(message: String) {
        val json = JSONObject(message)
        if (json.has("text")) {
            val textObject = json["text"]
            val textJson = textObject.toString()
            val gson = Gson()
            realtimeTranscriptModel =
                gson.fromJson(textJson, RealtimeTranscriptModel::class.java)
            // Each accepted message restarts the full countdown, so the no-signal state appears
            // only after that many seconds with no messages.
            if (isTimerRunning) {
                timer.cancel()
                isTimerRunning = false
            }
            timer.start()
            isTimerRunning = true
        } else return

        errorTranscriptTv?.visibility = View.GONE
        tvTranscriptText?.visibility = View.VISIBLE
        mLottieView.visibility = View.GONE
        val messageText = getTranscriptText()
        // Blank or missing text for the selected language keeps the last shown text, while the
        // loader is still hidden.
        if (messageText.isNotBlank() && messageText != "null") {
            tvTranscriptText?.text = messageText
        }
    }


    /**
     * Maps the selected display name back to its locale code and returns that field of the latest
     * model. An unlisted code gives "", and a null model or field gives "null". If two locale
     * entries share a display name, the first one wins.
     */
    private fun getTranscriptText(): String {
        val selectedLanguage = languageWithCode.find { it.third == typesFilter?.text?.toString() }
        return when (selectedLanguage?.second) {
            "en-US" -> realtimeTranscriptModel?.en_US.toString()
            "fr-CA" -> realtimeTranscriptModel?.fr_CA.toString()
            "pt-PT" -> realtimeTranscriptModel?.pt_PT.toString()
            "zh-Hans" -> realtimeTranscriptModel?.zh_Hans.toString()
            "de" -> realtimeTranscriptModel?.de.toString()
            "fr" -> realtimeTranscriptModel?.fr.toString()
            "es" -> realtimeTranscriptModel?.es.toString()
            "it" -> realtimeTranscriptModel?.it.toString()
            "ja" -> realtimeTranscriptModel?.ja.toString()
            "ko" -> realtimeTranscriptModel?.ko.toString()
            "ar" -> realtimeTranscriptModel?.ar.toString()
            "sw" -> realtimeTranscriptModel?.sw.toString()
            else -> ""
        }
    }


    /**
     * Leaving the screen closes the connection and stops the countdown, so onFinish cannot change
     * views while the screen is hidden; the screen is reset to the loader.
     */
    override fun onPause() {
        super.onPause()
        val signalRConfiguration = SignalRConfiguration()
        signalRConfiguration.closeSignalRConnection()
        timer.cancel()
        isTimerRunning = false
        tvTranscriptText?.text = ""
        mLottieView.visibility = View.VISIBLE
    }

    /**
     * This runs after onCreate on first start, so the connection is opened only after
     * configureSignalR has run.
     */
    override fun onResume() {
        super.onResume()
        tvTranscriptText?.text = ""
        mLottieView.visibility = View.VISIBLE
        val signalRConfiguration = SignalRConfiguration()
        signalRConfiguration.openSignalRConnection()
    }

}
