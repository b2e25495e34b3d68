package net.landavo.scenes.inventory.details.parts.back.utils;

import android.os.AsyncTask;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import net.landavo.commonnetwork.models.BaseGameCode;
import net.landavo.utils.CodeContentUtils;

/**
 * Decodes a base64 game code body and writes it to game_code_<name> in the target directory off
 * the main thread.
 */
public class GameCodeWriteTask extends AsyncTask<BaseGameCode, Void, File> {
    private final File targetDir;
    private final String fileName;
    private WriteCallback callback;
    private Throwable error;

    public GameCodeWriteTask(File targetDir,String fileName) {
        this.targetDir = targetDir;
        this.fileName = fileName;
    }

    public GameCodeWriteTask(File targetDir,String fileName,WriteCallback callback){
        this(targetDir,fileName);
        this.callback = callback;
    }

    /**
     * Override this method to perform a computation on a background thread. The
     * specified parameters are the parameters passed to {@link #execute}
     * by the caller of this task.
     * <p/>
     * This method can call {@link #publishProgress} to publish updates
     * on the UI thread.
     *
     * @param baseGameCodes The parameters of the task.
     * @return A result, defined by the subclass of this task.
     * @see #onPreExecute()
     * @see #onPostExecute
     * @see #publishProgress
     */
    @Override
    protected File doInBackground(BaseGameCode... baseGameCodes) {
        // Missing argument or content returns null with no error set, so onPostExecute reports
        // onSuccess(null), which callers must ignore.
        if(baseGameCodes==null || baseGameCodes.length == 0 || baseGameCodes[0] == null || baseGameCodes[0].getContent()==null){
            return null;
        }

        if(!targetDir.exists()){
            targetDir.mkdirs();
        }

        BaseGameCode gameCode = baseGameCodes[0];

        // Without a card id a timestamp is used, for example game_code_1700000000000, so names
        // cannot be found by findCodeFile.
        String localFileName = "" + (fileName != null ? fileName:System.currentTimeMillis());

        File localFile = new File(targetDir, String.format("game_code_%s", localFileName));

        FileOutputStream outputStream = null;
        try {
            if(!localFile.exists()){
                localFile.createNewFile();
            }
            outputStream = new FileOutputStream(localFile);
            // Content is normalised by CodeContentUtils.prepare before decoding; malformed base64
            // throws and is caught below as an error.
            byte[] decodedBytes = Base64.decode(CodeContentUtils.prepare(gameCode.getContent()),Base64.DEFAULT);

            outputStream.write(decodedBytes);
            outputStream.flush();
        } catch (Throwable throwable) {
            // Stored so onPostExecute on the UI thread can pass it to the callback.
            error = throwable;

            return null;
        } finally {
            if(outputStream !=null){
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return localFile;
    }

    @Override
    protected void onPostExecute(File file){
        super.onPostExecute(file);

        if(callback == null){
            return;
        }

        // A failure is reported only when a throwable was recorded; a null result without one goes
        // to onSuccess.
        if(file == null && error !=null){
            callback.onError(error);
            return;
        }

        callback.onSuccess(file);
    }

    public interface WriteCallback{
        void onSuccess(File file);
        void onError(Throwable throwable);
    }
}
