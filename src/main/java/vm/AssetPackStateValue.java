/*
 * Immutable snapshot of one asset pack's download state: its name, status, error code, bytes
 * downloaded, total bytes and progress percentage. The constructor stores the values as given and
 * rejects only a null name. The getters return the stored fields unchanged. Equality and hashing
 * cover all six fields, and equals reads the other side through its getters, so it can match any
 * AssetPackState implementation that holds the same values.
 */
package vm;

import com.google.android.play.core.assetpacks.AssetPackState;

import lombok.val;

final class AssetPackStateValue extends AssetPackState {
  private final String name;
  private final int status;
  private final int errorCode;
  private final long bytesDownloaded;
  private final long totalBytesToDownload;
  private final int transferProgressPercentage;

  AssetPackStateValue(
      final String name,
      final int status,
      final int errorCode,
      final long bytesDownloaded,
      final long totalBytesToDownload,
      final int transferProgressPercentage) {
    // Null is rejected here because equals, hashCode and toString all dereference name without
    // checking it.
    if (name == null) {
      throw new NullPointerException("Null name");
    }

    this.name = name;
    this.status = status;
    this.errorCode = errorCode;
    this.bytesDownloaded = bytesDownloaded;
    this.totalBytesToDownload = totalBytesToDownload;
    this.transferProgressPercentage = transferProgressPercentage;
  }

  @Override
  public final boolean equals(final Object other) {
    if (other == this) {
      return true;
    }

    // The test is against the base type rather than this class, so another AssetPackState
    // implementation with identical getter values counts as equal.
    if (other instanceof AssetPackState) {
      val assetPackState = (AssetPackState) other;

      return name.equals(assetPackState.getName())
          && status == assetPackState.getStatus()
          && errorCode == assetPackState.getErrorCode()
          && bytesDownloaded == assetPackState.getBytesDownloaded()
          && totalBytesToDownload == assetPackState.getTotalBytesToDownload()
          && transferProgressPercentage == assetPackState.getTransferProgressPercentage();
    } else {
      return false;
    }
  }

  @Override
  public final int hashCode() {
    // Each step XORs in one field and multiplies by 1000003, so field order affects the hash.
    val result = ((name.hashCode() ^ 1000003) * 1000003 ^ status) * 1000003 ^ errorCode;
    var tmp = bytesDownloaded;
    // A long is folded into an int by XORing its high and low halves. For example, 2^32 + 5
    // becomes 1 ^ 5 = 4.
    val result2 = (result * 1000003) ^ (int) (tmp ^ (tmp >>> 32));

    tmp = totalBytesToDownload;
    return (result2 * 1000003 ^ (int) (tmp ^ (tmp >>> 32))) * 1000003
        ^ transferProgressPercentage;
  }

  @Override
  public final String toString() {
    val name = this.name;
    // The capacity is name.length() plus 185, which leaves room for the fixed labels and the
    // numbers. StringBuilder grows if the text is longer.
    val sb = new StringBuilder(name.length() + 185)
        .append("AssetPackState{name=").append(name)
        .append(", status=").append(status)
        .append(", errorCode=").append(errorCode)
        .append(", bytesDownloaded=").append(bytesDownloaded)
        .append(", totalBytesToDownload=").append(totalBytesToDownload)
        .append(", transferProgressPercentage=").append(transferProgressPercentage)
        .append("}");
    return sb.toString();
  }

  @Override
  public final int getStatus() {
    return status;
  }

  @Override
  public final int getErrorCode() {
    return errorCode;
  }

  @Override
  public final long getBytesDownloaded() {
    return bytesDownloaded;
  }

  @Override
  public final int getTransferProgressPercentage() {
    return transferProgressPercentage;
  }

  @Override
  public final String getName() {
    return name;
  }

  @Override
  public final long getTotalBytesToDownload() {
    return totalBytesToDownload;
  }
}
