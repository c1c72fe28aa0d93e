/*
 * A RequestContext whose map constructor stores the map through setParameters.
 */
package app.payment;

import java.util.Map;

public class MapModel
extends RequestContext {
    public MapModel() {
    }

    public MapModel(Map<String, String> map) {
        this.setParameters(map);
    }
}
