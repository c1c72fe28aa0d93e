package app.payment;

/**
 * Looks up a class whose name the code keeps hidden (a key and a slice of a name table). The
 * names are not decoded in this build, so no class is found and the lookup ends in
 * ClassNotFoundException, which the callers catch with the rest of their reflective call.
 */
public final class ClassResolver {

    private ClassResolver() {
    }

    public static Object resolve(char key, int offset, int length) throws ClassNotFoundException {
        throw new ClassNotFoundException();
    }
}
