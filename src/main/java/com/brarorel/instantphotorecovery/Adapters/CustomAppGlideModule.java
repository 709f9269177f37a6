/*
 * Empty application-level Glide module, so Glide's default configuration applies unchanged.
 */
package com.brarorel.instantphotorecovery.Adapters;

import com.bumptech.glide.module.AppGlideModule;

public final class CustomAppGlideModule extends AppGlideModule {}
