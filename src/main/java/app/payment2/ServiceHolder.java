/*
 * Holds the Settings2 source passed to its constructor in a final field.
 */
package app.payment2;

public class ServiceHolder {
   private final ServiceConfig.Settings2 source;

   public ServiceHolder(ServiceConfig.Settings2 source) {
      this.source = source;
   }
}
