/*
 * Displays one gallery image as a ViewPager2 page. newInstance packs the whole media list as Gson
 * JSON, plus the page position, into the arguments; onCreate rebuilds both, and onCreateView loads
 * the portrait at that position with Glide. Tapping the image builds a GalleryView with the
 * hosting activity and passes it the same list and position.
 */
package com.vellator.dfe.pacerstoolkit.components.galleryview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellator.dfe.models.feed.FeedMedia;
import com.vellator.dfe.pacerstoolkit.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GalleryImageFragment extends Fragment {
    /**
     * Argument key for the selected page position.
     */
    private static final String ARG_COUNT = "param1";
    private static final String ARG_DATA = "data";

    private int selectedPos = 0;

    private List<FeedMedia> dfeFeedModel;
    private AppCompatImageView ivGallery;

    public GalleryImageFragment() {
        // Required empty public constructor
    }

    public static GalleryImageFragment newInstance(List<FeedMedia> data, int selectedPos) {
        GalleryImageFragment fragment = new GalleryImageFragment();
        Bundle args = new Bundle();
        // The list travels through the Bundle as a JSON string and is rebuilt each time the
        // fragment is created, so every page carries its own copy of the whole list.
        args.putString(ARG_DATA, new Gson().toJson(data));
        args.putInt(ARG_COUNT, selectedPos);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String model = getArguments().getString(ARG_DATA);
            selectedPos = getArguments().getInt(ARG_COUNT);

            // The TypeToken keeps the generic element type, so Gson builds FeedMedia objects
            // rather than generic maps.
            Type type = new TypeToken<ArrayList<FeedMedia>>(){}.getType();
            dfeFeedModel = new Gson().fromJson(
                    model
                    ,type);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.gallery_layout, container, false);
        iniView(view);
        setUpDefault();
        return view;
    }

    private void iniView(View view) {
        ivGallery = view.findViewById(R.id.ivGallery);
    }

    /**
     * Needs a fragment built through newInstance, since dfeFeedModel is filled only from the
     * arguments, and selectedPos must be a valid index into that list.
     */
    private void setUpDefault() {
        Glide.with(requireContext()).load(dfeFeedModel.get(selectedPos).getPortrait())
                .error(R.drawable.ic_team_logo)
                .placeholder(R.drawable.pacers_progress)
                .into(ivGallery);

        ivGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap creates a new GalleryView for the activity, with its pager opened at
                // this page.
                new GalleryView(requireActivity()).iniComp(dfeFeedModel, selectedPos);
            }
        });
    }
}
