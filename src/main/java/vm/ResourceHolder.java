/*
 * Closeable holder for a primary EventStore and a SecondaryStore. Instances are assembled through
 * Factory by calling create with a Context and then build.
 */
package vm;

import android.content.Context;

import java.io.Closeable;
import java.io.IOException;

@ComponentScope
abstract class ResourceHolder implements Closeable {
  interface Factory {
    Factory create(final Context context);

    ResourceHolder build();
  }
  abstract EventStore getPrimary();
  abstract SecondaryStore getSecondary();

  @Override
  public void close() throws IOException {
    // Only the primary store is closed; the secondary store is left open.
    getPrimary().close();
  }
}
