package vrts.common.launch;

/**
 * A console window that takes launch requests: it shows the context asked for.
 */
public interface Console
{
    boolean allowSetContext(int contextID);

    void setContext(Context context);
}
