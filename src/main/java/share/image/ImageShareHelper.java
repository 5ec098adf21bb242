/*
 * Shares a bitmap with one specific app: the image is saved to a file, an ACTION_SEND intent aimed
 * at that app's activity gets the file's URI, and a chooser is launched only if that activity
 * exists. The two share methods differ only in the target component and the message shown when it
 * is missing; both go through startShareIntent, which names the file with buildShareTitle and
 * saves it with saveImage. Save failures show a toast and end the share.
 */
package share.image;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.lanlatra.basic.util.Apps;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import lib.basic.common.util.MediaUtils;
import lib.basic.common.util.ToastUtils;
import lib.basic.common.util.UriUtils;

public final class ImageShareHelper {

    public static final ImageShareHelper INSTANCE = new ImageShareHelper();

    public final void shareToQq(Context context, Bitmap bitmap, String title) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        requireContext(context);
        Intent intent = new Intent(Intent.ACTION_SEND);
        // An explicit component sends the intent to that one activity; the string passed next is
        // the toast shown when it cannot be resolved.
        intent.setComponent(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"));
        startShareIntent(context, bitmap, intent,
                "\u5206\u4eab\u5931\u8d25,\u60a8\u8fd8\u6ca1\u6709\u5b89\u88c5\u624b\u673aQQ", title);
    }

    public final void shareToWeChat(Context context, Bitmap bitmap, String title) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        requireContext(context);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
        startShareIntent(context, bitmap, intent,
                "\u5206\u4eab\u5931\u8d25,\u60a8\u8fd8\u6ca1\u6709\u5b89\u88c5\u5fae\u4fe1", title);
    }

    public final File saveImage(Context context, Bitmap bitmap, String path) {
        // below Android 10 with storage permission granted, write straight into the pictures directory
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED) {
            // The file name is path plus ".png", e.g. "Foo_cat" becomes Foo_cat.png in the
            // directory MediaUtils.getExternalDir gives for pictures; compressToFile may still
            // return null.
            return compressToFile(context, bitmap, new File(MediaUtils.getExternalDir(context, Environment.DIRECTORY_PICTURES), path + ".png"));
        }
        // On Android 10 and later, or without the permission, the image goes through the media
        // store, which returns a content URI.
        Uri uri = MediaUtils.insertImage(context, path, bitmap);
        if (uri == null) {
            ToastUtils.showToast$default(context,
                    "\u56fe\u7247\u4fdd\u5b58\u5931\u8d25,\u8bf7\u68c0\u67e5\u60a8\u7684\u5b58\u50a8\u6743\u9650(uri)",
                    0, 2, null);
            return null;
        }
        // The URI is mapped back to a file path because startShareIntent needs a File to build its
        // share URI.
        String filePath = UriUtils.getPath(context, uri);
        if (filePath == null) {
            ToastUtils.showToast$default(context,
                    "\u56fe\u7247\u4fdd\u5b58\u5931\u8d25,\u8bf7\u68c0\u67e5\u60a8\u7684\u5b58\u50a8\u6743\u9650(path)",
                    0, 2, null);
            return null;
        }
        return new File(filePath);
    }

    public final void requireContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Writes the bitmap as PNG to file and returns file; on a write error it toasts the error text
     * and returns null. The quality 100 has no effect on lossless PNG.
     */
    public final File compressToFile(Context context, Bitmap bitmap, File file) {
        try {
            FileOutputStream stream = null;
            try {
                stream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                stream.close();
            } catch (Throwable e) {
                try {
                    ToastUtils.showToast$default(context, e.toString(), 0, 2, null);
                } finally {
                    if (stream != null) {
                        stream.close();
                    }
                }
                return null;
            }
            stream.close();
            return file;
        } catch (Throwable thrown) {
            // A throwable from closing the stream leaves here unchanged and undeclared.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Yields the app name alone for a null or blank title, otherwise app name, "_", title and a
     * fixed suffix in parentheses; e.g. app "Foo" and title "cat" give "Foo_cat (" followed by
     * that suffix and ")".
     */
    public final String buildShareTitle(Context context, String title) {
        return new StringBuilder().append(Apps.getAppName(context).toString())
                .append((title == null || StringsKt.isBlank(title)) ? "" : "_" + title + " (\u5206\u4eab)").toString();
    }

    public final void startShareIntent(Context context, Bitmap bitmap, Intent intent, String operateDesc, String title) {
        // The same text is both the saved file's base name and the chooser title; a null file
        // means saveImage already reported the failure.
        File file = saveImage(context, bitmap, buildShareTitle(context, title));
        if (file != null) {
            // From Android 7 a file URI sent to another app is rejected, so a FileProvider content
            // URI under the authority package name plus ".share.fileprovider" is used, and a
            // provider must be declared with that authority.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.putExtra(Intent.EXTRA_STREAM,
                        FileProvider.getUriForFile(context, context.getPackageName() + ".share.fileprovider", file));
                // Lets the receiving app open the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            }
            intent.setType("image/*");
            Intent chooser = Intent.createChooser(intent, buildShareTitle(context, title));
            // The target intent is checked, not the chooser, because the chooser would resolve
            // even without the target app. The package manager is asked: Intent.resolveActivity
            // gives an explicit component back without looking for it.
            if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                context.startActivity(chooser);
            } else {
                ToastUtils.showToast$default(context, operateDesc, 0, 2, null);
            }
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates as is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
