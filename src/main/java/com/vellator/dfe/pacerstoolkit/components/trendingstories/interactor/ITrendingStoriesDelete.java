package com.vellator.dfe.pacerstoolkit.components.trendingstories.interactor;

/**
 * Result of deleting the stored trending stories: how many were deleted, else the error.
 */
public interface ITrendingStoriesDelete {
    void onSuccess(Integer deletedCount);

    void onError(Throwable throwable);
}
