// Stand-in for androidx.core.content.FileProvider: shares files under the roots named in the
// provider's android.support.FILE_PROVIDER_PATHS XML as content://authority/<name>/<path> Uris.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

/**
 * The real FileProvider overrides attachInfo and throws SecurityException when the provider is
 * exported or does not grant Uri permissions; this stub has no such check.
 */
public class FileProvider extends ContentProvider {
    private static final String META_DATA = "android.support.FILE_PROVIDER_PATHS";
    /** Named roots of one authority; b(File) turns a file under a root into its content Uri. */
    public static class Paths {
        final String authority;
        final Map<String, File> roots = new LinkedHashMap<>();

        Paths(String authority) {
            this.authority = authority;
        }

        public Uri b(File file) {
            String path = canonical(file).getPath();
            for (Map.Entry<String, File> root : roots.entrySet()) {
                String rootPath = root.getValue().getPath();
                if (path.equals(rootPath) || path.startsWith(rootPath + "/")) {
                    String rest = path.substring(rootPath.length());
                    if (rest.startsWith("/")) {
                        rest = rest.substring(1);
                    }
                    return new Uri.Builder().scheme("content").authority(authority)
                            .appendPath(root.getKey()).appendEncodedPath(Uri.encode(rest, "/"))
                            .build();
                }
            }
            throw new IllegalArgumentException("Failed to find configured root that contains " + path);
        }

        File fileFor(Uri uri) throws FileNotFoundException {
            java.util.List<String> segments = uri.getPathSegments();
            File root = segments.isEmpty() ? null : roots.get(segments.get(0));
            if (root == null) {
                throw new FileNotFoundException("Unknown root for " + uri);
            }
            String rest = String.join("/", segments.subList(1, segments.size()));
            return new File(root, rest);
        }
    }

    /** The roots declared for authority in the app's manifest (read afresh on each call). */
    public static Paths a(Context context, String authority) {
        Paths paths = new Paths(authority);
        PackageManager pm = context.getPackageManager();
        ProviderInfo info = pm.resolveContentProvider(authority, PackageManager.GET_META_DATA);
        if (info == null) {
            throw new IllegalArgumentException("Couldn't find meta-data for provider with authority " + authority);
        }
        try (XmlResourceParser in = info.loadXmlMetaData(pm, META_DATA)) {
            if (in == null) {
                throw new IllegalArgumentException("Missing " + META_DATA + " meta-data");
            }
            int type;
            while ((type = in.next()) != XmlPullParser.END_DOCUMENT) {
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                File base = baseDir(context, in.getName());
                if (base == null) {
                    continue;
                }
                String name = in.getAttributeValue(null, "name");
                String path = in.getAttributeValue(null, "path");
                File root = path == null || path.isEmpty() ? base : new File(base, path);
                paths.roots.put(name, canonical(root));
            }
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalArgumentException("Failed to parse " + META_DATA + " meta-data", e);
        }
        return paths;
    }

    private static File baseDir(Context context, String tag) {
        switch (tag) {
            case "files-path": return context.getFilesDir();
            case "cache-path": return context.getCacheDir();
            case "external-path": return Environment.getExternalStorageDirectory();
            case "external-files-path": return context.getExternalFilesDir(null);
            case "external-cache-path": return context.getExternalCacheDir();
            default: return null;
        }
    }

    private static File canonical(File f) {
        try {
            return f.getCanonicalFile();
        } catch (IOException e) {
            return f.getAbsoluteFile();
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    private File fileFor(Uri uri) throws FileNotFoundException {
        return a(getContext(), uri.getAuthority()).fileFor(uri);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(fileFor(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        String name = uri.getLastPathSegment();
        int dot = name == null ? -1 : name.lastIndexOf('.');
        if (dot >= 0) {
            String mime = MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
            if (mime != null) {
                return mime;
            }
        }
        return "application/octet-stream";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        // Returns null here, unlike the real FileProvider, whose query returns a cursor with the
        // file's display name and size.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No external inserts");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external updates");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Always returns 0 and deletes nothing, unlike the real FileProvider, which deletes the
        // mapped file and returns 1 when that succeeds.
        return 0;
    }
}
