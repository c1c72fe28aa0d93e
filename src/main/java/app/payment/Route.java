/*
 * Holds a connection target as three final fields, an Address, a Proxy and a resolved
 * InetSocketAddress, and the constructor checks each one for null. Two sets of getters return the
 * same three fields. requiresTunnel reports whether an address with an SSL socket factory is
 * reached through an HTTP proxy. equals and hashCode both use all three fields, so equal routes
 * hash the same and work as set or map keys. A private decodeString builds the constructor's check
 * messages and the toString prefix from charTable.
 */
package app.payment;

import java.net.InetSocketAddress;
import java.net.Proxy;

import okhttp3.Address;

import kotlin.jvm.internal.Intrinsics;

public final class Route {
    private static int offset = 1;
    private static int seed;
    private static char[] charTable = {};
    private final Address address;
    private final Proxy proxy;
    private final InetSocketAddress socketAddress;

    public Route(Address address, Proxy proxy, InetSocketAddress socketAddress) {
        // The checks run before any assignment, so a Route is never built with a null field.
        Intrinsics.checkNotNullParameter(address, decodeString(new byte[]{}, new int[]{}, true).intern());
        Intrinsics.checkNotNullParameter(proxy, decodeString(new byte[]{}, new int[]{}, false).intern());
        Intrinsics.checkNotNullParameter(socketAddress, decodeString(new byte[]{}, new int[]{}, false).intern());
        this.address = address;
        this.proxy = proxy;
        this.socketAddress = socketAddress;
    }

    public final Address getAddress() {
        int next = offset + 97;
        seed = next % 128;
        Address result = this.address;
        if (next % 2 != 0) {
            ((Route) null).superHashCode();
        }
        return result;
    }

    public final Proxy getProxy() {
        int next = offset + 37;
        seed = next % 128;
        Proxy result = this.proxy;
        next = seed + 53;
        offset = next % 128;
        return result;
    }

    public final InetSocketAddress getSocketAddress() {
        int next = seed + 119;
        offset = next % 128;
        InetSocketAddress result = this.socketAddress;
        next = offset + 81;
        seed = next % 128;
        if (next % 2 == 0) {
            return result;
        }
        int length = ((Object[]) null).length;
        return result;
    }

    /**
     * The alias getters return exactly the same fields as getAddress, getProxy and
     * getSocketAddress.
     */
    public final Address getAddressAlias() {
        int next = seed + 91;
        offset = next % 128;
        Address result = this.address;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return result;
    }

    public final Proxy getProxyAlias() {
        int next = seed + 49;
        offset = next % 128;
        Proxy result = this.proxy;
        next = seed + 79;
        offset = next % 128;
        return result;
    }

    public final InetSocketAddress getSocketAddressAlias() {
        int next = offset + 55;
        seed = next % 128;
        InetSocketAddress result = this.socketAddress;
        if (next % 2 != 0) {
            int quotient = 37 / 0;
        }
        next = offset + 119;
        seed = next % 128;
        if (next % 2 == 0) {
            return result;
        }
        ((Route) null).superHashCode();
        return result;
    }

    /**
     * The result is true only when the address has an SSL socket factory and the proxy type is
     * HTTP; a DIRECT or SOCKS proxy, or an address without an SSL socket factory, gives false.
     */
    public final boolean requiresTunnel() {
        boolean result = false;
        if (this.address.sslSocketFactory() != null) {
            int next = offset + 97;
            seed = next % 128;
            if (next % 2 != 0) {
                Proxy.Type type = this.proxy.type();
                int quotient = 50 / 0;
                if (type != Proxy.Type.HTTP) {
                    return result;
                }
            } else if (this.proxy.type() != Proxy.Type.HTTP) {
                return result;
            }
            next = seed + 29;
            offset = next % 128;
            result = true;
        }
        return result;
    }

    @Override
    public boolean equals(Object other) {
        int next = offset + 41;
        seed = next % 128;
        // instanceof is false for null and for other types, so either one returns false.
        if (other instanceof Route) {
            Route route = (Route) other;
            // Intrinsics.areEqual compares with equals and also accepts nulls.
            if (Intrinsics.areEqual(route.address, this.address)
                    && Intrinsics.areEqual(route.proxy, this.proxy)
                    && Intrinsics.areEqual(route.socketAddress, this.socketAddress)) {
                next = offset + 115;
                seed = next % 128;
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        int next = seed + 9;
        offset = next % 128;
        // 527 is 17 * 31, so this is ((17 * 31 + address) * 31 + proxy) * 31 + socketAddress,
        // which keeps the hash consistent with equals.
        int result = ((527 + this.address.hashCode()) * 31 + this.proxy.hashCode()) * 31 + this.socketAddress.hashCode();
        next = offset + 65;
        seed = next % 128;
        return result;
    }

    @Override
    public String toString() {
        // The text is the decoded prefix, then the socket address, then a closing brace.
        String result = decodeString(new byte[]{}, new int[]{}, false).intern() + this.socketAddress + "}";
        int next = seed + 11;
        offset = next % 128;
        if (next % 2 != 0) {
            return result;
        }
        ((Route) null).superHashCode();
        return result;
    }

    // Decodes an obfuscated string from the character table using the given flags and parameters.
    private static String decodeString(byte[] flags, int[] params, boolean reverse) {
        // params holds, in order, the start in charTable, the length, an amount to subtract and a
        // rotation count.
        int index = 0;
        int start = params[0];
        int length = params[1];
        int subtract = params[2];
        int shift = params[3];
        char[] table = charTable;
        char[] result = new char[length];
        System.arraycopy(table, start, result, 0, length);
        // Each char becomes twice the char, plus its flag, minus the previously decoded char. For
        // example, 50 and 60 with flags 1 and 0 give 101, then 120 - 101 = 19. flags needs at
        // least length entries.
        if (flags != null) {
            char[] decoded = new char[length];
            char previous = '\0';
            for (int position = 0; position < length; position++) {
                int next = offset + 39;
                seed = next % 128;
                if (flags[position] == 1) {
                    decoded[position] = (char) ((result[position] << 1) + 1 - previous);
                    next = seed + 95;
                    offset = next % 128;
                } else {
                    decoded[position] = (char) ((result[position] << 1) - previous);
                }
                previous = decoded[position];
            }
            result = decoded;
        }
        // The steps run in order: expand by flags, rotate left by shift, reverse, then subtract.
        // Changing that order changes the output.
        if (shift > 0) {
            char[] copy = new char[length];
            System.arraycopy(result, 0, copy, 0, length);
            int rest = length - shift;
            System.arraycopy(copy, 0, result, rest, shift);
            System.arraycopy(copy, shift, result, 0, rest);
        }
        if (reverse) {
            int next = seed + 5;
            offset = next % 128;
            char[] reversed = new char[length];
            for (int position = 0; position < length; position++) {
                reversed[position] = result[length - position - 1];
            }
            result = reversed;
        }
        // The subtraction reads params[2] directly; subtract holds the same value.
        if (subtract > 0) {
            while (index < length) {
                int next = offset + 125;
                seed = next % 128;
                result[index] -= params[2];
                index++;
                next = seed + 3;
                offset = next % 128;
            }
        }
        return new String(result);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
