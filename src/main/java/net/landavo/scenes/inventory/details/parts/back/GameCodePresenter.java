/*
 * Drives the game-code detail panel. parseArguments reads the item, category and card status and
 * picks the category's file directory, platform and region. showData must attach the view before
 * requestCode, which shows the category, the code, the platform and the region. The state field
 * decides what an image click does: in state 1 it writes the first card item to a file in the
 * background, and in state 3 it opens the file at filePath. State moves to 3 when a cached file is
 * found for the card or when CodeFileCallback reports a written file.
 */
package net.landavo.scenes.inventory.details.parts.back;

import android.os.Bundle;
import android.util.Log;

import java.io.File;

import net.landavo.commonnetwork.models.BaseGameCode;
import net.landavo.commonnetwork.models.Category;
import net.landavo.commonnetwork.models.Platform;
import net.landavo.commonnetwork.models.Region;
import net.landavo.commonnetwork.models.inventory.GameCode;
import net.landavo.commonnetwork.models.inventory.InventoryItem;
import net.landavo.commonnetwork.models.ktc.KtcCardStatus;
import net.landavo.commonnetwork.models.ktc.KtcGameCode;
import net.landavo.commonnetwork.models.ktc.KtcGameCodeType;
import net.landavo.resources.ResourceStrings;
import net.landavo.scenes.inventory.details.parts.back.utils.GameCodeFileManager;
import net.landavo.scenes.inventory.details.parts.back.utils.GameCodeWriteTask;
import net.landavo.session.AppState;
import net.landavo.utils.platform.PlatformCache;
import net.landavo.utils.regions.RegionCache;

public class GameCodePresenter  implements InventoryItemActionPresenter{
    int state = 1;
    static final String TAG = "m";

    private final GameCodeFileManager fileManager;

    private GameCode gameCode;
    private KtcCardStatus cardStatus;
    private InventoryItem item;
    private Platform platform;
    private Category category;
    private Region region;

    /**
     * Package-visible so CodeFileCallback can set filePath and reach the view.
     */
    String filePath;
    InventoryItemActionView view;

    public GameCodePresenter(ResourceStrings resourceStrings, AppState appState, GameCodeFileManager fileManager) {
        this.fileManager = fileManager;
    }

    private void openCachedFile() {
        view.showGallery(filePath);
    }

    private void writeCodeToFile(String cardId,BaseGameCode gameCode) {
        File currentDir = getCacheDirectory();
        view.showCodeLoading();
        // Each click builds a new task. The card id becomes the file name, so the result is
        // game_code_<cardId> in the category directory, the same name findCodeFile checks later.
        new GameCodeWriteTask(currentDir,cardId,new CodeFileCallback(this)).execute(gameCode);
    }

    private void cacheCodeFile(String cardId, KtcGameCode gameCode) {
        // Text codes skip the file lookup and leave state unchanged.
        if(gameCode.getMimeType() == KtcGameCodeType.TEXT){
            return;
        }

        File localFile = fileManager.findCodeFile(cardId);
        // Only switches from state 1, so a path already set by a finished write is kept; with no
        // file on disk, state stays 1 and a click writes it.
        if(this.state ==1 && localFile!=null){
            state = 3;
            filePath = localFile.getAbsolutePath();
        }
    }

    private void showCode(KtcGameCode ktcGameCode) {
        String codeContent = ktcGameCode.getDecodedBody();
        KtcGameCodeType mimeType = ktcGameCode.getMimeType();
        if(codeContent==null||codeContent.isEmpty()){
        }

        view.showCode(codeContent,mimeType);
    }

    private File getCacheDirectory(){
        return fileManager.getCurrentDirectory();
    }

    private void showCardCode() {
            // Only the first item of the card status is used; a missing status or an empty list
            // shows no code.
            if(cardStatus!=null && cardStatus.getItems().size()>0){
                KtcGameCode ktcGameCode = cardStatus.getItems().get(0);

                cacheCodeFile(cardStatus.getCardId(), ktcGameCode);
                showCode(ktcGameCode);
            }
    }

    @Override
    public void onImageCodeClick() {
        if(state == 1){
            if(cardStatus!=null){
                writeCodeToFile(cardStatus.getCardId(), cardStatus.getItems().get(0));
            }
        } else if(state == 3){
            openCachedFile();
        }
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        if(savedInstanceState == null){
            return;
        }

        // Reads the key that saveState writes; a null bundle leaves the field as it was.
        gameCode = savedInstanceState.getParcelable("gameCodeState");
    }

    @Override
    public void showData(InventoryItemActionView view) {
        this.view = view;
        this.view.loadCode();
    }

    @Override
    public void saveState(Bundle outState) {
        outState.putParcelable("gameCodeState",gameCode);
    }

    @Override
    public void parseArguments(Bundle arguments) {
        if(arguments == null){
            Log.d(TAG, "Arguments not initialized");
            return;
        }

        item = arguments.getParcelable("inventoryItemArgument");
        category = arguments.getParcelable("categoryArgument");
        cardStatus = arguments.getParcelable("cardStatusArgument");
        if(category != null){
            // Must run before any file lookup or write, because the manager builds its directory
            // from this id.
            fileManager.setDirectoryId(category.getEntityId());
            platform = PlatformCache.getPlatform(category.getPlatform());
            region = RegionCache.getRegionById(category.getRegion());
        }
    }

    @Override
    public void onTextCodeClick() {
        String value = "";
        if(cardStatus==null){
            value = gameCode.getContent();
        } else{
            value = cardStatus.getItems().get(0).getDecodedBody();
        }
        if(value==null||value.isEmpty()){
        }

        view.copyCode(value);
    }

    @Override
    public void requestCode() {
        view.showCategory(category);

        showCardCode();

        if(platform!=null){
            view.showPlatform(platform);
        }

        if(region!=null){
            view.showRegion(region);
        }
    }
}
