/*
 * Adapts the cube-out page animation to ViewPager2 by passing each page and its position to a
 * fresh CubeOutTransformer on every call.
 */
package com.vellator.pacers.trending.util;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.ToxicBakery.viewpager.transforms.CubeOutTransformer;

public class CubePageTransformer extends CubeOutTransformer implements ViewPager2.PageTransformer {

        @Override
        public void transformPage(View viewPager, float v) {
            new CubeOutTransformer().transformPage(viewPager, v);

        }
}
