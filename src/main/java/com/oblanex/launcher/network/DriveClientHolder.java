/*
 * Holds one static n_2, built at class load by p2.a_2.d from LazyFactory(7).
 */
package com.oblanex.launcher.network;

import factories.LazyFactory;

import p2.n_2;

public abstract class DriveClientHolder {

    public static final n_2 client$delegate = p2.a_2.d(new LazyFactory(7));
}
