/*
 * Adapter for a drop-down list of transcript languages, where each item is a triple whose third
 * element is the label shown. It keeps its own mutable copy of the list, and getCount and getItem
 * read that copy. This means removeLanguage and addLanguage change what is displayed and then
 * request a redraw. getView also styles the parent list's scroll bar on every call.
 */
package com.vellator.pacers.game

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.divider.MaterialDivider
import com.vellator.pacers.R

class TranscriptLanguageAdapter(
    context: Context,
    private val layoutResource: Int,
    languages: List<Triple<Int, String, String>>
) : ArrayAdapter<Triple<Int, String, String>>(context, layoutResource, languages) {

    /**
     * The list is copied, so edits never alter the caller's list.
     */
    private val languages = languages.toMutableList()
    override fun getCount(): Int = languages.size
    override fun getItem(position: Int): Triple<Int, String, String> = languages[position]

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater
            .from(parent.context)
            .inflate(layoutResource, parent, false)

        (parent as? ListView)?.apply {
            isVerticalScrollBarEnabled = true
            isScrollbarFadingEnabled = false
            // The thumb drawable setter exists only from API 29, so older devices keep the default
            // thumb.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                verticalScrollbarThumbDrawable = ContextCompat.getDrawable(
                    context, R.drawable.drop_down_scroll
                )
            }
        }


        // The third element is the text shown for the language
        view.findViewById<TextView>(R.id.textLanguage)?.text = getItem(position).third
        view.findViewById<MaterialDivider>(R.id.divider)?.apply {
            // The divider is hidden only under the last row: with 3 items, position 2 hides it
            // while 0 and 1 show it. Both branches are needed because recycled views keep their
            // old visibility.
            if (position == getCount() - 1) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
            }
        }

        return view
    }

    /**
     * Triples compare all three elements, and only the first match is removed. A missing item
     * leaves the list unchanged but still triggers a redraw.
     */
    fun removeLanguage(language: Triple<Int, String, String>) {
        try {
            languages.remove(language)
            notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A position outside 0..size throws IndexOutOfBoundsException, which is caught and printed,
     * leaving the list unchanged.
     */
    fun addLanguage(position: Int, language: Triple<Int, String, String>) {
        try {
            languages.add(position, language)
            notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
