/*
 * Shows a list of parking passes, one card per event, with its date, time, team logos, section
 * text and, on the pass's valid day, a QR code. onBindViewHolder hands each row to bindData, which
 * looks up the matching entry in mParkingDetails by area and then picks the barcode or plain
 * layout. setBarcodeDetails loads the QR image, and its Glide listener shows or hides the barcode
 * card. mParkingModelList is shared with the click handlers, which read it at click time, and with
 * setParkingModelList, which replaces its contents through DiffUtil. Clicks only reach a listener
 * after setParkingListener has been called.
 */
package com.vellator.dfe.pacerstoolkit.components.parking.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.card.MaterialCardView
import com.vellator.dfe.pacerstoolkit.R
import com.vellator.dfe.pacerstoolkit.components.parking.listener.BarcodeShownToUser
import com.vellator.dfe.pacerstoolkit.components.parking.listener.ParkingListener
import com.vellator.dfe.pacerstoolkit.components.parking.model.ParkingModel
import com.vellator.dfe.pacerstoolkit.components.parking.viewmodel.ParkingViewModel
import com.vellator.dfe.pacerstoolkit.components.utils.DateUtils
import com.vellator.dfe.pacerstoolkit.utils.Constants
import com.vellator.dfe.pacerstoolkit.utils.Utils

/**
 * The list passed in is the object this adapter clears and refills in setParkingModelList, so the
 * caller's list changes along with the adapter.
 */
class ParkingAdapter(private val context: Context, private val mParkingModelList: MutableList<ParkingModel>, private val mParkingDetails: ParkingViewModel.ParkingDetailModel, private val mBarcodeShownToUser: BarcodeShownToUser): RecyclerView.Adapter<ParkingAdapter.ParkingViewHolder>(){

    /**
     * Stays null until setParkingListener is called, and the ?. calls drop clicks while it is
     * null.
     */
    private var mParkingListener: ParkingListener? = null

    companion object{
        private const val TAG = "ParkingAdapter"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParkingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.parking_item, parent, false)
        return ParkingViewHolder(view)
    }

    override fun onBindViewHolder(holder: ParkingViewHolder, position: Int) {
        bindData(position, mParkingModelList[position], holder)
    }

    /**
     * Holders are recycled, so every view property that one branch sets must be reset by the other
     * branch.
     */
    private fun bindData(position: Int, parkingModel: ParkingModel?, holder: ParkingViewHolder) {
        if (parkingModel == null) return
        // The same timestamp is parsed twice: once into a weekday-month-day label, and once into
        // an hour:minute am/pm time followed by the fixed suffix " | HOME".
        holder.date.text = DateUtils.getFormattedDate(parkingModel.prDValidDate, "yyyy-MM-dd'T'HH:mm:ss", "EE MMM dd")
        holder.time.text = "${DateUtils.getFormattedDate(parkingModel.prDValidDate, "yyyy-MM-dd'T'HH:mm:ss", "h:mm aa")} | HOME"
        // The cast throws ClassCastException if the card's layout background is not a
        // GradientDrawable.
        val card = holder.card.background as GradientDrawable

        // Takes the first detail whose parkingId equals the model's area. If there is no match,
        // section, description and colour keep whatever the recycled holder showed before.
        val parkingDetails = mParkingDetails.parkingDetails?.firstOrNull { it?.parkingId == parkingModel.area }

        parkingDetails?.let {
            holder.section.text = it.parkingTabDetail?.levelDisplay
            holder.textQrDescription.text = it.parkingTabDetail?.qrcodeDisplay

            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, and
            // that exception lands in the catch.
            try {
                card.setColor(ColorStateList.valueOf(Color.parseColor(ParkingViewModel.getParkingBackgroundColor(it.colorCode))))
            } catch (e: Exception) {
                card.setColor(ColorStateList.valueOf(Color.parseColor("#000000"))) // fallback to black
            }

        }

        try {
            // The placeholder shows while a logo loads, and the same drawable replaces a logo that
            // fails to load.
            Glide.with(context).load(parkingModel.mobileAwayTeamLogoURL).error(R.drawable.placeholder_team_logo).placeholder(R.drawable.placeholder_team_logo).into(holder.awayTeamLogo)
            Glide.with(context).load(parkingModel.mobileHomeTeamLogoURL).error(R.drawable.placeholder_team_logo).placeholder(R.drawable.placeholder_team_logo).into(holder.homeTeamLogo)
        }catch (e: Exception){
            Log.e(TAG, "bindData: ", e )
        }


        // The barcode layout is used only when barcode text exists and the valid date falls on the
        // current day. Every other row gets the plain layout.
        if (!TextUtils.isEmpty(parkingModel.barcodeText) && itsToday(parkingModel.prDValidDate)) {
            setBarcodeDetails(holder, parkingModel.barcodeText)
            // Replaces the levelDisplay text set above. It becomes null when no detail matched.
            holder.section.text = parkingDetails?.header
            // Fires on every bind that takes this branch, so scrolling a barcode row back into
            // view reports it again.
            mBarcodeShownToUser.onBarcodeShownToUser(true)
            holder.section.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36f);
            val erbaum_regular: Typeface? = ResourcesCompat.getFont(context, R.font.erbaum_regular)
            holder.section.setTypeface(erbaum_regular)
            if (mParkingDetails.hideParkingBottomString == true) {
                holder.textParkingBottomString.visibility = View.GONE
            } else {
                holder.textParkingBottomString.visibility = View.VISIBLE
                // For example, area "B", row "4" and seat "12" give "B/4/12".
                holder.textParkingBottomString.text = "${parkingModel.area}/${parkingModel.row}/${parkingModel.seat}"
            }
            holder.textQrDescription.visibility = View.GONE
            // This listener indexes the list with the holder's current position, read at click
            // time.
            holder.card.setOnClickListener{
                // The position is read at click time, not captured at bind time, so it stays
                // correct after DiffUtil moves rows. It is NO_POSITION while the holder is being
                // removed.
                val currentPosition = holder.absoluteAdapterPosition
                if (currentPosition != RecyclerView.NO_POSITION) {
                    mParkingListener?.onParkingClickListener(mParkingModelList[currentPosition], mParkingDetails)
                }
            }
        } else {
            // Hides the barcode card a recycled holder may still show from an earlier barcode
            // bind.
            holder.cardBarcodeView.visibility = View.GONE
            // Clears the card click handler left from a barcode bind, so plain cards do nothing
            // when tapped.
            holder.card.setOnClickListener(null)
            holder.textQrDescription.visibility = View.VISIBLE
            holder.section.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            val erbaum_bold: Typeface? = ResourcesCompat.getFont(context, R.font.erbaum_bold)
            holder.section.setTypeface(erbaum_bold)
            holder.textParkingBottomString.visibility = View.GONE
        }
    }

    /**
     * Builds the image URL by filling the three placeholders. Uri.encode escapes the data, so "A
     * B" becomes "A%20B".
     */
    private fun setBarcodeDetails(holder: ParkingViewHolder, digitalBarcode: String?) {
        if (Utils.getInstance().nullCheckString(digitalBarcode)) {
            var fullUrl = Constants.FORTRESS_BASE_URL + "fortress/member_access/qrcode?data=<string_code>&size=<code_size>&type=<code_type>"
            fullUrl = fullUrl.replace("<string_code>", Uri.encode(digitalBarcode!!)).replace("<code_size>", "120x120").replace("<code_type>", "qrcode")
            // The barcode card stays hidden until the listener reports success. Returning false in
            // both callbacks lets Glide still apply the placeholder or the loaded image to the
            // target.
            Glide.with(context).load(fullUrl).placeholder(R.drawable.placeholder).centerCrop().dontAnimate().listener(object :
                RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    onBarCodeError(holder)
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    onBarCodeSuccess(holder)
                    return false
                }
            }).into(holder.barcode)
        }
    }

    private fun onBarCodeError(holder: ParkingViewHolder) {
        holder.cardBarcodeView.visibility = View.GONE
    }

    private fun onBarCodeSuccess(holder: ParkingViewHolder) {
        holder.cardBarcodeView.visibility = View.VISIBLE
    }

    private fun itsToday(date: String): Boolean {
        // The pattern must match the one used for the on-screen date, or parsing the same field
        // would disagree.
        return DateUtils.isToday(date, "yyyy-MM-dd'T'HH:mm:ss")
    }

    override fun getItemCount(): Int {
        return mParkingModelList.size
    }

    fun setParkingModelList(mParkingList: List<ParkingModel>) {
        // The diff must be computed before clear(). The callback holds the same list object, so
        // clearing it first would diff against an empty list.
        val result = DiffUtil.calculateDiff(ParkingDiffCallback(mParkingModelList, mParkingList))
        mParkingModelList.clear()
        mParkingModelList.addAll(mParkingList)
        result.dispatchUpdatesTo(this)
    }

    fun setParkingListener(mParkingListener: ParkingListener?) {
        this.mParkingListener = mParkingListener
    }

    /**
     * Declared inner so the click handler can reach mParkingListener, mParkingModelList and
     * mParkingDetails.
     */
    inner class ParkingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val date: TextView = itemView.findViewById(R.id.date)
        val time: TextView = itemView.findViewById(R.id.time)
        val homeTeamLogo: ImageView = itemView.findViewById(R.id.home_team_logo)
        val awayTeamLogo: ImageView = itemView.findViewById(R.id.away_team_logo)
        val section: TextView = itemView.findViewById(R.id.sec)
        val barcode: ImageView = itemView.findViewById(R.id.barcode)
        val cardBarcodeView: MaterialCardView = itemView.findViewById(R.id.card_barcode_view)
        val card: LinearLayout = itemView.findViewById(R.id.card)
        val textParkingBottomString: TextView = itemView.findViewById(R.id.text_parking_bottom_string)
        val textQrDescription: TextView = itemView.findViewById(R.id.text_qr_description)

        init {
            // Set once per holder at creation, not per bind, and it reads the current position
            // each time it is clicked.
            barcode.setOnClickListener {
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                    mParkingListener?.onParkingBarCodeClickListener(mParkingModelList[absoluteAdapterPosition], mParkingDetails)
                }
            }
        }
    }

    class ParkingDiffCallback(private val mOldList: List<ParkingModel>, private val mNewList: List<ParkingModel>) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return mOldList.size
        }

        override fun getNewListSize(): Int {
            return mNewList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Two items count as the same row when their toString() results match ignoring case.
            return mOldList[oldItemPosition].toString().equals(mNewList[newItemPosition].toString(), ignoreCase = true)
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Contents are compared with ==, which calls ParkingModel.equals. A false result makes
            // DiffUtil rebind that row.
            return mOldList[oldItemPosition] == mNewList[newItemPosition]
        }
    }
}
