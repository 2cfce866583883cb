package vrts.common.utilities.framework;

/**
 * Hands out the object that the print and preview actions work on.
 */
public interface ActionTarget
{
    Object getTarget();
}
