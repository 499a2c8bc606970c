// Stand-in for the device's media provider (MediaStore, authority "media"): keeps inserted items
// as files and opens them. Register with Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY).
package com.dalladex.device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps media items as in-memory rows backed by files; insert returns the given Uri with the new
 * id appended, and openFile, query and getType find the row by that id.
 */
public class MediaStoreProvider extends ContentProvider {

    /** Row id - 1 is the index; each row is {file, display name, mime type}. */
    private final List<Object[]> rows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * With "_data" the given file is recorded as is; otherwise an empty file is made at
     * getExternalFilesDir(null)/RELATIVE_PATH/DISPLAY_NAME (defaults Pictures and item_<id>).
     */
    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        ContentValues v = values == null ? new ContentValues() : values;
        long id = rows.size() + 1;
        String name = v.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        File file;
        if (v.getAsString(MediaStore.MediaColumns.DATA) != null) {
            file = new File(v.getAsString(MediaStore.MediaColumns.DATA));
        } else {
            String dir = v.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
            File parent = new File(getContext().getExternalFilesDir(null), dir == null ? Environment.DIRECTORY_PICTURES : dir);
            file = new File(parent, name == null ? "item_" + id : name);
            try {
                parent.mkdirs();
                file.createNewFile();
            } catch (IOException e) {
                return null;
            }
        }
        rows.add(new Object[] {file, name == null ? file.getName() : name, v.getAsString(MediaStore.MediaColumns.MIME_TYPE)});
        return ContentUris.withAppendedId(uri, id);
    }

    private synchronized Object[] row(Uri uri) {
        try {
            long id = ContentUris.parseId(uri);
            return id >= 1 && id <= rows.size() ? rows.get((int) id - 1) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        Object[] row = row(uri);
        if (row == null) {
            throw new FileNotFoundException("No media item " + uri);
        }
        return ParcelFileDescriptor.open((File) row[0], ParcelFileDescriptor.parseMode(mode));
    }

    /** Columns _id, _data, _display_name: the item the Uri names, or all items for a collection Uri. */
    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME});
        Object[] one = row(uri);
        for (int i = 0; i < rows.size(); i++) {
            Object[] r = rows.get(i);
            if (one == null || one == r) {
                cursor.addRow(new Object[] {i + 1L, ((File) r[0]).getAbsolutePath(), r[1]});
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        Object[] row = row(uri);
        return row == null ? null : (String) row[2];
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Changes nothing and reports 0 rows, unlike the platform's media provider, which updates
        // the matching items.
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Removes nothing and reports 0 rows, unlike the platform's media provider, which deletes
        // the matching items.
        return 0;
    }
}
