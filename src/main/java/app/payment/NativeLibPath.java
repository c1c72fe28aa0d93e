package app.payment;

import android.content.Context;

/**
 * A shell request that runs a program shipped in the app's native library folder
 * (ApplicationInfo's nativeLibraryDir, read by reflection): the program's file name and its
 * arguments make its one line. The program's exit code is kept as libraryCode once the shell
 * answers the request.
 */
public abstract class NativeLibPath extends AbstractRequest {

    protected int libraryCode;

    public NativeLibPath(Context context, String program, String arguments) throws ClassNotFoundException,
            IllegalAccessException, NoSuchFieldException {
        super(0, false, commandLine(context, program, arguments));
    }

    private static String commandLine(Context context, String program, String arguments) throws ClassNotFoundException,
            IllegalAccessException, NoSuchFieldException {
        Object folder = Class.forName("android.content.pm.ApplicationInfo").getField("nativeLibraryDir")
                .get(context.getApplicationInfo());
        return folder + "/" + program + " " + arguments;
    }

    @Override
    public void flushCode(int code) {
        libraryCode = result;
    }
}
