/*
 * Computes sunrise and sunset times in epoch milliseconds for a timestamp and a location. The
 * results go, together with a state flag, into public fields of a lazily created shared instance.
 * Each calculate call overwrites all three fields, so read them right after the call.
 */
package vm;

class SunCalculator {
    private static SunCalculator sInstance;

    public long sunriseTime;
    public long sunsetTime;
    public int state;

    static SunCalculator getInstance() {
        if (sInstance == null) {
            sInstance = new SunCalculator();
        }
        return sInstance;
    }

    public void calculate(long timestamp, double latitude, double longitude) {
        // days since J2000
        float n = (timestamp - 946728000000L) / 8.64E07F;
        float M = 0.01720197F * n + 6.24006F;
        double L = Math.sin(M) * 0.03341960161924362 + M + Math.sin(2.0F * M) * 0.00034906598739326
                + Math.sin(M * 3.0F) * 5.236000106378924e-06 + 1.796593063 + 3.141592653589793;
        double lw = -longitude / 360.0;
        double J = Math.round(n - 0.0009F - lw) + 0.0009F + lw + Math.sin(M) * 0.0053 + Math.sin(2.0 * L) * -0.0069;
        double d = Math.asin(Math.sin(L) * Math.sin(0.4092797040939331));
        double lat = 0.01745329238474369 * latitude;
        // acos below needs b strictly between -1 and 1; outside that range both times are set to
        // -1 and only the state is meaningful.
        double b = (Math.sin(-0.10471975803375244) - Math.sin(lat) * Math.sin(d)) / (Math.cos(lat) * Math.cos(d));
        if (b >= 1) {
            state = 1;
            sunsetTime = -1;
            sunriseTime = -1;
            return;
        }
        if (b <= -1) {
            state = 0;
            sunsetTime = -1;
            sunriseTime = -1;
            return;
        }
        double w = (float) (Math.acos(b) / 6.283185307179586);
        // J plus and minus w are in days; they are scaled back to milliseconds and shifted by the
        // same base that was subtracted when computing n.
        sunsetTime = Math.round((J + w) * 8.64E07) + 946728000000L;
        sunriseTime = Math.round((J - w) * 8.64E07) + 946728000000L;
        // State is 0 only when the timestamp falls strictly between sunrise and sunset, otherwise
        // 1. For example, sunrise 6:00, sunset 18:00 and timestamp 12:00 give 0, while timestamp
        // 18:00 exactly gives 1.
        if (sunriseTime < timestamp && sunsetTime > timestamp) state = 0;
        else state = 1;
    }
}
