/*
 * Loads feed items for the video player from the network through DFEManager's query manager. A
 * reactive callback bridges the manager's result into a Flowable. It also exposes stored messages
 * from the inherited database manager.
 */
package com.vellator.dfe.pacerstoolkit.components.videoplayer.repo;

import android.content.Context;

import com.vellator.dfe.DFEManager;
import com.vellator.dfe.models.feed.DFEFeedModel;
import com.vellator.dfe.models.messages.DFEMessageModel;
import com.vellator.dfe.modules.policy.RequestType;
import com.vellator.dfe.pacerstoolkit.components.base.BaseRepository;
import com.vellator.dfe.pacerstoolkit.network.listeners.PacerDFEResultReactiveCallback;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public class VideoPlayerRepository extends BaseRepository implements IVideoPlayerRepository {

    public VideoPlayerRepository(Context baseContext) {
        super(baseContext);
    }

    private Flowable<List<DFEFeedModel>> getFeedsFromApiService(String feedFlag) {

        // A new callback is created for each request, so each Flowable carries only that request's
        // result.
        PacerDFEResultReactiveCallback<DFEFeedModel> dfeResultFeedsReactiveListener = new PacerDFEResultReactiveCallback<>();
        // The first argument is passed as an empty string, and RequestType.Network asks for a
        // network request rather than cached data.
        DFEManager.getInst(mContext).getQueryManager().getFeed("", feedFlag, RequestType.Network, dfeResultFeedsReactiveListener);
        return dfeResultFeedsReactiveListener.getObservable();

    }

    /**
     * Not part of IVideoPlayerRepository; it reads messages through mDataBaseManager inherited
     * from BaseRepository.
     */
    public List<DFEMessageModel> getMessagesFromDB() {
        return mDataBaseManager.getAllMessages();
    }

    @Override
    public Flowable<List<DFEFeedModel>> getFeed(String feedFlag) {
        return getFeedsFromApiService(feedFlag);
    }

}
