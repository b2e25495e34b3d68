package net.landavo.utils;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;

import com.crashlytics.android.Crashlytics;

import org.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class FilePathResolver
{


    public static String resolvePath(ContentResolver resolver, ByteArrayConverter converter, Uri uri)
    {
        // A non-null _data path wins; the bytes are only read when the query gives nothing.
        String resolved = resolveFileUri(resolver, uri);
        if(resolved == null)
        {
            byte[] toConvert = readFileBytes(resolver, uri);
            if (toConvert == null)
                return null;
            return converter.convert(toConvert);
        }
        return resolved;
    }

    /**
     * doInBackground runs off the main thread while onPreExecute and onPostExecute run on the main
     * thread, so both callback methods are called there.
     */
    static class ResolvePathTask extends AsyncTask<Uri, Void, List<String>>
    {
        private final ContentResolver resolver;
        private final ByteArrayConverter converter;
        private final PathCallback<List<String>> callback;

        public ResolvePathTask(ContentResolver resolver, ByteArrayConverter converter, final PathCallback<List<String>> callback)
        {
            this.resolver = resolver;
            this.converter = converter;
            this.callback = callback;
        }

        @Override
        protected List<String> doInBackground(Uri... params) {
            List<String> list = new ArrayList<>();
            for(Uri uri : params)
            {
                list.add(FilePathResolver.resolvePath(resolver, converter, uri));
            }
            return list;
        }

        @Override
        protected void onPostExecute(List<String> strings) {
            super.onPostExecute(strings);
            callback.onResult(strings);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            callback.onStarted();
        }
    }

    /**
     * Callback for resolveAsync: onStarted before resolving begins, onResult with one entry per
     * URI in the order given.
     */
    public interface PathCallback<R>
    {
        public void onStarted();
        public void onResult(R result);
    }

    private static String stripStoragePrefix(String fileUri)
    {
        String reduceStorage = fileUri.replace("content://", "");
        String[] parts = reduceStorage.split("/");
        for(String part : parts)
        {
            if(reduceStorage.startsWith("storage"))
                break;
            else {
                reduceStorage = reduceStorage.replace(part + "/", "");
            }
        }
        return "/" + reduceStorage;
    }

    public static void resolveAsync(ContentResolver resolver, ByteArrayConverter converter, final PathCallback<List<String>> callback, Uri... uri)
    {
        // An AsyncTask instance can execute only once, so each call creates a new task.
        new ResolvePathTask(resolver, converter, callback).execute(uri);
    }

    private static byte[] readFileBytes(ContentResolver resolver, Uri uri)
    {
        // URIs without an authority are not read and yield null.
        if (uri.getAuthority() != null)
        {
            InputStream inputStream = null;
            byte[] inBytes = null;
            try
            {
                inputStream = resolver.openInputStream(uri);
                if (inputStream != null)
                    inBytes = IOUtils.toByteArray(inputStream);
            }catch (IOException | OutOfMemoryError | SecurityException e)
            {
                // Read failures, including running out of memory on a large file and a denied
                // permission, are logged to Crashlytics and leave the result null, since inBytes
                // is only assigned after a full read.
                Crashlytics.logException(e);
                e.printStackTrace();
            }
            finally
            {
                // The stream is closed whether or not reading succeeded; a failure to close is
                // only printed.
                if (inputStream != null)
                {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return inBytes;
        }
        return null;
    }

    private static String queryDataColumn(ContentResolver resolver, Uri uri)
    {
        Cursor cursor = null;
        // Asks the provider only for its _data column; a missing column or any other exception
        // yields null, and an empty cursor makes getString throw, which is caught the same way.
        final String column = "_data";
        final String[] projection = {column};
        try {
            cursor = resolver.query(uri, projection, null, null, null);
            if (cursor != null) {
                final int column_index = cursor.getColumnIndexOrThrow(column);
                cursor.moveToFirst();
                String path = cursor.getString(column_index);
                return path;
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including the return from inside the try.
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    private static String resolveFileUri(ContentResolver resolver, Uri uri)
    {
        String dataPath = queryDataColumn(resolver, uri);
        if(dataPath == null)
            return null;
        String fileName;
        if(dataPath.startsWith("content://"))
        {
            fileName = stripStoragePrefix(dataPath);
            fileName = "file://" + fileName;
        }else if(dataPath.startsWith("file://"))
        {
            fileName = dataPath;
        }else
        {
            fileName = "file://" + dataPath;
        }
        return fileName;
    }
}
