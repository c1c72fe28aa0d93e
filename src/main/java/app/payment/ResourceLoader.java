/*
 * Provides one shared ResourceLoader that reads strings and raw resources from the application
 * Context. getInstance reloads the static context from AppContext and passes it to ContextBinder
 * on every call, then creates the instance on first use. getString and openRawResource2 read that
 * context, so getInstance must run before them.
 */
package app.payment;

import android.content.Context;

import java.io.InputStream;

import vm.ContextBinder;

public class ResourceLoader {

    private static Context context;

    // Opaque counters that steer the control flow of the methods below.
    private static int flowCounter = 1;

    private static int flowState;

    private static ResourceLoader instance;

    public static ResourceLoader getInstance() {
        // flowState is never assigned in this class, so it stays 0 and every counter computed from
        // it is a fixed number: here 61.
        int next = (((flowState)&(61))+((flowState)|(61)))%(128);
        flowCounter = next;
        context = AppContext.getContext();
        ContextBinder.attachContext(context);
        if (instance == null) {
            instance = new ResourceLoader();
            int created = (((flowState)+(58))-1)%(128);
            flowCounter = created;
        }

        ResourceLoader result;
        int check = (((flowState)&(15))+((flowState)|(15)))%(128);
        flowCounter = check;
        // With flowState at 0, check is 15, which is odd, so the dereference branch is skipped.
        boolean odd = (check&(1))!=(0);
        if (!odd) {
            // Even counter: deliberately throws a NullPointerException.
            ResourceLoader none = null;
            int hash = none.hashCode();
        }
        result = instance;
        return result;
    }


    private ResourceLoader() {
    }


    public String getString(int i) {
        int next = (((flowState)^(19))+(((flowState)&(19))<<(1)))%(128);
        flowCounter = next;
        String string;
        string = context.getString(i);
        int check = (((flowState)^(93))+(((flowState)&(93))<<(1)))%(128);
        flowCounter = check;
        // check is 0 + 93 = 93, odd, so the string is returned.
        if ((check&(1))==(0)) {
            // Even counter: deliberately throws a NullPointerException.
            int[] none = null;
            int length = none.length;
        }
        return string;
    }

    public InputStream openRawResource2(int i) {
        int next = (((flowState)^(97))+(((flowState)&(97))<<(1)))%(128);
        flowCounter = next;
        InputStream stream;
        // next is 0 + 97 = 97, odd, so the else branch runs; both branches open the same resource
        // id.
        boolean odd = (next&(1))!=(0);
        if (!odd) {
            stream = context.getResources().openRawResource(i);
            // Even counter: deliberately throws an ArithmeticException.
            int quotient = 20/0;
        } else {
            stream = context.getResources().openRawResource(i);
        }
        return stream;
    }
}
