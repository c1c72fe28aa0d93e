package app.payment;

import java.util.Map;

public class MapModel
extends PaymentFlowBase {
    public MapModel() {
    }

    public MapModel(Map<String, String> map) {
        this.setParameters(map);
    }
}
