package app.payment;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens an asset of the application for the web view client that serves it.
 */
public interface AssetLoader {

    InputStream openAsset(AssetManager assetManager, String path) throws IOException;
}
