package vrts.common.launch;

/**
 * A console window that takes launch requests.
 */
public interface Console
{
}
