package vrts.common.utilities;

/**
 * The dialog that edits the Preferences of an application (the analyzer keeps a slot for it).
 */
public class PreferencesDialog
{
}
