package vrts.common.utilities;

/**
 * Whether an application shows its toolbar (the analyzer keeps a slot for it).
 */
public class ToolBarVisibility
{
}
