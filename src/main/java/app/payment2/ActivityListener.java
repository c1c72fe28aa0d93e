/*
 * Presenter for a Host view that can also be bound to, and unbound from, an Android Activity.
 */
package app.payment2;

import android.app.Activity;

public interface ActivityListener<V extends Host>
  extends Presenter<V>
{
  void bindActivity(Activity activity);
  void unbind();
}
