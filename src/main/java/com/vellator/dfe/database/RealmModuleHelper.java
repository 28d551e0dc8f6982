package com.vellator.dfe.database;

import io.realm.annotations.RealmModule;

/** Library Realm module covering all model classes of this library. */
@RealmModule(allClasses = true, library = true)
public class RealmModuleHelper {}
