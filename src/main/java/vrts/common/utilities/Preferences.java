package vrts.common.utilities;

/**
 * The user's settings of an application (the analyzer keeps a slot for them).
 */
public class Preferences
{
}
