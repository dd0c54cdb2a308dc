/*
 * File-system helpers that work on path strings. externalCacheDir gives the cache directory that
 * AudioRecorder records into. Most helpers report nothing on failure; delDirectory returns false
 * at the first entry it cannot delete.
 */
package com.pellalix.nativeaccess;

import com.pellalix.MainActivity;

import java.io.File;

class FileUtil {
    public static void addDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdir(); //只能创建一层文件夹
        }
    }


    /**
     * Empties the directory but keeps it; nested directories are removed along with their
     * contents. Returns true for an empty directory and false for a missing path or a plain file.
     */
    static boolean delDirectory(String path) {
        return delDirectory(path, false);
    }

    private static boolean delDirectory(String path, boolean deleteSelf) {
        boolean result = false;
        try {
            File file = new File(path);
            if (file.exists() && file.isDirectory()) {

                File[] files = file.listFiles();
                for (File entry : files) {
                    result = entry.isFile() ? entry.delete() : delDirectory(entry.getAbsolutePath(), true);
                    // Stops at the first failure, so entries after it stay in place.
                    if (!result) {
                        return result;
                    }
                }

                result = true;
                if(deleteSelf)
                {
                    result = file.delete();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static void delFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * The path ends with "/", so callers append a file name directly, as with "record.amr".
     */
    static String externalCacheDir() {
        //Android/data/包名/files/cache/
        return MainActivity.Get().getExternalFilesDir(null).getParent() + "/files/cache/";
    }


    public static boolean isDirectoryExist(String path) {
        File file = new File(path);
        return file.exists() && file.isDirectory();
    }

    public static boolean isFileExist(String path) {
        File file = new File(path);
        // Also true for directories, not only files.
        return file.exists();
    }
}
