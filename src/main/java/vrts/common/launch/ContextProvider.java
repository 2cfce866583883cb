package vrts.common.launch;

/**
 * An application object that can be shown at a context: it registers itself for its context
 * id, and is told the context when a launch request selects it.
 */
public interface ContextProvider
{
    void registerAsContextProvider(ContextRegistry registry);

    void setContext(Context context);
}
