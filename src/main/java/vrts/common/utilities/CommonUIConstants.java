package vrts.common.utilities;

/**
 * Constants shared by the programs' windows.
 */
public interface CommonUIConstants
{
}
