/*
 * Loads every DFE menu once, at construction, and picks the first menu whose key matches, ignoring
 * case. It publishes two values on the main thread: whether any item passes the app's visibility
 * check, and the menu's name. Both LiveData receive the same outcome, success or error, one after
 * the other. The subscription is held in the base class's composite disposable.
 */
package com.vellator.pacers.tickets.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.vellator.dfe.models.menu.DFEMenuModel;
import com.vellator.dfe.models.menu.Menu;
import com.vellator.dfe.models.menu.MenuItem;
import com.vellator.dfe.pacerstoolkit.components.base.BaseViewModel;
import com.vellator.dfe.pacerstoolkit.components.menu.repo.IMenuRepository;
import com.vellator.dfe.pacerstoolkit.components.menu.repo.MenuRepository;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.ErrorType;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Resource;
import com.vellator.pacers.utils.UtilsFun;

import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * One DFE menu, looked up by its key: its name as a title, and whether it shows (it holds an item
 * that is neither hidden nor disabled). A missing menu reports an error to both.
 */
public class SingleMenuViewModel extends BaseViewModel {

    private final MutableLiveData<Resource<Boolean>> mMenuVisibilityLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<String>> mTitleMutableLiveData = new MutableLiveData<>();

    public SingleMenuViewModel(Application application, String menuKey) {
        super(application);
        // The fetch starts in the constructor, so a ViewModelProvider owner creates it once, and a
        // configuration change reuses the result instead of querying again.
        fetchMenu(new MenuRepository(application), menuKey);
    }

    public LiveData<Resource<Boolean>> getMenuVisibilityLiveData() {
        return mMenuVisibilityLiveData;
    }

    public LiveData<Resource<String>> getTitleMutableLiveData() {
        return mTitleMutableLiveData;
    }

    private void fetchMenu(IMenuRepository menuRepository, String menuKey) {
        // The lookup runs inside map on the io scheduler, so an Error thrown there for a missing
        // menu is delivered to the error callback below.
        mCompositeDisposable.add(menuRepository.getMenus()
                .map(menuModels -> findMenu(menuModels, menuKey))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(menu -> {
                    // setValue is used rather than postValue because observeOn has already moved
                    // delivery to the main thread.
                    mMenuVisibilityLiveData.setValue(Resource.success(isVisible(menu)));
                    mTitleMutableLiveData.setValue(Resource.success(menu.getName()));
                }, throwable -> {
                    mMenuVisibilityLiveData.setValue(getError(throwable));
                    mTitleMutableLiveData.setValue(getError(throwable));
                }));
    }

    private static Menu findMenu(List<DFEMenuModel> menuModels, String menuKey) throws Error {
        for (DFEMenuModel menuModel : menuModels) {
            for (Menu menu : menuModel.getMenus()) {
                // equalsIgnoreCase is called on the argument, so a menu with a null key simply
                // fails to match. If two menus share a key, only the first one found is returned.
                if (menuKey.equalsIgnoreCase(menu.getKey())) {
                    return menu;
                }
            }
        }
        // An empty list of menu models, or one with no match anywhere, ends here.
        throw new Error(ErrorType.NO_DATA);
    }

    private static boolean isVisible(Menu menu) {
        // A menu with null items counts as hidden.
        if (menu.getItems() != null) {
            for (MenuItem item : menu.getItems()) {
                if (UtilsFun.checkMenuVisibility(item)) {
                    return true;
                }
            }
        }
        return false;
    }
}
