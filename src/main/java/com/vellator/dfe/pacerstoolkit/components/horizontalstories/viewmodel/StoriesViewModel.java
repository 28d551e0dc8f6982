/*
 * Feeds the horizontal stories strip through two independent loads. Each one adds a subscription
 * to the inherited composite, does its work on the io scheduler and delivers on the main thread,
 * which is why setValue is used. Stories come from the database DAO and are filtered by category.
 * The title and visibility come from the first matching item in the menu repository's menus.
 */
package com.vellator.dfe.pacerstoolkit.components.horizontalstories.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.vellator.dfe.models.menu.DFEMenuModel;
import com.vellator.dfe.models.menu.Menu;
import com.vellator.dfe.pacerstoolkit.components.base.BaseViewModel;
import com.vellator.dfe.pacerstoolkit.components.base.DisplayStatus;
import com.vellator.dfe.pacerstoolkit.components.menu.repo.MenuRepository;
import com.vellator.dfe.pacerstoolkit.database.PacersToolkitDatabase;
import com.vellator.dfe.pacerstoolkit.database.model.TrendingStoryModel;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Resource;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Feeds the horizontal stories strip: the stored trending stories of a category, and the strip's
 * title and visibility from the DFE menu item named by a key.
 */
public class StoriesViewModel extends BaseViewModel {

    /**
     * Each strip value has its own LiveData, so the list, title and visibility can arrive
     * separately.
     */
    private final MutableLiveData<Resource<ArrayList<TrendingStoryModel>>> mTrendingStoryListLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<String>> mTrendingStoryTitleLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<Boolean>> mTrendingStoriesVisibilityLiveData = new MutableLiveData<>();

    public StoriesViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<Resource<ArrayList<TrendingStoryModel>>> getTrendingStoryListLiveData() {
        return mTrendingStoryListLiveData;
    }

    public LiveData<Resource<String>> getTrendingStoryTitleLiveData() {
        return mTrendingStoryTitleLiveData;
    }

    public LiveData<Resource<Boolean>> getTrendingStoriesVisibilityLiveData() {
        return mTrendingStoriesVisibilityLiveData;
    }

    /**
     * Posts the stored stories whose category matches, ignoring case; an empty category takes all.
     */
    public void getTrendingStories(String category) {
        // The filtering runs inside map, so it happens on the io thread.
        mCompositeDisposable.add(PacersToolkitDatabase.getInstance(mContext).trendingStoryDao().getAllTrendingStories()
                .map(stories -> {
                    ArrayList<TrendingStoryModel> matching = new ArrayList<>();
                    for (TrendingStoryModel story : stories) {
                        // TextUtils.isEmpty is also true for null, so a null category keeps every
                        // story. "news" matches a story in "News", and a story with a null
                        // category never matches a non-empty category.
                        if (TextUtils.isEmpty(category) || category.equalsIgnoreCase(story.getCategory())) {
                            matching.add(story);
                        }
                    }
                    return matching;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stories -> mTrendingStoryListLiveData.setValue(Resource.success(stories)),
                        throwable -> mTrendingStoryListLiveData.setValue(getError(throwable))));
    }

    /**
     * The first menu item with the key, in any menu, gives the title, and the strip shows unless
     * the item's display is "hide". Without such an item nothing is posted.
     */
    public void getMenus(String menuKey) {
        // The menu models are flattened into their menus, and each menu into its items. Items are
        // then checked one by one in that order.
        mCompositeDisposable.add(new MenuRepository(mContext).getMenus()
                .concatMapIterable(menuModels -> menuModels)
                .concatMapIterable(DFEMenuModel::getMenus)
                .concatMapIterable(Menu::getItems)
                .filter(item -> menuKey.equalsIgnoreCase(item.getKey()))
                .firstElement()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(item -> {
                    mTrendingStoryTitleLiveData.setValue(Resource.success(item.getName()));
                    // Only a display equal to the HIDE key, ignoring case, hides the strip. A null
                    // display gives true, because equalsIgnoreCase(null) is false.
                    mTrendingStoriesVisibilityLiveData.setValue(Resource.success(
                            !DisplayStatus.HIDE.getMenuKey().equalsIgnoreCase(item.getDisplay())));
                }, throwable -> mTrendingStoriesVisibilityLiveData.setValue(getError(throwable))));
    }
}
