package com.brarorel.instantphotorecovery.Adapters;

import c.b.a.r.a_2;

public final class CustomAppGlideModule extends a_2 {}
