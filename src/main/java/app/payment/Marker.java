/*
 * A RequestContext whose equality ignores its state: a Marker equals another Marker when the other
 * one's isSameKind accepts it, and every instance hashes to 1.
 */
package app.payment;

public class Marker extends RequestContext
{
    public Marker()
    {
        super();

    }

    public Marker(boolean finished)
    {
        super();

        setFinished(finished);

    }

    @Override
    public boolean equals(final Object obj)
    {
        if (obj == this)
        {
            return true;
        }

        else
        {
            if (!(obj instanceof Marker))
            {
                return false;
            }

            else
            {
                // Asking the other object, not this one, lets a subclass that overrides isSameKind
                // refuse equality with a plain Marker, keeping equals symmetric.
                if (!((Marker) obj).isSameKind(this))
                {
                    return false;
                }

                else
                {
                    return true;
                }
            }
        }
    }

    protected boolean isSameKind(Object candidate)
    {
        return candidate instanceof Marker;
    }

    @Override
    public int hashCode()
    {
        // no fields take part in the hash
        int result = 1;
        return result;
    }

}
