package app.payment;

/********************************************************************************
 * ExtendedStatus.java
 *
 * Variante de Status2 avec d'autres valeurs attendues.
 ********************************************************************************/
public class ExtendedStatus extends Status2 {

    // Compteurs de brouillage du flux de contrôle
    private static int flowSeed;
    private static int flowStep = 1;
    private static final int EXTENDED_LENGTH = 67;
    public static final int EXTENDED_TAG = 65;
    private static ExtendedStatus instance5;

    /***************************************************************
     * Retourne l'instance unique.
     *
     * @param aid les données à charger.
     * @return Retourne l'instance chargée avec les données.
     **************************************************************/
    public static ExtendedStatus getExtendedInstance(byte[] aid) {
        int i = flowSeed + 83;
        flowStep = i % 128;
        int i1 = i % 2;

        if (instance5 == null) {
            instance5 = new ExtendedStatus();
            int i2 = flowSeed + 57;
            flowStep = i2 % 128;
            int i3 = i2 % 2;
        }

        instance5.setData(aid);
        return instance5;
    }


    @Override
    public int getStatusCode() {
        int i = flowStep + 31;
        flowSeed = i % 128;
        int i1 = i % 2;
        int i2 = flowStep + 87;
        flowSeed = i2 % 128;
        if (i2 % 2 == 0) {
            return 67;
        }
        int i3 = 81 / 0;
        return 67;
    }


    @Override
    public int getLimit() {
        int i = flowSeed + 53;
        flowStep = i % 128;
        return i % 2 == 0 ? 27 : 65;
    }

}
