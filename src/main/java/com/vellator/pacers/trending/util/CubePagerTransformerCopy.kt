/*
 * Rotates pages around their shared edge so adjacent pages of a ViewPager2 look like faces of a
 * turning cube.
 */
package com.vellator.pacers.trending.util

import android.view.View

import androidx.viewpager2.widget.ViewPager2

import com.ToxicBakery.viewpager.transforms.ABaseTransformer

class CubePagerTransformerCopy(private val distanceMultiplier: Int = 5) :
    ABaseTransformer(), ViewPager2.PageTransformer {

    override fun onTransform(page: View, position: Float) {
        page.cameraDistance = (page.width * distanceMultiplier).toFloat()
        // Pages left of centre hinge on their right edge, the others on their left; position -0.5
        // gives -35 degrees.
        page.pivotX = if (position < 0) page.width.toFloat() else 0f
        page.pivotY = page.height * 0.5f
        page.rotationY = 70f * position
    }

    override fun isPagingEnabled(): Boolean {
        return true
    }
}
