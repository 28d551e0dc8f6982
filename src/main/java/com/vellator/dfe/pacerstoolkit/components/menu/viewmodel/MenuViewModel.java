/*
 * Turns the repository's menu stream into one menu's items, sorted by position, and publishes them
 * through LiveData. fetchMenuItemList subscribes on the io scheduler and takes the first
 * DFEMenuModel of each emitted list. It keeps the menus whose key matches, flattens their items,
 * sorts them and posts a success or error Resource on the main thread. The subscription goes into
 * the inherited composite disposable.
 */
package com.vellator.dfe.pacerstoolkit.components.menu.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.vellator.dfe.models.menu.MenuItem;
import com.vellator.dfe.pacerstoolkit.components.base.BaseViewModel;
import com.vellator.dfe.pacerstoolkit.components.menu.repo.IMenuRepository;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Resource;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class MenuViewModel extends BaseViewModel {


    private IMenuRepository iMenuRepository;
    /**
     * Holds no value until the first fetch finishes; each fetch overwrites it.
     */
    private MutableLiveData<Resource<List<MenuItem>>> mMenuItemListLiveData;


    public MenuViewModel(Application application, IMenuRepository iMenuRepository) {
        super(application);
        mContext = application;
        this.iMenuRepository = iMenuRepository;

        mMenuItemListLiveData = new MutableLiveData<>();

    }

    public MutableLiveData<Resource<List<MenuItem>>> getMenuItemListLiveData() {
        return mMenuItemListLiveData;
    }

    public void fetchMenuItemList(String menuKey) {

        // The list is posted only once getMenus completes, because sorted and toList wait for the
        // stream to end. An empty emitted list, or a menu with a null key, ends in the error
        // branch through getError. A null menuKey matches nothing and posts an empty list.
        // Example: items at positions 3, 1, 2 arrive as 1, 2, 3.
        mCompositeDisposable.add(
                iMenuRepository
                        .getMenus()
                        .map(c -> c.get(0))
                        .map(c -> c.getMenus())
                        .concatMapIterable(c -> c)
                        .filter(menu -> menu.getKey().equalsIgnoreCase(menuKey))
                        .map(menu -> menu.getItems())
                        .concatMapIterable(c -> c)
                        .sorted((o1, o2) -> o1.getPosition() - o2.getPosition())
                        .toList()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(menuItemList -> {
                            mMenuItemListLiveData.setValue(Resource.success(menuItemList));
                        }, throwable -> {
                            mMenuItemListLiveData.setValue(getError(throwable));
                        })
        );
    }

}
