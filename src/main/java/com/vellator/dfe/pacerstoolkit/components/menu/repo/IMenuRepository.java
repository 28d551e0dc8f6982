/*
 * Contract for loading menu models, delivered as a Flowable stream of lists.
 */
package com.vellator.dfe.pacerstoolkit.components.menu.repo;

import com.vellator.dfe.models.menu.DFEMenuModel;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public interface IMenuRepository {

    Flowable<List<DFEMenuModel>> getMenus();
}
