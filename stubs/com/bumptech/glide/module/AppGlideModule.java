// Stand-in for the image library's app module base: empty.
package com.bumptech.glide.module;

public abstract class AppGlideModule {
}
