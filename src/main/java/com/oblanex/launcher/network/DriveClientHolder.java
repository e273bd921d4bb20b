/*
 * Holds one static Lazy, built at class load by LazyKt.lazy from LazyFactory(7).
 */
package com.oblanex.launcher.network;

import factories.LazyFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class DriveClientHolder {

    public static final Lazy client$delegate = LazyKt.lazy(new LazyFactory(7));
}
