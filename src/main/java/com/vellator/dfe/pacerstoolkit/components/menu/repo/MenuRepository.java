package com.vellator.dfe.pacerstoolkit.components.menu.repo;

import android.content.Context;

import com.vellator.dfe.models.menu.DFEMenuModel;
import com.vellator.dfe.modules.policy.RequestType;
import com.vellator.dfe.pacerstoolkit.components.base.BaseRepository;
import com.vellator.dfe.pacerstoolkit.network.listeners.PacerDFEResultReactiveCallback;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public class MenuRepository extends BaseRepository implements IMenuRepository {


    public MenuRepository(Context mContext) {
        super(mContext);
    }

    /*
    @description - get list of menus from db, if not found from network
     */
    @Override
    public Flowable<List<DFEMenuModel>> getMenus() {


        // Empty database lists are dropped, so if the database source completes without a
        // non-empty list, the network request runs instead.
        return getMenusFromDatabase().filter(dataBaseMenuItems -> !dataBaseMenuItems.isEmpty())
                .switchIfEmpty(subscriber -> {
                    //this is the request
                    getMenusFromService().subscribe(subscriber);
                });
    }

    /*
    @description - get list of menu items from realm db
     */
    private Flowable<List<DFEMenuModel>> getMenusFromDatabase() {
        return getFlowable(mDataBaseManager.getMenus());
    }

    /*
    @description - get list of menu items from network
     */
    private Flowable<List<DFEMenuModel>> getMenusFromService() {

        PacerDFEResultReactiveCallback<DFEMenuModel> mPacerResultCallback = new PacerDFEResultReactiveCallback<>();

        mApiManager.fetchMenus(RequestType.NetworkElseDatabase, mPacerResultCallback);

        return mPacerResultCallback.getObservable();
    }

}
