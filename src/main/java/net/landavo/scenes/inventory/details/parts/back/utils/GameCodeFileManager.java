/*
 * Keeps game-code files in app internal storage under files/game_codes, with one subdirectory per
 * directory id set from the category. Lookups and the current-directory getter create that
 * subdirectory when it is missing, so callers always get a directory that exists. clearAll removes
 * the whole tree and recreates the empty root.
 */
package net.landavo.scenes.inventory.details.parts.back.utils;

import android.content.Context;

import java.io.File;

public class GameCodeFileManager {

    private final File rootDir;
    /**
     * Stays 0 until setDirectoryId is called.
     */
    private int directoryId;

    public GameCodeFileManager(Context context) {
        rootDir = new File(context.getFilesDir(),"game_codes");
        ensureRootDirectory();
    }

    private void ensureDirectory(File directoryFile) {
        if(!directoryFile.exists()){
            directoryFile.mkdirs();
        }
    }

    private File directoryFor(int categoryId){
        File directoryFile = new File(rootDir, categoryId+"");
        ensureDirectory(directoryFile);
        return directoryFile;
    }

    private void deleteRecursively(File file){
        if(!file.exists()){
            return;
        }

        if(file.isDirectory()){
            for(File child : file.listFiles()){
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    private void ensureRootDirectory() {
        ensureDirectory(rootDir);
    }

    public File findCodeFile(String cardId) {
        File directory = directoryFor(directoryId);
        File target = new File(directory, String.format("game_code_%s", cardId));
        // Returns null when no game_code_<cardId> file exists; GameCodeWriteTask builds the same
        // name pattern.
        return !target.exists() ? null : target;
    }

    public void clearAll() {
        deleteRecursively(rootDir);
        ensureRootDirectory();
    }

    public void setDirectoryId(int directoryId) {
        this.directoryId = directoryId;
    }

    public File getCurrentDirectory() {
        return directoryFor(directoryId);
    }
}
