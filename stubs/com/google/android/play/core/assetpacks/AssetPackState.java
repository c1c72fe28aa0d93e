package com.google.android.play.core.assetpacks;

/**
 * Stand-in for Play Core's asset pack state (Play Core is not served by the reached registries): the download
 * state of one asset pack, as its getters report it. Only the members that vm.AssetPackStateValue implements.
 */
public abstract class AssetPackState {
    public abstract String getName();

    public abstract int getStatus();

    public abstract int getErrorCode();

    public abstract long getBytesDownloaded();

    public abstract long getTotalBytesToDownload();

    public abstract int getTransferProgressPercentage();
}
