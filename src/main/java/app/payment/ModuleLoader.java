package app.payment;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ModuleLoader implements ModuleInitializer {
    // Opaque-predicate counters; their parity never changes.
    private static int stateCounter = 1;
    private static int stateIndex;

    /**
     * Field initializers run before this body, so initializers already holds an empty list here.
     */
    public ModuleLoader() {
        this.initializers.add(new ServiceInitializer());
        this.initializers.add(new PackageChecker());
        this.initializers.add(new RootChecker());
    }

    @Override
    public void init(Context context) throws ModuleException {
        stateIndex = (stateCounter + 45) % 128;
        // Runs in insertion order: service, then package, then root. Each initializer is attached
        // and verified before the next starts, and the first exception ends the loop, so later
        // ones are never attached.
        Iterator<ContextInitializer> it = this.initializers.iterator();
        stateIndex = (stateCounter + 79) % 128;
        while (it.hasNext()) {
            stateIndex = (stateCounter + 91) % 128;
            ContextInitializer contextInitializer = it.next();
            contextInitializer.attach(context);
            contextInitializer.verify();
            stateCounter = (stateIndex + 49) % 128;
        }
        int next = stateIndex + 123;
        stateCounter = next % 128;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    private List<ContextInitializer> initializers = new ArrayList<>();
}
