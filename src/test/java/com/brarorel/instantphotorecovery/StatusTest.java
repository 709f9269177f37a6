/*
 * Robolectric tests of the status section: the name screen, the three-tab screen, uploading a
 * picked picture into the DirsName folder on external storage, the view score, the top-five
 * gallery, and the single-picture screen with its share and download. State passes between screens
 * through shared preferences (username, totalpoint, storenumber, totaltimes) and through files in
 * that folder. Tests therefore write these before a screen starts and read them afterwards.
 * Helpers copy the asset picture 9.jfif into place, and they click a tab and then move the main
 * looper on 2 seconds past its loading dialog before reading the shown page.
 */
package com.brarorel.instantphotorecovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarorel.instantphotorecovery.status.Main2Activity;
import com.brarorel.instantphotorecovery.status.MainActivity;
import com.brarorel.instantphotorecovery.status.MultipleImages;
import com.brarorel.instantphotorecovery.status.NameActivity;
import com.brarorel.instantphotorecovery.status.ShowImageActivity;
import com.brarorel.instantphotorecovery.status.ViewActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The status section.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusTest {
    /**
     * The folder where an upload is expected as my.png and a download as download.png.
     */
    private final File dirs = new File(Environment.getExternalStorageDirectory(), "DirsName");

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String screenOf(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call reads the next
        // started screen; if none was started, the result is null and this throws a
        // NullPointerException.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static SharedPreferences preferences(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    private static File picture(File file) throws IOException {
        // Parent folders are made first, and REPLACE_EXISTING lets a test overwrite a picture left
        // by an earlier step.
        file.getParentFile().mkdirs();
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("9.jfif")) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }

    private static Main2Activity openTabs() {
        // commit writes synchronously, so the name is stored before the tab screen reads it as it
        // starts.
        preferences("username").edit().putString("usert", "Asha").commit();
        return Robolectric.setupActivity(Main2Activity.class);
    }

    /** Clicks a tab and waits out its loading dialog. */
    private static ViewGroup showTab(Main2Activity tabs, int position) {
        tabs.tabLayout.getChildAt(position).performClick();
        idle(2000);
        // The stub pager holds only the current page's view, so its first child is that page.
        return (ViewGroup) tabs.viewPager.getChildAt(0);
    }

    @Test
    public void nameIsRequiredThenSavedAndTheTabsOpen() {
        NameActivity name = Robolectric.setupActivity(NameActivity.class);
        // An empty name only shows a toast and stays on the screen.
        name.saveButton.performClick();
        assertEquals("Please Enter Username", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(name).getNextStartedActivity());

        ((EditText) name.findViewById(R.id.editName)).setText("Asha");
        name.saveButton.performClick();
        assertEquals("Asha", preferences("username").getString("usert", ""));
        assertEquals(Main2Activity.class.getName(), screenOf(name));
    }

    @Test
    public void tabsWelcomeTheUserAndPageThroughTheirFragments() {
        Main2Activity tabs = openTabs();
        assertEquals("Welcome To Asha", tabs.usernameText.getText().toString());
        assertEquals(3, tabs.tabLayout.getTabCount());
        assertEquals("TOP 5 Status", ((TextView) tabs.tabLayout.getChildAt(2)).getText().toString());
        assertNotNull(tabs.viewPager.findViewById(R.id.btnUpload));

        // Right after the tab click the upload page is still shown; only after the 2-second wait
        // has the viewer page replaced it.
        tabs.tabLayout.getChildAt(1).performClick();
        assertNotNull(tabs.viewPager.findViewById(R.id.btnUpload));
        idle(2000);
        assertNotNull(tabs.viewPager.findViewById(R.id.txtViewer));
        assertNotNull(showTab(tabs, 2).findViewById(R.id.imgShow5));
    }

    @Test
    public void uploadPicksAnImageSavesItAndLeadsOn() throws IOException {
        Main2Activity tabs = openTabs();
        tabs.viewPager.findViewById(R.id.btnUpload).performClick();
        assertEquals(MainActivity.class.getName(), screenOf(tabs));

        MainActivity upload = Robolectric.setupActivity(MainActivity.class);
        // The score is set to 40 so that its reset to 0 after the upload can be seen.
        preferences("totalpoint").edit().putInt("id", 40).commit();
        upload.pickImageButton.performClick();
        assertEquals(List.of("android.permission.WRITE_EXTERNAL_STORAGE"),
                List.of(shadowOf(upload).getLastRequestedPermission().requestedPermissions));
        // Drains any intent started before the permission answer, so the next read is the one the
        // answer leads to.
        shadowOf(upload).getNextStartedActivity();
        // A single grant result of 0, which is PackageManager.PERMISSION_GRANTED, stands for the
        // user allowing storage access.
        upload.onRequestPermissionsResult(0, new String[0], new int[] {0});
        Intent pick = shadowOf(upload).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        Uri chosen = Uri.fromFile(picture(new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.jpg")));
        // Delivers the picked file's URI to the screen as the picker's OK result.
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(chosen));
        assertEquals("Upload Status Successfully", ShadowToast.getTextOfLatestToast());
        idle(2000);
        // After 2 s the picture has been written as my.png in the folder, and the stored score has
        // been reset.
        assertTrue(new File(dirs, "my.png").length() > 0);
        assertEquals(0, preferences("totalpoint").getInt("id", -1));

        upload.showImageButton.performClick();
        idle(2000);
        // Both buttons open their screens only after a 2-second wait.
        assertEquals(ShowImageActivity.class.getName(), screenOf(upload));
        upload.multipleImagesButton.performClick();
        idle(2000);
        assertEquals(MultipleImages.class.getName(), screenOf(upload));
        MultipleImages images = Robolectric.setupActivity(MultipleImages.class);
        assertNotNull(images.imgShow5.getDrawable());
    }

    /**
     * Native graphics decodes bitmaps from their real bytes, so a text file fails to decode as it
     * would on a device.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void uploadThatCannotBeSavedSaysSoAndKeepsTheOldPicture() throws IOException {
        File old = picture(new File(dirs, "my.png"));
        long oldLength = old.length();
        // Granting up front sends the tap straight to the picker, with no permission request in
        // between.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        MainActivity upload = Robolectric.setupActivity(MainActivity.class);
        upload.pickImageButton.performClick();
        Intent pick = shadowOf(upload).getNextStartedActivity();

        File notes = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.txt");
        Files.write(notes.toPath(), "not a picture".getBytes());
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notes)));
        idle(2000);
        assertEquals("Upload Status Failed", ShadowToast.getTextOfLatestToast());
        // The failed upload must leave the old my.png untouched.
        assertEquals(oldLength, old.length());

        old.delete();
        dirs.delete();
        // A plain file where the folder should be makes writing my.png impossible, and that case
        // must also end in the failure toast.
        Files.write(dirs.toPath(), "a file where the folder goes".getBytes());
        Uri chosen = Uri.fromFile(picture(new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.jpg")));
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(chosen));
        idle(2000);
        assertEquals("Upload Status Failed", ShadowToast.getTextOfLatestToast());
        // Removes that file so the folder can be made again.
        dirs.delete();
    }

    private static String viewScore() {
        return Robolectric.setupActivity(ShowImageActivity.class).viewerText.getText().toString();
    }

    @Test
    public void myStatusScoreGrowsOnEachView() throws IOException {
        // With my.png in place and no score stored, the first view shows 1, 2 or 3.
        picture(new File(dirs, "my.png"));
        String first = viewScore();
        assertTrue(List.of("1 ", "2 ", "3 ").contains(first));
        // Each view reads and stores the score under totalpoint/id: from 3 the next view shows 5,
        // and from that stored 5 the one after shows 10.
        preferences("totalpoint").edit().putInt("id", 3).commit();
        assertEquals("5 ", viewScore());
        assertEquals("10 ", viewScore());

        Main2Activity tabs = openTabs();
        preferences("totalpoint").edit().putInt("id", 0).commit();
        // The viewer tab shows the score too: from 0 it shows 1.
        assertEquals("1 ", ((TextView) showTab(tabs, 1).findViewById(R.id.txtViewer)).getText().toString());
        preferences("totalpoint").edit().putInt("id", 149).commit();
        // Going to tab 0 first means the following tab-1 click leaves another tab rather than
        // repeating the current one; from 149 any of the four listed values is accepted.
        showTab(tabs, 0);
        String score = ((TextView) showTab(tabs, 1).findViewById(R.id.txtViewer)).getText().toString();
        assertTrue(score, List.of("157 ", "166 ", "180 ", "189 ").contains(score));
    }

    private static int[] shownPictures() {
        SharedPreferences chosen = preferences("storenumber");
        // Missing keys fall back to 1 through 5.
        return new int[] {chosen.getInt("a1", 1), chosen.getInt("a2", 2), chosen.getInt("a3", 3),
                chosen.getInt("a4", 4), chosen.getInt("a5", 5)};
    }

    @Test
    public void topFiveKeepsItsFiveUntilEveryTenthViewAndOpensTheTappedOne() {
        Main2Activity tabs = openTabs();
        ViewGroup gallery = showTab(tabs, 2);
        int[] five = shownPictures();
        Set<Integer> distinct = new HashSet<>();
        for (int index : five) {
            // Each pick is an index in 0..43, and the five must be distinct.
            assertTrue(index >= 0 && index < 44);
            distinct.add(index);
        }
        assertEquals(5, distinct.size());
        // The first showing of the gallery counts as view 1 under totaltimes/noview.
        assertEquals(1, preferences("totaltimes").getInt("noview", 0));

        ((ImageView) gallery.findViewById(R.id.imgShow3)).performClick();
        Intent view = shadowOf(tabs).getNextStartedActivity();
        assertEquals(ViewActivity.class.getName(), view.getComponent().getClassName());
        // Tapping the third image passes five[2], the third pick, as the Image1 extra.
        assertEquals(five[2], view.getIntExtra("Image1", -1));

        // Nine more round trips bring the count to 10, and through each one the fifth pick must
        // stay as first drawn.
        for (int views = 1; views < 10; views++) {
            showTab(tabs, 0);
            showTab(tabs, 2);
            assertEquals(five[4], shownPictures()[4]);
        }
        assertEquals(10, preferences("totaltimes").getInt("noview", 0));
    }

    @Test
    public void viewSharesDownloadsAndGoesBack() {
        ViewActivity view = Robolectric.buildActivity(ViewActivity.class,
                new Intent().putExtra("Image1", 7)).setup().get();
        assertNotNull(view.imageView.getDrawable());

        view.shareButton.performClick();
        Intent chooser = shadowOf(view).getNextStartedActivity();
        // The share goes through a chooser whose wrapped ACTION_SEND intent carries the picture as
        // EXTRA_STREAM.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));

        view.downloadButton.performClick();
        assertEquals("Download Complete", ShadowToast.getTextOfLatestToast());
        // Download writes download.png into the same folder and shows its toast without any
        // idling.
        assertTrue(new File(dirs, "download.png").length() > 0);

        view.onBackPressed();
        assertTrue(view.isFinishing());
    }

    /** A media store that takes the row but cannot store the picture, as without storage access. */
    public static class RefusingMediaStore extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Returns a row URI under the one asked for, so the insert looks successful. With no
            // openFile override, opening that row for writing fails with the FileNotFoundException
            // that ContentProvider throws by default.
            return Uri.withAppendedPath(uri, "1");
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void shareThatTheMediaStoreRefusesSaysSo() {
        // The provider is registered under the authority media, which is MediaStore's, so the
        // screen's media-store calls reach it.
        Robolectric.setupContentProvider(RefusingMediaStore.class, "media");
        ViewActivity view = Robolectric.buildActivity(ViewActivity.class,
                new Intent().putExtra("Image1", 7)).setup().get();
        view.shareButton.performClick();
        // No chooser may start when the picture cannot be written; a toast says the share failed.
        assertNull(shadowOf(view).getNextStartedActivity());
        assertEquals("Share Failed", ShadowToast.getTextOfLatestToast());
    }
}
