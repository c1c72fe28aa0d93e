package app.payment;

public class CvmException
    extends Exception
{

    public CvmException()
{
}

     public String getMessage()
    {
        String s = decodeMessage(0, '\ude7e', 37).intern();
        return s;
    }

    private static String decodeMessage(int i, char c, int j)
    {
        StringBuilder stringbuilder = new StringBuilder(j);
        for (int k = 0; k < j; k++)
        {
            stringbuilder.append((char)(messageChars[i + k] ^ (long)k * messageKey ^ (long)c));
        }

        return stringbuilder.toString();
    }

    private static char messageChars[] = new char[0];
    private static long messageKey = -2985984115561438466L;
}
