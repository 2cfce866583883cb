package vrts.common.utilities.framework;

/**
 * Constants of the application framework.
 */
public interface FrameworkConstants
{
}
