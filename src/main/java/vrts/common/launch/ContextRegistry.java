package vrts.common.launch;

/**
 * Where the context providers of a console window register, one for each context id.
 */
public interface ContextRegistry
{
    void addContextProvider(int contextID, ContextProvider provider);

    void removeContextProvider(int contextID);

    ContextProvider getContextProvider(int contextID);
}
