package com.vellator.dfe.pacerstoolkit.components.feed.interactor;

import com.vellator.dfe.models.feed.DFEFeedModel;
import com.vellator.dfe.pacerstoolkit.components.feed.model.FeatureFeedItem;

/**
 * Told which feed item the user opened: a DFE feed item, or a featured article, gallery, video or
 * web link.
 */
public interface IFeedInteractor {
    void onFeedItemClicked(DFEFeedModel dfeFeedModel);

    void onFeedItemClicked(FeatureFeedItem.Article article);

    void onFeedItemClicked(FeatureFeedItem.Gallery gallery);

    void onFeedItemClicked(FeatureFeedItem.Video video);

    void onFeedItemClicked(FeatureFeedItem.WebUrl webUrl);
}
