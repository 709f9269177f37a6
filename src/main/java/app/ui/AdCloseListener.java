package app.ui;

/**
 * Takes the fragment but keeps no reference to it, and its override does nothing.
 */
public class AdCloseListener extends c.c.b.a.a.c_2 {

    public AdCloseListener(GalleryFragment galleryFragment) {
    }
    @Override
    public void d() {
    }
}
