/*
 * Repository contract returning a feed, selected by a flag, as a Flowable list.
 */
package com.vellator.dfe.pacerstoolkit.components.videoplayer.repo;

import com.vellator.dfe.models.feed.DFEFeedModel;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public interface IVideoPlayerRepository {

    Flowable<List<DFEFeedModel>> getFeed(String feedFlag);
}
