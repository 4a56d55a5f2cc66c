/*
 * getPath resolves a uri to a filesystem path by its scheme and, for document uris, by the
 * provider's authority. File uris are answered from the uri itself, and external-storage documents
 * from the document id. Downloads and media documents get a content uri built for them, and other
 * content uris are used directly. Every branch that needs the content resolver goes through
 * queryData, which reads the MediaStore DATA column. Unrecognised authorities and schemes yield
 * null.
 */
package com.pelrotia.matchmaker.util.file;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * The file path behind a picked content:// or file:// uri, or null when it has none.
 */
public class UriPathUtils {

    public static String getPath(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        // This is checked before isDocumentUri because a file uri already carries its path.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                // With a limit of 2, only the first colon splits, so "primary:DCIM/a:b.jpg" gives
                // the storage directory plus "/DCIM/a:b.jpg".
                String[] split = docId.split(":", 2);
                if (split.length == 2 && "primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
                // Any volume id other than "primary" gives null.
                return null;
            }
            if ("com.android.providers.downloads.documents".equals(authority)) {
                if (docId.startsWith("raw:")) {
                    // A "raw:" id already holds the path after its 4-character prefix.
                    return docId.substring(4);
                }
                try {
                    // Any other id must be a numeric row id; a non-numeric id ends in
                    // NumberFormatException and null.
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return queryData(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            }
            if ("com.android.providers.media.documents".equals(authority)) {
                // An id such as "image:42" splits into a media type and the row id that is bound
                // to the _id selection.
                String[] split = docId.split(":", 2);
                if (split.length < 2) {
                    return null;
                }
                Uri contentUri;
                switch (split[0]) {
                    case "image":
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        break;
                    case "video":
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        break;
                    case "audio":
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        break;
                    default:
                        return null;
                }
                return queryData(context, contentUri, "_id=?", new String[]{split[1]});
            }
            return null;
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            // A content uri that does not come from a documents provider is queried as it stands.
            return queryData(context, uri, null, null);
        }
        return null;
    }

    private static String queryData(Context context, Uri uri, String selection, String[] args) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        // try-with-resources closes the cursor on every exit and tolerates a null cursor, which
        // the check below handles.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                // getColumnIndex gives -1 when the provider has no DATA column, which yields null.
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (Exception e) {
            // Any failure of the query, such as a SecurityException, is reported as null.
            return null;
        }
        return null;
    }
}
