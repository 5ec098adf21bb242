/*
 * Robolectric tests of ImageShareHelper's sharing. A WeChat share saves the bitmap and starts a
 * chooser around an ACTION_SEND aimed at WeChat's share activity. A missing QQ, or a save the
 * media store refuses, only shows a toast. Each test gets a fresh activity and FileProvider cache,
 * and the third swaps in RefusingMediaStore to make the save fail.
 */
package share.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ImageShareHelperTest {

    /** A media store that refuses to save anything, as on a device whose storage is unavailable. */
    public static class RefusingMediaStore extends ContentProvider {
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // A null insert result is what makes the save fail; the helper reports it with the
            // toast ending in (uri).
            return null;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private Activity activity;
    private final Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);

    @Before
    public void setUp() {
        // FileProvider keeps its roots for the process; each test has its own storage directory
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void sharesTheSavedPictureToWeChatThroughTheChooser() throws Exception {
        ComponentName weChat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(weChat);
        IntentFilter sendImages = new IntentFilter(Intent.ACTION_SEND);
        sendImages.addDataType("image/*");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(weChat, sendImages);

        ImageShareHelper.INSTANCE.shareToWeChat(activity, bitmap, "Cat");

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The title joins Reader_, the given name and a trailing share marker; the saved file's
        // name begins with the same text.
        assertEquals("Reader_Cat (分享)", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(weChat, share.getComponent());
        assertEquals("image/*", share.getType());
        // The read grant lets the receiving app open the content URI.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.meimanyuan.app.share.fileprovider", stream.getAuthority());
        // The URI path begins with the provider root external, which here maps to external
        // storage; stripping it gives the file's path under that directory.
        File saved = new File(Environment.getExternalStorageDirectory(), stream.getPath().replaceFirst("^/external", ""));
        assertTrue(saved.getName(), saved.getName().startsWith("Reader_Cat (分享)") && saved.length() > 0);
    }

    @Test
    public void aMissingTargetAppIsToldAndNothingStarts() {
        // No QQ component is registered, so the helper finds the app missing and says so.
        ImageShareHelper.INSTANCE.shareToQq(activity, bitmap, null);
        assertEquals("分享失败,您还没有安装手机QQ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aPictureThatCannotBeSavedIsToldAndNothingStarts() {
        Robolectric.buildContentProvider(RefusingMediaStore.class).create(MediaStore.AUTHORITY);
        // WeChat is not registered in this test, yet the save toast is the one shown, so the
        // failed save is reported before any check for the app.
        ImageShareHelper.INSTANCE.shareToWeChat(activity, bitmap, "Cat");
        assertEquals("图片保存失败,请检查您的存储权限(uri)", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
