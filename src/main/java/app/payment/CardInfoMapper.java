package app.payment;

import com.cysafen.cbp.wallet.common.model.CardInfo;
import com.cysafen.cbp.wallet.common.model.MpaStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardInfoMapper implements ParamConverter {

    private MapStringConverter converter = new MapStringConverter() {
    };

    @Override
    public Map<String, String> convertStrings(List<Enum> requestedFields, Map<String, String> rawValues) {
        return finishMapping(requestedFields, converter.convertStrings(requestedFields, rawValues));
    }

    @Override
    public Map<String, String> convertObjects(List<Enum> requestedFields, Map<String, Object> rawValues) {
        Map<String, String> map = new HashMap<>();
        for (Map.Entry<String, Object> entry : rawValues.entrySet()) {
            if (entry.getKey().equals(String.valueOf(EventField.CARD_LIST.ordinal()))) {
                List<String> dcIds = new ArrayList<>();
                for (CardInfo card : (ArrayList<CardInfo>) entry.getValue()) {
                    dcIds.add(card.getDcId());
                }
                map.put(entry.getKey(), dcIds.toString());
            } else {
                map.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return finishMapping(requestedFields, map);
    }

    @Override
    public Map<String, String> convertEnums(List<Enum> requestedFields, Map<String, Enum> rawValues) {
        return finishMapping(requestedFields, converter.convertEnums(requestedFields, rawValues));
    }

    @Override
    public Map<String, String> convertInts(List<Enum> requestedFields, Map<String, Integer> rawValues) {
        return finishMapping(requestedFields, converter.convertInts(requestedFields, rawValues));
    }

    @Override
    public Map<String, String> convertBooleans(List<Enum> requestedFields, Map<String, Boolean> rawValues) {
        return finishMapping(requestedFields, converter.convertBooleans(requestedFields, rawValues));
    }

    @Override
    public Map<String, String> convertBytes(List<Enum> requestedFields, Map<String, byte[]> rawValues) {
        Map<String, String> map = new HashMap<>();
        for (Map.Entry<String, byte[]> entry : rawValues.entrySet()) {
            map.put(entry.getKey(), ByteCodec.bytesToHexText(entry.getValue()));
        }
        return finishMapping(requestedFields, map);
    }

    private Map<String, String> finishMapping(List<Enum> requestedFields, Map<String, String> map) {
        return addMpaStatus(requestedFields, addProfileFields(requestedFields, map));
    }

    private Map<String, String> addProfileFields(List<Enum> requestedFields, Map<String, String> map) {
        String dcId = map.get(String.valueOf(EventField.DC_ID.ordinal()));
        if (dcId != null && requestedFields.contains(EventPriority.WITH_TRANSACTION)) {
            try {
                Transaction3 transaction = ServiceLocator.getCardRepository().getCard(dcId);
                if (requestedFields.contains(EventPriority.WITH_REPORT)) {
                    List cvmReport = EventBus.getInstance().send(new ErrorReport(transaction.getReference())).readAs(List.class);
                    map.put(String.valueOf(EventField.REPORT_LIST.ordinal()), cvmReport.toString());
                }
                map.put(String.valueOf(EventField.TRANSACTION_REFERENCE.ordinal()), transaction.getReference());
                map.put(String.valueOf(EventField.TRANSACTION_DETAILS.ordinal()), transaction.getDescription());
            } catch (LookupException e) {
                // lookup failed: the map is returned without these fields
            }
        }
        return map;
    }

    private Map<String, String> addMpaStatus(List<Enum> requestedFields, Map<String, String> map) {
        if (requestedFields.contains(EventPriority.WITH_MPA_STATUS) == false) {
            return map;
        }
        MpaStatus mpaStatus = EventBus.getInstance().obtain(new MpaStatusQuery()).getPayloadAs(MpaStatus.class);
        map.put(String.valueOf(EventField.MPA_STATUS.ordinal()), mpaStatus.name());
        return map;
    }
}
